/*
 * Compose previews of the ticket receive screen content, each wrapping TicketReceiveScreenContent
 * in DynamicWalletAppTheme with a hand-built TicketReceiveScreenState. They differ in claim
 * progress (Prepare, RePersonalize, Error, Finished), opt-in items, P24 acceptance, login, whether
 * the top info shows, the description texts and the theme. In every preview, loading is off and
 * the event info, redeem item, form state, error state and polling countdown are null. The
 * callbacks ignore their input and the locale is fixed to Germany. getPreviewLegalLinks supplies
 * the legal links. The previews share no state and can render in any order.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.BackPressHandler
import com.dravirix.moa.walletui.ui.common.analytics.TrackScreen
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.scrollbars.drawVerticalScrollbar
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.screens.subviews.SettingSwitchItem
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.GeneralPersonalizationFormView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveScreenViewModel
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.OptInItemUi
import com.dravirix.moa.walletui.ui.screens.ticketreceive.views.TransferTicketDummyView
import com.dravirix.moa.walletui.ui.screens.ticketreceive.views.TransferTicketView
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.applyStatusBarsPaddingIfNeeded
import com.dravirix.moa.walletui.ui.utils.noRippleClickable
import com.dravirix.moa.walletui.wallet.AppStartSequenceStep
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.RootWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import java.util.Locale
import org.koin.compose.viewmodel.koinViewModel

// Previews of TicketReceiveScreen.kt, written against earlier versions of the models; left out of the build.

/**
 * Non-MOA Prepare state with no opt-in items, so only the P24 consent shows below the content.
 */
@Preview
@Composable
fun TicketReceivePreparePreview() {
    // Theme called without arguments, so its own defaults apply; only the two MOA previews ask for
    // the dark theme.
    DynamicWalletAppTheme {
        // Prepare, logged out, with P24 not accepted and an empty opt-in list. requiredInfo holds
        // a value, the message carries bold markup around a {target} token, and showTopInfo is on.
        // isMOA false gives two legal links and the event id is eid12345, as in every non-MOA
        // preview here. These values match TicketReceivePrepareNoEventInfoPreview field for field.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = emptyList(),
                formState = null,
                isLoggedIn = false,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Prepare,
                descriptionData = TicketReceiveDescriptionData(
                    message = "Receiving activity to <b>{target}</b>",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = "+491234567890",
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = true,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * MOA Prepare state in dark theme with one opt-in item and P24 already accepted.
 */
@Preview
@Composable
fun TicketReceivePrepare_MOA_Preview() {
    // useDarkTheme = true renders this MOA variant in the dark palette, unlike the default-theme
    // previews.
    DynamicWalletAppTheme(useDarkTheme = true) {
        // Compared with the first preview, P24 is already accepted, opt-ins come from
        // previewOptInItems and the German message uses a line-break tag, fitting the German
        // locale passed below. requiredInfo is null, the disabled button text is
        // pass_availability_offline (no other preview uses it), and isMOA true yields a single
        // legal link. The top info still shows and the personalization form is empty.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = true,
                optInItems = previewOptInItems(),
                formState = null,
                isLoggedIn = false,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Prepare,
                descriptionData = TicketReceiveDescriptionData(
                    message = "Empfangen auf<br><b>RECEIVER</b>",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.pass_availability_offline,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = true,
                legalLinks = getPreviewLegalLinks(isMOA = true),
            ),
            tdlEventId = "5611732428072731125",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * MOA Prepare state with three opt-in items, only the first of them accepted, for checking divider
 * and switch layout.
 */
@Preview
@Composable
fun TicketReceivePrepareMultipleOptIns_MOA_Preview() {
    // Also dark, so it can be compared side by side with TicketReceivePrepare_MOA_Preview.
    DynamicWalletAppTheme(useDarkTheme = true) {
        // Same shape as the single opt-in MOA preview, except that P24 is not accepted, the
        // opt-ins come from previewMultipleOptInItems, the disabled button text is the ECS-app one
        // and the event id differs. requiredInfo stays null, showTopInfo stays on, and the message
        // and other button texts are unchanged, so only the opt-in area and P24 switch differ
        // visibly.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = previewMultipleOptInItems(),
                formState = null,
                isLoggedIn = false,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Prepare,
                descriptionData = TicketReceiveDescriptionData(
                    message = "Empfangen auf<br><b>RECEIVER</b>",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = true,
                legalLinks = getPreviewLegalLinks(isMOA = true),
            ),
            tdlEventId = "6000297946765856337",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * Prepare state without event info, so the placeholder ticket view is shown.
 */
@Preview
@Composable
fun TicketReceivePrepareNoEventInfoPreview() {
    // Default theme, as in the first preview.
    DynamicWalletAppTheme {
        // Repeats the first preview's state, event id, locale and callbacks exactly; eventInfo is
        // null here as in every other preview in this file, so both previews render the same
        // input.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = emptyList(),
                formState = null,
                isLoggedIn = false,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Prepare,
                descriptionData = TicketReceiveDescriptionData(
                    message = "Receiving activity to <b>{target}</b>",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = "+491234567890",
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = true,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * Error state with the top info hidden, so only the error box appears in the progress area.
 */
@Preview
@Composable
fun TicketReceiveECSErrorPreview() {
    // Default theme, with no dark flag, as for every non-MOA preview in this file.
    DynamicWalletAppTheme {
        // The Error progress carries err_client_ecs_service_unavailable,
        // descriptionData.errorMessage repeats the same resource, and errorState stays null, so
        // the error is set only in those two fields. The user is logged in, the message is empty,
        // showTopInfo is off and isMOA false still gives two legal links.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = emptyList(),
                formState = null,
                isLoggedIn = true,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Error(
                    errorTextRes = WalletTextRes.err_client_ecs_service_unavailable,
                ),
                descriptionData = TicketReceiveDescriptionData(
                    message = "",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = WalletTextRes.err_client_ecs_service_unavailable,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = false,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * RePersonalize state with an empty form, which also switches the headline text.
 */
@Preview
@Composable
fun TicketReceivePersonalizePreview() {
    // Default theme, matching the other non-MOA previews.
    DynamicWalletAppTheme {
        // RePersonalize is built with shouldRestartPersonalization and isLoading both false.
        // Opt-ins are null rather than empty, and the personalization form state has no items, no
        // errors and loading off. The user is logged in, the message is empty, the top info is
        // off, and no error message is set.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = null,
                formState = null,
                isLoggedIn = true,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.RePersonalize(
                    shouldRestartPersonalization = false,
                    isLoading = false,
                ),
                descriptionData = TicketReceiveDescriptionData(
                    message = "",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = false,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * Error state for a ticket quantity error, with no opt-in items.
 */
@Preview
@Composable
fun TicketReceiveError1Preview() {
    // Default theme, as in the other error previews.
    DynamicWalletAppTheme {
        // Same layout as the ECS error preview, with err_ticket_quantity_0 in both the Error
        // progress and descriptionData.errorMessage. The user is logged in, opt-ins stay an empty
        // list, errorState stays null and the top info is hidden.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = emptyList(),
                formState = null,
                isLoggedIn = true,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Error(
                    errorTextRes = WalletTextRes.err_ticket_quantity_0,
                ),
                descriptionData = TicketReceiveDescriptionData(
                    message = "",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = WalletTextRes.err_ticket_quantity_0,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = false,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * Error state for an incorrect field, with the opt-in list null rather than empty.
 */
@Preview
@Composable
fun TicketReceiveError2PreviewPersonalization() {
    // Default theme, as in the other error previews.
    DynamicWalletAppTheme {
        // Error with err_soap_incorrect_field in both the progress and the description's error
        // message. Unlike the quantity error preview, optInItems is null, so the two previews
        // differ only in the error resource and in whether the opt-in list is null or empty.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = null,
                formState = null,
                isLoggedIn = true,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Error(
                    errorTextRes = WalletTextRes.err_soap_incorrect_field,
                ),
                descriptionData = TicketReceiveDescriptionData(
                    message = "",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = WalletTextRes.err_soap_incorrect_field,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = false,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * Finished state: the top headline is hidden and the action button reads OK.
 */
@Preview
@Composable
fun TicketReceiveFinishedPreview() {
    // Default theme, as in the other non-MOA previews.
    DynamicWalletAppTheme {
        // Finished progress with no error message, logged out, empty opt-ins and showTopInfo off.
        // The button resources match the other previews and only the message is empty, so any
        // visible difference comes from the claim progress.
        TicketReceiveScreenContent(
            uiState = TicketReceiveScreenState(
                isLoading = false,
                redeemItem = null,
                eventInfo = null,
                isAcceptedP24 = false,
                optInItems = emptyList(),
                formState = null,
                isLoggedIn = false,
                errorState = null,
                claimProgressState = TicketReceiveClaimProgress.Finished,
                descriptionData = TicketReceiveDescriptionData(
                    message = "",
                    actionButton = WalletTextRes.button_action_receive_to_wallet,
                    actionButtonDisabled = WalletTextRes.button_action_receive_ecs_app_required,
                    cancelButton = WalletTextRes.button_cancel,
                    okButton = WalletTextRes.generic_button_ok,
                    retryButton = WalletTextRes.generic_button_try_again,
                    errorMessage = null,
                ),
                requiredInfo = null,
                pollingCountDown = null,
                personalizationFormState = PersonalizationFormState(
                    isLoading = false,
                    errorTypes = emptyList(),
                    items = emptyList(),
                ),
                showTopInfo = false,
                legalLinks = getPreviewLegalLinks(isMOA = false),
            ),
            tdlEventId = "eid12345",
            onOptInItemChanged = { _, _ -> },
            onCloseButtonClicked = {},
            onP24OptInChanged = {},
            onTrackEvent = {
                _ -> {}
            },
            onActionButtonClicked = {},
            onShowEventDetailsClicked = {},
            onNoBrowserAvailable = {},
            onLegalLinkClicked = { _ -> {} },
            appLocale = Locale.GERMANY,
        )
    }
}

/**
 * The MOA preview passes one link and the non-MOA preview passes two, matching the legal text each
 * variant formats.
 */
private fun getPreviewLegalLinks(isMOA: Boolean): List<String> =
    if (isMOA) {
        // MOA variant: a single entry.
        listOf(
            "https://myLegalLink.com",
        )
    } else {
        // Non-MOA variant: two entries with the same content, so both positions in the list hold
        // the same target.
        listOf(
            "https://myLegalLink.com",
            "https://myLegalLink.com",
        )
    }

