package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

/**
 * flow has no default, so every navigation must choose one. ticketId and ticketAction may be null,
 * and both are passed through unchanged to the view model.
 */
data class TicketDetailsScreenNavArgs(
    val eventId: String,
    val ticketAction: TicketActionData? = null,
    val ticketId: String? = null,  // Optional!
    val flow: TicketDetailsFlows,
    val withFooter: Boolean = true,
)

/**
 * Identifies which entry point opened the details screen.
 */
enum class TicketDetailsFlows{
    MAIN,
    MY_TICKETS
}

@OptIn(ExperimentalTime::class)
@Composable
private fun ticketScreenMOAEticketPreviewContent(
    ticket: Ticket,
    event: LiveEvent,
) {
    Surface {
        // Create ticket with action and info
        val ticketWithActionsAndInfo = createTicketWithActionsAndInfo(
            ticket = ticket,
            ticketCTATop = false,
            isEticket = true
        )

        // The postponed instant is remembered, so recompositions of this preview keep the same
        // time.
        TicketDetailScreen(
            withFooter = false,
            appColor = localAppColorScheme.current.accent,
            event = event,
            loginState = LoginState(isUserLoggedIn = true, isGuestLoggedIn = false),
            ticketWithAllInfo = ticketWithActionsAndInfo,
            postponedInfo = LiveEventPostponedInfo(
                remember { Clock.System.now() },
                TimeZone.UTC,
                true
            ),
            locale = Locale("en","GB"),
            onActionClick = { _ -> },
            onAutoSaveEvent = { _ -> },
            toggleAutoSaveEvent = { _ -> },
            onBackNavigation = {},
            onNavigateToWebView = { _ -> },
            onNavigateToTransfer = {},
            onTicketRefresh = { _ -> },
            onPrintClick = {},
            onScrollToTop = {},
        )
    }
}

/**
 * Builds fixed sample data. ticketCTATop only decides whether auxiliaryInfo is present, and
 * isEticket only changes ticketInfo. isMOAEticket is true whichever flag is passed.
 */
internal fun createTicketWithActionsAndInfo(
    ticket: Ticket,
    barcodeStatus: QRCodeTicketStatus = QRCodeTicketStatus.TICKET_WITH_QR,
    ticketCTATop: Boolean = true,
    isEticket: Boolean = false) = TicketWithActionsAndInfo(
    ticket = ticket,
    auxiliaryInfo = if(ticketCTATop){PreviewHelper.ticketInfoMedium}else{null},
    ticketInfo = PreviewHelper.getTicketInfoExtended(isEticket),
    orderInfo = TicketInfoWrapper(
        headline = TextResourceEnum.ticket_ticketinfo_headline,
        infos = listOf(
            TicketInfoElement(
                title = TextResourceEnum.ticket_fansale_title,
                contentDescription = "Filled Text",
                value = TextResourceEnum.ticket_orderinfo_state,
                highlight = InfoHighlightEnum.NONE
            )
        )
    ),
    paymentInfo = TicketInfoWrapper(
        headline = TextResourceEnum.ticket_fansale_title,
        infos = listOf(
            TicketInfoElement(
                title = TextResourceEnum.ticket_fansale_title,
                contentDescription = "Filled Text",
                value = TextResourceEnum.ticket_fansale_status,
                highlight = InfoHighlightEnum.NONE
            )
        )
    ),
    communicationAllowed = false,
    externalQrBarcode = null,
    displayBarcodeStatus = barcodeStatus,
    transferData = null,
    seatingInfo = PreviewHelper.seatingInfo,
    isMOAEticket = true,
    personalisationInfo = PreviewHelper.personalisationInfo,
    shareLink = "https://host.com/xyz"
)

@Preview(showBackground = true)
@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo() {
    val pdfPrintData = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    val auxiliaryDataList = PreviewHelper.createTicketPrintAuxiliaryDataList()
    
    pdfPrintData.printData?.copy(
        auxiliaryData = auxiliaryDataList
    )
    
    P24WalletAppTheme {
        ticketScreenPreviewExpandedAuxiliaryInfoContent(pdfPrintData, event)
    }
}

@OptIn(ExperimentalTime::class)
@Preview(showBackground = true)
@Composable
private fun TicketScreenPreview_NavOtherWebView() {
    Surface {
        // This preview reads the clock on every recomposition, so its postponed instant can shift
        // between renders.
        TicketDetailScreen(
            modifier = Modifier.fillMaxSize(),
            withFooter = false,
            appColor = localAppColorScheme.current.accent,
            event = PreviewHelper.getPreviewDummyEvent(),
            loginState = LoginState(isUserLoggedIn = true, isGuestLoggedIn = false),
            ticketWithAllInfo = createTicketWithActionsAndInfo(
                ticket = PreviewHelper.getTicketWithPass(),
                isEticket = true
            ),
            postponedInfo = LiveEventPostponedInfo(
                kotlin.time.Clock.System.now(),
                TimeZone.UTC,
                true
            ),
            locale = Locale("en","GB"),
            onActionClick = { _ -> },
            onAutoSaveEvent = { _ -> },
            toggleAutoSaveEvent = { _ -> },
            onBackNavigation = {},
            onNavigateToWebView = { _ -> },
            onNavigateToTransfer = {},
            onTicketRefresh = { _ -> },
            onPrintClick = {},
            onScrollToTop = {},
        )
    }
}

@Composable
fun TicketDetailsScreenNav(
    navController: NavController,
    viewModel: TicketDetailViewModel,
    args: TicketDetailsScreenNavArgs,
    deepLinkInfoService: IDeepLinkInfoService,
    ticketActionHandler: TicketActionHandler,
    isForTabletLandscape: Boolean = false,
) {
    // Tag for this screen's log lines.
    val tag = "TicketDetailsScreenNav"
    // This call sits outside any effect, so it runs on every recomposition of this screen with the
    // same arguments, not only once per navigation.
    viewModel.handleTicketAction(args.ticketAction,args.eventId,args.ticketId)
    // Keyed only on eventId: a change to ticketId or ticketAction alone does not rerun onInit, and
    // recompositions with the same eventId do not reload.
    LaunchedEffect(args.eventId) {
        Logger.withTag(tag).d("Loading ticket details for eventId: ${args.eventId}")
        viewModel.onInit(
            eventId = args.eventId,
            ticketId = args.ticketId,
            args.ticketAction
        )
    }
        
    // Obtained on every composition; print requests go through it before the PDF screen opens.
    val permissionHandler = providePermissionHandler()
    val coroutineScope = rememberCoroutineScope()
    val screenState by viewModel.ticketDetailScreenViewState.collectAsStateWithLifecycle()

    // Only EventWithTicketInfoState renders content; any other state leaves this composable empty.
    when(screenState){
        is TicketDetailScreenViewState.EventWithTicketInfoState -> {
            // screenState is a delegated property, so the compiler cannot smart-cast it inside the
            // branch and the explicit cast is required.
            val ticketViewState = screenState as TicketDetailScreenViewState.EventWithTicketInfoState
            // Destructures the current color scheme by component order: the first component is the
            // accent color and the second is the border.
            val (appColor, border) = localAppColorScheme.current
            TicketDetailScreen(
                modifier = Modifier.testTag("TicketDetailScreen"),
                withFooter = args.withFooter,
                appColor = appColor,
                border = border,
                event = ticketViewState.event,
                loginState = ticketViewState.loginState,
                ticketWithAllInfo = ticketViewState.ticketInfoWrapper,
                postponedInfo = ticketViewState.postponedInfo,
                locale = ticketViewState.locale,
                onActionClick = {
                    ticketActionHandler.handleAction(it, args.eventId)
                },
                onAutoSaveEvent = {
                    viewModel.saveTicketWithQr()
                },
                toggleAutoSaveEvent = {
                    viewModel.toggleShouldSaveWalletPass(it)
                },
                onBackNavigation = {
                   navController.popBackStack()
                },
                onNavigateToWebView = {
                    navController.navigate(it)
                },
                onNavigateToTransfer = {
                    navController.navigateToTransfer(args.eventId)
                },
                onTicketRefresh = { viewModel.onInit(args.eventId, null, null) },
                onPrintClick = {
                    viewModel.trackingService.trackWalletTapped(TrackingEventActionTypes.ViewSubEntities.EventCTADownloadEticket)
                    coroutineScope.launch {
                        // Runs in the composition-bound scope, so leaving the screen cancels a
                        // pending request before either callback fires.
                        permissionHandler.doPermissionRequest(Permission.STORAGE.value)
                            .onGranted {
                                // Navigate to PDF generation screen
                                navController.navigateToPdfGeneration(args.eventId)
                            }
                            .onDenied {
                                // Denial sends the user to the profile screen instead of the PDF
                                // screen.
                                coroutineScope.launch {
                                    // singleTop stops a second copy from being stacked on top.
                                    // Popping up to MyAccount inclusive removes the existing entry
                                    // first, so only one remains.
                                    navController.navigateToMyProfile {
                                        singleTop = true
                                        popUpTo(Routes.Main.MyAccount.route) { inclusive = true }
                                    }
                                }
                            }
                    }
                },
                onScrollToTop = {
    
                }
            )
        }
    }
}
