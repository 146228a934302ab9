/*
 * Builds composable preview lambdas for the ticket receive screen. Each one assembles a
 * TicketReceiveScreenState by hand and passes it to TicketReceiveScreenContent. The states cover
 * the Prepare, Finished, RePersonalize and Error claim progresses, and they vary which of event
 * info, opt-in items, names, error message and the button and error flags are set. Every call
 * passes the same trailing arguments: a null, a two-parameter lambda, eight lambdas that do
 * nothing, and a fixed en-GB locale, so no callback has an effect. The OnSurface variants only
 * hand a bare preview lambda to a material3 Surface as its content. Legal links are computed from
 * LocalAppUIFeatureToggle.current.isMOA inside each lambda, so they follow whatever toggle value
 * the calling composition provides.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.wallet.api.error.PassClaimRedeemError
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes.button_cancel
import com.dravirix.moa.walletui.i18n.WalletTextRes.pass_transfer_receive_button
import com.dravirix.moa.walletui.i18n.WalletTextRes.pass_transfer_receive_description
import com.dravirix.moa.walletui.i18n.WalletTextRes.pass_transfer_receive_headline
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveDescriptionData
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Preview content for the different states of the ticket receive screen.
internal object ComposableSingletonsTicketReceiveScreenKt {

    /**
     * Prepare state that uses previewMultipleOptInItems instead of the single opt-in list. It
     * passes the default PersonalizationFormState with no names, unlike preparePreview, while
     * event info, isEnabled, buttonAccept and the other flags match it. receivePassText is the
     * cancel text resource, as in every preview here except finishedPreview.
     */
    internal val prepareMultipleOptInsPreview: @Composable () -> Unit = {
        val occasions = previewMultipleOptInItems()
        TicketReceiveScreenContent(
            state = TicketReceiveScreenState(
                claimProgress = TicketReceiveClaimProgress.Prepare,
                eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
                descriptionData = TicketReceiveDescriptionData(
                    title = pass_transfer_receive_headline,
                    description = pass_transfer_receive_description,
                    buttonAccept = pass_transfer_receive_button,
                    buttonCancel = button_cancel,
                    errorMessage = null
                ),
                optInItems = occasions,
                personalizationForm = PersonalizationFormState(),
                legalLinks = getPreviewLegalLinks(
                    LocalAppUIFeatureToggle.current.isMOA),
                showError = false,
                enableOptIns = false,
                buttonAccept = true,
                isEnabled = true,
                receivePassText = button_cancel
            ),
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Finished state, and the only preview that sets allOptInsAccepted and uses
     * previewOptInItemsAccepted. It passes no eventInfo, isEnabled or receivePassText, so those
     * take the constructor defaults. It sets showError true and buttonAccept false, while
     * descriptionData keeps errorMessage null. Legal links and description data are computed into
     * locals before the state is built, rather than inline as the Prepare previews do.
     */
    internal val finishedPreview: @Composable () -> Unit = {
        val occasions = previewOptInItemsAccepted()
        val legalLinks = getPreviewLegalLinks(
            LocalAppUIFeatureToggle.current.isMOA)
        val descriptionData = TicketReceiveDescriptionData(
            title = pass_transfer_receive_headline,
            description = pass_transfer_receive_description,
            buttonAccept = pass_transfer_receive_button, errorMessage = null,
            buttonCancel= button_cancel
        )
        TicketReceiveScreenContent(
            state = TicketReceiveScreenState(
                claimProgress = TicketReceiveClaimProgress.Finished,
                descriptionData =descriptionData,
                optInItems = occasions,
                personalizationForm = PersonalizationFormState(
                    firstName = PreviewHelper.getPreviewPersonalizationParams(
                        "Alex Sample"),
                    lastName = PreviewHelper.getPreviewPersonalizationParams(
                        "Kim Example")
                ),
                showError = true,
                enableOptIns = false,
                buttonAccept = false,
                allOptInsAccepted = true,
                legalLinks = legalLinks
            ),
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB"))
    }

    /**
     * The reference to eventDataUnavailableErrorPreview is read only when this lambda runs, which
     * is after the whole object has been initialized. That is why it works even though the
     * property is declared below it. The same holds for every OnSurface wrapper that points at a
     * later property.
     */
    internal val eventDataUnavailableErrorPreviewOnSurface: @Composable () -> Unit = {
        Surface(content = eventDataUnavailableErrorPreview)
    }

    /**
     * Error state that carries PASS_REDEEM_EVENT_DATA_UNAVAILABLE in the claim progress itself,
     * while descriptionData.errorMessage stays null and showError is false. It passes no eventInfo
     * and no optInItems, and the form has no names. This makes it the sparsest state in this
     * object: every other preview sets at least names or opt-ins.
     */
    internal val eventDataUnavailableErrorPreview: @Composable () -> Unit = {
        val descriptionData = TicketReceiveDescriptionData(
            title = pass_transfer_receive_headline,
            description = pass_transfer_receive_description,
            buttonAccept = pass_transfer_receive_button,
            buttonCancel = button_cancel,
            errorMessage = null
        )
        val errorMessageFake = TicketReceiveScreenState(
            claimProgress = TicketReceiveClaimProgress.Error(
                WalletErrorMessage.PASS_REDEEM_EVENT_DATA_UNAVAILABLE
            ),
            descriptionData = descriptionData,
            personalizationForm = PersonalizationFormState(),
            showError = false,
            enableOptIns = false,
            buttonAccept = true,
            receivePassText = button_cancel,
            legalLinks = getPreviewLegalLinks(
                LocalAppUIFeatureToggle.current.isMOA))
        TicketReceiveScreenContent(
            state = errorMessageFake,
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Wraps preparePreview in a Surface.
     */
    internal val preparePreviewOnSurface: @Composable () -> Unit = {
        Surface(content = preparePreview)
    }

    /**
     * Prepare state with event info, the single opt-in list and filled names. This state equals
     * the one in secondPreparePreview; only the Surface wrapper that shows each one differs.
     */
    internal val preparePreview: @Composable () -> Unit = {
        val occasions = previewOptInItems()
        TicketReceiveScreenContent(
            state = TicketReceiveScreenState(
                claimProgress = TicketReceiveClaimProgress.Prepare,
                eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
                descriptionData = TicketReceiveDescriptionData(
                    title = pass_transfer_receive_headline,
                    description = pass_transfer_receive_description,
                    buttonAccept = pass_transfer_receive_button,
                    buttonCancel = button_cancel,
                    errorMessage = null),
                optInItems = occasions,
                personalizationForm = PersonalizationFormState(
                    firstName = PreviewHelper.getPreviewPersonalizationParams(
                        "Alex Sample"),
                    lastName = PreviewHelper.getPreviewPersonalizationParams(
                        "Kim Example")
                ),
                legalLinks = getPreviewLegalLinks(
                    LocalAppUIFeatureToggle.current.isMOA),
                showError = false,
                enableOptIns = false,
                buttonAccept = true,
                isEnabled = true,
                receivePassText = button_cancel
            ),
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Identical state to preparePreview. Changes made to one Prepare preview are not picked
     * up by the other.
     */
    internal val secondPreparePreview: @Composable () -> Unit = {
        val occasions = previewOptInItems()
        TicketReceiveScreenContent(
            state = TicketReceiveScreenState(
                claimProgress = TicketReceiveClaimProgress.Prepare,
                eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
                descriptionData = TicketReceiveDescriptionData(
                    title = pass_transfer_receive_headline,
                    description = pass_transfer_receive_description,
                    buttonAccept = pass_transfer_receive_button,
                    buttonCancel = button_cancel,
                    errorMessage = null
                ),
                optInItems = occasions,
                personalizationForm = PersonalizationFormState(
                    firstName = PreviewHelper.getPreviewPersonalizationParams(
                        "Alex Sample"),
                    lastName = PreviewHelper.getPreviewPersonalizationParams(
                        "Kim Example")
                ),
                legalLinks = getPreviewLegalLinks(
                    LocalAppUIFeatureToggle.current.isMOA),
                showError = false,
                enableOptIns = false,
                buttonAccept = true,
                isEnabled = true,
                receivePassText = button_cancel
            ),
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Wraps secondPreparePreview in a Surface.
     */
    internal val secondPreparePreviewOnSurface: @Composable () -> Unit = {
        Surface(content = secondPreparePreview)
    }

    /**
     * Wraps prepareNoEventInfoPreview in a Surface.
     */
    internal val prepareNoEventInfoPreviewOnSurface: @Composable () -> Unit = {
        Surface(content = prepareNoEventInfoPreview)
    }

    /**
     * Prepare state that keeps the filled names, the description data and the same flags as
     * preparePreview, but omits both eventInfo and optInItems. Those two omissions are the only
     * differences from preparePreview, so the constructor defaults decide both fields.
     */
    internal val prepareNoEventInfoPreview: @Composable () -> Unit = {
        val errorMessageFake = TicketReceiveScreenState(
            claimProgress = TicketReceiveClaimProgress.Prepare,
            descriptionData = TicketReceiveDescriptionData(
                title = pass_transfer_receive_headline,
                description = pass_transfer_receive_description,
                buttonAccept = pass_transfer_receive_button,
                buttonCancel = button_cancel,
                errorMessage = null
            ),
            personalizationForm = PersonalizationFormState(
                firstName = PreviewHelper.getPreviewPersonalizationParams(
                    "Alex Sample"),
                lastName = PreviewHelper.getPreviewPersonalizationParams(
                    "Kim Example")
            ),
            showError = false,
            enableOptIns = false,
            buttonAccept = true,
            isEnabled = true,
            receivePassText = button_cancel,
            legalLinks = getPreviewLegalLinks(
                LocalAppUIFeatureToggle.current.isMOA))
        TicketReceiveScreenContent(
            state = errorMessageFake,
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Wraps prepareMultipleOptInsPreview in a Surface.
     */
    internal val prepareMultipleOptInsPreviewOnSurface: @Composable () -> Unit = {
        Surface(content = prepareMultipleOptInsPreview)
    }

    /**
     * Wraps finishedPreview in a Surface.
     */
    internal val finishedPreviewOnSurface: @Composable () -> Unit = {
        Surface(content = finishedPreview)
    }

    /**
     * RePersonalize state whose descriptionData carries the errorMessage of a freshly built
     * PassClaimRedeemError.ClaimInvalid, with showError true and buttonAccept false. The
     * ClaimInvalid instance is created only to read its message and is not stored in the state.
     * The same message appears in invalidLinkErrorPreview, but there showError is false and the
     * progress is an Error.
     */
    internal val rePersonalizeClaimInvalidPreview: @Composable () -> Unit = {
        val errorMessageFake = TicketReceiveScreenState(
            claimProgress = TicketReceiveClaimProgress.RePersonalize,
            descriptionData = TicketReceiveDescriptionData(
                title = pass_transfer_receive_headline,
                description = pass_transfer_receive_description,
                buttonAccept = pass_transfer_receive_button,
                buttonCancel = button_cancel,
                errorMessage = PassClaimRedeemError.ClaimInvalid().errorMessage
            ),
            optInItems = previewOptInItems(),
            eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
            personalizationForm = PersonalizationFormState(
                firstName = PreviewHelper.getPreviewPersonalizationParams(
                    "Alex Sample"),
                lastName = PreviewHelper.getPreviewPersonalizationParams(
                    "Kim Example")
            ),

            showError = true,
            enableOptIns = false,
            receivePassText = button_cancel,
            legalLinks = getPreviewLegalLinks(
                LocalAppUIFeatureToggle.current.isMOA),
            buttonAccept = false,
            isEnabled = true
        )
        TicketReceiveScreenContent(
            state = errorMessageFake,
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * RePersonalize with the same data as rePersonalizeClaimInvalidPreview, but errorMessage is null and
     * showError is false.
     */
    internal val rePersonalizePreview: @Composable () -> Unit = {
        val errorMessageFake = TicketReceiveScreenState(
            claimProgress = TicketReceiveClaimProgress.RePersonalize,
            descriptionData = TicketReceiveDescriptionData(
                title = pass_transfer_receive_headline,
                description = pass_transfer_receive_description,
                buttonAccept = pass_transfer_receive_button,
                buttonCancel = button_cancel,
                errorMessage = null
            ),
            eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
            personalizationForm = PersonalizationFormState(
                firstName = PreviewHelper.getPreviewPersonalizationParams(
                    "Alex Sample"),
                lastName = PreviewHelper.getPreviewPersonalizationParams(
                    "Kim Example")
            ),
            optInItems = previewOptInItems(),
            showError = false,
            enableOptIns = false,
            buttonAccept = false,
            isEnabled = true,
            receivePassText = button_cancel,
            legalLinks = getPreviewLegalLinks(
                LocalAppUIFeatureToggle.current.isMOA))
        TicketReceiveScreenContent(
            state = errorMessageFake,
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

    /**
     * Error state with PASS_REDEEM_INVALID_LINK in the claim progress, while descriptionData also
     * holds the ClaimInvalid message and showError is false. That is the opposite flag pairing
     * from rePersonalizeClaimInvalidPreview. isEnabled is not passed, so it takes the constructor
     * default, whereas both RePersonalize previews set it to true. Event info, opt-ins and names
     * are filled as in those previews.
     */
    internal val invalidLinkErrorPreview: @Composable () -> Unit = {
        val errorMessageFake = TicketReceiveScreenState(
            claimProgress = TicketReceiveClaimProgress.Error(
                WalletErrorMessage.PASS_REDEEM_INVALID_LINK
            ),
            descriptionData = TicketReceiveDescriptionData(
                title = pass_transfer_receive_headline,
                description = pass_transfer_receive_description,
                buttonAccept = pass_transfer_receive_button,
                buttonCancel = button_cancel,
                errorMessage = PassClaimRedeemError.ClaimInvalid().errorMessage
            ),
            eventInfo = PreviewHelper.getTicketReceiveEventInfo(),
            personalizationForm = PersonalizationFormState(
                firstName = PreviewHelper.getPreviewPersonalizationParams(
                    "Alex Sample"),
                lastName = PreviewHelper.getPreviewPersonalizationParams(
                    "Kim Example")
            ),
            optInItems = previewOptInItems(),
            showError = false,
            enableOptIns = false,
            buttonAccept = false,
            receivePassText = button_cancel,
            legalLinks = getPreviewLegalLinks(
                LocalAppUIFeatureToggle.current.isMOA))
        TicketReceiveScreenContent(
            state = errorMessageFake,
            null, { _, _ -> }, {}, {}, {}, {}, {}, {},
            {}, Locale("en", "GB")
        )
    }

}
