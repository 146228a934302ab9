/*
 * Runs a standalone activity that walks through the resale screens one at a time, using preview or
 * literal data. A saveable step value picks which step composable is drawn. Each step's callbacks
 * either reassign that value or call finish, so nothing here submits an offer. Ticket selection
 * keeps its own map and toggles selection locally, the summary keeps the accept-terms flag, and
 * the success step reads localized strings. A step's remembered state ends when the step leaves
 * composition, so revisiting a step starts it fresh.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.preview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsContent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.models.ResaleOfferDetailsUiState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.ResaleTicketSelectionContent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.previewTicketSelectionInfoByOrderId
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessContent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryContent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryUiState

/**
 * Wraps the preview host in the app theme; every close or finish callback in the flow ends this
 * activity through finish.
 */
class ResaleFlowPreviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing puts content behind the system bars, which is why the shared
        // modifier adds status and navigation bar padding.
        enableEdgeToEdge()
        setContent {
            EDSAppTheme {
                ResaleFlowPreviewHost(onFinish = ::finish)
            }
        }
    }
}

/**
 * Preview of the fan-sale Compose screens chained in flow order inside a single host.
 * Each step's navigation callbacks switch to the matching step.
 */
@Composable
private fun ResaleFlowPreviewHost(
    onFinish: () -> Unit,
) {
    // rememberSaveable keeps the current step across configuration changes; the enum can be stored
    // in the saved Bundle because Kotlin enums are Serializable.
    var step by rememberSaveable { mutableStateOf(ResaleFlowStep.TICKET_SELECTION) }
    // The background comes before the padding, so the page colour fills the area behind the system
    // bars while the content itself stays inset.
    val contentModifier =
        Modifier
            .fillMaxSize()
            .background(LocalColors.current.page.background.primary)
            .statusBarsPadding()
            .navigationBarsPadding()

    // Exactly one step is composed at a time. For example, going back from details to selection
    // drops the old selection map and rebuilds it from preview data.
    when (step) {
        ResaleFlowStep.TICKET_SELECTION ->
            TicketSelectionStep(
                modifier = contentModifier,
                onContinue = { step = ResaleFlowStep.OFFER_DETAILS },
                onClose = onFinish,
            )
        // Back returns to ticket selection and continue moves on to the summary.
        ResaleFlowStep.OFFER_DETAILS ->
            OfferDetailsStep(
                modifier = contentModifier,
                onContinue = { step = ResaleFlowStep.OFFER_SUMMARY },
                onBack = { step = ResaleFlowStep.TICKET_SELECTION },
                onClose = onFinish,
            )
        // onBack and onEditOfferDetails both lead to the details step, while onEditTickets jumps
        // two steps back to selection.
        ResaleFlowStep.OFFER_SUMMARY ->
            OfferSummaryStep(
                modifier = contentModifier,
                onBack = { step = ResaleFlowStep.OFFER_DETAILS },
                onEditTickets = { step = ResaleFlowStep.TICKET_SELECTION },
                onEditOfferDetails = { step = ResaleFlowStep.OFFER_DETAILS },
                onPublish = { step = ResaleFlowStep.OFFER_SUCCESS },
                onClose = onFinish,
            )
        // The success step has no back path, and both of its actions end the activity.
        ResaleFlowStep.OFFER_SUCCESS ->
            OfferSuccessStep(
                modifier = contentModifier,
                onFinish = onFinish,
            )
    }
}

@Composable
private fun TicketSelectionStep(
    modifier: Modifier,
    onContinue: () -> Unit,
    onClose: () -> Unit,
) {
    // The map is held in state so that a click can replace it. The new map triggers recomposition
    // and recomputes the continue flag.
    var ticketsByOrderId by remember { mutableStateOf(previewTicketSelectionInfoByOrderId()) }
    val isContinueEnabled =
        remember(ticketsByOrderId) {
            // Keyed on the map instance, which each click replaces through mapValues. For example,
            // one selected ticket gives true, and clicking it again yields a new map where this
            // becomes false.
            ticketsByOrderId.values.flatten().any { it.isSelected }
        }
    val eventInfo =
        ResaleEventInfoUi(
            eventName = "Die Udo Jurgens Story",
            dateAndTime = "Friday, 19.12.2028 - 8:00 pm",
            venueName = "ZAG Arena",
            imageUrl = null,
        )
    // The group toggle is a no-op, and loading and error are fixed off, so only single ticket
    // clicks change anything on this screen.
    ResaleTicketSelectionContent(
        screenTitle = "Sell your tickets",
        title = "Select tickets",
        subtitle = "Your selected tickets are sold as a bundle.",
        eventInfo = eventInfo,
        ticketsByOrderId = ticketsByOrderId,
        isContinueEnabled = isContinueEnabled,
        continueLabel = "Continue",
        isContinueLoading = false,
        onClose = onClose,
        onGroupToggle = {},
        onTicketClick = { clickedTicket ->
            // Toggle the selection of the clicked ticket in every group
            ticketsByOrderId =
                ticketsByOrderId.mapValues { (_, tickets) ->
                    tickets.map { group ->
                        if (group.ticketInfo.ticketId == clickedTicket.ticketId) {
                            // Every entry with the clicked ticketId is flipped in every order's
                            // list. All other entries are kept as the same instances.
                            group.copy(isSelected = !group.isSelected)
                        } else {
                            group
                        }
                    }
                }
        },
        onContinue = onContinue,
        modifier = modifier,
        errorMessage = null,
    )
}

@Composable
private fun OfferDetailsStep(
    modifier: Modifier,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // The state is rebuilt from constants on each composition. No value from this step reaches the
    // summary step, which builds its own state.
    val state =
        ResaleOfferDetailsUiState(
            eventName = "Die Udo Jurgens Story",
            dateAndTime = "Friday, 19.12.2028 - 8:00 pm",
            venueName = "ZAG Arena",
            availableTicketsForOffer = 3,
            maxPrice = 123.92,
            currency = "EUR",
            suggestedPriceInt = 10,
            suggestedPriceFormatted = "112.65",
            onSaleFormatted = "07/11/2025",
            onSaleTimeLabel = "11:30",
            validUntilFormatted = "08/12/2025",
            validUntilTimeLabel = "21:00",
        )
    ResaleOfferDetailsContent(
        state = state,
        modifier = modifier,
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
    )
}

@Composable
private fun OfferSummaryStep(
    modifier: Modifier,
    onBack: () -> Unit,
    onEditTickets: () -> Unit,
    onEditOfferDetails: () -> Unit,
    onPublish: () -> Unit,
    onClose: () -> Unit,
) {
    // A saveable flag that is passed as agreeToAcceptTerms and updated by
    // onAgreeToAcceptTermsChange, so that one checkbox keeps its value across recreation while on
    // this step.
    var isAcceptExpanded by rememberSaveable { mutableStateOf(false) }
    val state =
        ResaleOfferSummaryUiState(
            agreeToAcceptTerms = isAcceptExpanded,
        )
    // The other terms and ticket-selection callbacks are no-ops. Publishing switches the step
    // directly, and this host does not check the agreement flag.
    ResaleOfferSummaryContent(
        state = state,
        onAgreeToTermsChange = {},
        onAgreeToAcceptTermsChange = { isAcceptExpanded = it },
        onBack = onBack,
        modifier = modifier,
        onEditSellersFees = onEditOfferDetails,
        onEditYourTicketsClick = onEditTickets,
        onPublishFanSalesOffer = onPublish,
        onAcceptTermsClick = {},
        onTicketSelectionClick = {},
        onClose = onClose,
    )
}

@Composable
private fun OfferSuccessStep(
    modifier: Modifier,
    onFinish: () -> Unit,
) {
    // These texts come from the localization helper, unlike the literal English strings used by
    // the earlier steps.
    val successTitle =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_success)
    val successInfoText =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next)
    val successInfoTextOne =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1)
    val successInfoTextTwo =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_2)
    val successInfoTextThree =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3)
    val successInfoTextFour =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4)
    val buttonText =
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_continue)
    // The four next-step lines are passed in fixed order, and both the primary button and close
    // end the activity.
    ResaleOfferSuccessContent(
        title = successTitle,
        successInfoText = successInfoText,
        successInfoTextList =
            listOf(
                successInfoTextOne,
                successInfoTextTwo,
                successInfoTextThree,
                successInfoTextFour,
            ),
        buttonText = buttonText,
        onPrimaryClick = onFinish,
        onClose = onFinish,
        modifier = modifier,
    )
}
