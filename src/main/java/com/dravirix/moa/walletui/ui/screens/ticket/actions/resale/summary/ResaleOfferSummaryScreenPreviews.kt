/*
 * Renders design-time previews of the resale offer summary screen in light, dark, Encore, error
 * and physical-ticket-return variants. Each of the six previews calls one container with a theme
 * flag and, optionally, an SDKException and the return flag. The container wraps
 * ResaleOfferSummaryScreen in EDSAppTheme and a background Box, and it supplies the fixed
 * previewEvent and a callbacks object whose methods do nothing. A separate body builds a complete
 * ResaleOfferSummaryUiState by hand, keeps the terms state locally and feeds
 * ResaleOfferSummaryContent directly, switching its amounts on the return flag.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.State
import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import de.palm.composestateevents.NavigationEventEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.icon.EdsIconSize
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * No uiMode is set, so this renders in the preview tool's default mode instead of forcing day
 * mode. With no name given, the preview is labelled after the function.
 */
@Preview
@Composable
private fun Preview_ResaleOfferSummary_Light() {
    // Only the theme flag is given. Through the container's defaults, error stays null and
    // physicalTicketReturnRequired stays false, which makes this the baseline that the other
    // previews vary.
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
    )
}

/**
 * Takes the same arguments as the Light preview. UI_MODE_NIGHT_YES is the only difference, so any
 * visual change comes from the night configuration.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun Preview_ResaleOfferSummary_Dark() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_Encore() {
    // True is forwarded as encoreTheme. The annotation sets no uiMode, so the Encore colors are
    // shown only in the default mode.
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = true,
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_Error() {
    // GeneralError.Unknown is accepted as the SDKException parameter, so it is a subtype of it.
    // The container hands it unchanged to the screen's error argument, which shows the error state
    // in the default theme.
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        error = GeneralError.Unknown(),
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_DelayedPayout() {
    // The delayed-payout variant comes only from setting physicalTicketReturnRequired to true. The
    // theme flag and the error keep their baseline values.
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        physicalTicketReturnRequired = true,
    )
}

/**
 * This is the night-mode counterpart of the delayed-payout preview, with identical arguments.
 */
@Preview(name = "Dark - Delayed payout", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun Preview_ResaleOfferSummary_DelayedPayout_Dark() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        physicalTicketReturnRequired = true,
    )
}

/**
 * The defaults let each preview name only what it changes: error is null and no return is required
 * unless a caller says otherwise.
 */
@Composable
private fun ResaleOfferSummaryPreviewContainer(
    forceEncoreColors: Boolean,
    error: SDKException? = null,
    physicalTicketReturnRequired: Boolean = false,
) {
    // The Box is composed inside the theme's lambda, so its LocalColors read resolves within the
    // theme for the chosen encoreTheme flag rather than outside it.
    EDSAppTheme(encoreTheme = forceEncoreColors) {
        // None of these @Preview annotations sets showBackground. This Box supplies the backdrop
        // in the theme's default background color and fills no more space than the screen it
        // wraps.
        Box(Modifier.background(LocalColors.current.background.default)) {
            // The preview callbacks are no-ops, so links, retry and confirm do nothing here.
            ResaleOfferSummaryScreen(
                event = previewEvent,
                error = error,
                physicalTicketReturnRequired = physicalTicketReturnRequired,
                callbacks = object : ResaleOfferSummaryCallbacks {
                    // The link string is ignored, so tapping any link in the summary neither opens
                    // nor records it.
                    override fun onOpenLink(link: String) = Unit
                    // Retry does nothing. In the Error preview the error stays on screen after a
                    // retry tap, because error is a fixed argument.
                    override fun onRetry() = Unit
                    // The onActivateWallet callback handed to confirm is never invoked, so no
                    // wallet-activation step can be reached from a preview.
                    override fun onConfirmOffer(onActivateWallet: () -> Unit) = Unit
                },
            )
        }
    }
}

/**
 * Fixed sample data shared by every preview.
 */
private val previewEvent = ResaleEvent(
    title = "Viva Happy Children",
    eventDateTime = LocalDateTime(
        year = 2025,
        month = Month.SEPTEMBER,
        dayOfMonth = 30,
        hour = 20,
        minute = 0,
        second = 0,
        nanosecond = 0,
    ),
    eventLocation = "Tour Palais Omnisports de Paris-Bercy",
    seatInformation = "City A1 Stand 100 | Row 15 | Seat 10001",
)

/**
 * One preview body serves both variants. Setting physicalTicketReturnRequired switches every
 * amount and supplies deliveryCosts, which is null otherwise, so the delivery row appears only in
 * the return variant. A non-null error is passed straight into the UI state.
 */
@Composable
private fun ResaleOfferSummaryPreviewContent(
    error: SDKException? = null,
    physicalTicketReturnRequired: Boolean = false,
) {
    // Terms & Conditions state kept locally so the preview stays interactive
    var termsChecked by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps both flags across recomposition and configuration change. Each flag
    // starts false.
    var termsVisited by rememberSaveable { mutableStateOf(false) }

    // Only the two terms callbacks write back into state; every other action is a no-op, so
    // buttons and links do nothing here.
    ResaleOfferSummaryContent(
        modifier = Modifier.fillMaxSize(),
        uiState = ResaleOfferSummaryUiState(
            eventName = "Die Udo Juergens Story",
            eventLocation = "ZAG Arena",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            seatList = listOf(
                "Upper Tribune - Row 12 - Seat 3 - Standard price - John Doe",
                "Upper Tribune - Row 12 - Seat 4 - Standard price - Jane Doe",
                "Upper Tribune - Row 12 - Seat 5 - Standard price - Justin Doe",
            ),
            totalAmount = if (physicalTicketReturnRequired) "202.76 EUR" else "112.65 EUR",
            ticketsPrice = if (physicalTicketReturnRequired) "22.54 EUR" else "11.27 EUR",
            deliveryCosts = if (physicalTicketReturnRequired) "3.95 EUR" else null,
            organizerAmount = if (physicalTicketReturnRequired) "184.17 EUR" else "101.38 EUR",
            payoutDate = "Thu, 05/09/2024  01:50 PM CEST",
            payinDate = "Mon, 12/10/2024  08:00 PM CEST",
            paymentMethodType = ResalePaymentReferenceType.CREDIT_CARD,
            maskedCardNumber = "**** 8036",
            physicalTicketReturnRequired = physicalTicketReturnRequired,
            isTermsChecked = termsChecked,
            isTermsVisited = termsVisited,
            error = error,
        ),
        onToggleTermsAndConditionsCheckBox = { termsChecked = it },
        onTermsAndConditionsVisited = { termsVisited = it },
        onCreateResale = { },
        onEditOfferClick = { },
        onEventInfoClick = { },
        onSeatingMapClick = { },
        onTermsOfUseClick = { },
        onSendRequestClick = { _ -> },
        onGetAuthorizationClick = { _ -> },
        onShowErrorClick = { },
    )
}
