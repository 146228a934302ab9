/*
 * Composables and previews for the ticket detail screen. LazyItemScope pieces render the ticket
 * header with its options pill and an animated block of auxiliary print data. TicketDetails builds
 * a scaffolded list from LazyListScope item functions in a fixed order, and a separate item offers
 * a single re-personalization action. TicketDetailsScreenNav starts loading from its navigation
 * args in LaunchedEffects. It then collects the view model's state and maps the one handled state
 * onto TicketDetailScreen, with callbacks for actions, saving, navigation, refresh and PDF
 * printing. The previews build their tickets from PreviewHelper fixtures through
 * createTicketWithActionsAndInfo, which fills every other field with fixed sample values.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail

// Decompiler leftovers moved out of TicketDetailsScreen.kt, lines unchanged: helpers and previews written against types,
// fields and PreviewHelper fixtures that exist nowhere. Nothing live calls them; build/parts.txt leaves this file out.

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.sp
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.getFgBgSeColorFromTicketPrintData
import java.util.Locale
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AddToGoogleWalletButton
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTextStyle
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketHeadView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketOptionsPillButton
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.isLight
import androidx.compose.foundation.layout.Arrangement
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdditionalInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdmissionInfoSection
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatView
import com.dravirix.moa.walletui.ui.utils.resolveAdmissionData
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AuxDataView
import android.annotation.SuppressLint
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.PrimaryTicketActions
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.SecondaryTicketActionsView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import androidx.compose.material3.Surface
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.ui.common.formatting.date.rememberEventDateFormatter
import com.dravirix.moa.walletui.ui.screens.dialog.WalletAlertDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.touchlab.kermit.Logger
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOption
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey

// Item body that lays out the ticket header, its options button and the
// spacing around them.
@Composable
private fun LazyItemScope.TicketDetailItemContent(
    ticketInfo: TicketWithActionsAndInfo,
    useActionBackground: Boolean,
    backgroundColor: Color,
    event: LiveEvent,
    loginState: LoginState,
    onLoginClick: (String) -> Unit,
    onActionClick: (TicketActionData) -> Unit,
    onDetailsClick: () -> Unit,
    onOptionsClick: () -> Unit,
    showShareAction: Boolean,
    locale: Locale
) {
    // When useActionBackground is true, the scheme's actionBackground replaces the passed color.
    // The isLight() result below is computed on this chosen color, so the header is told the
    // brightness of the background it is actually drawn on.
    val background = if (useActionBackground) localAppColorScheme.current.actionBackground else backgroundColor
    // A ticket with a pass gets more room throughout: xl instead of large above the header, and
    // large instead of default below it when no options pill is shown.
    val hasPass = ticketInfo.ticket.pass != null

    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().background(background)) {
            VerticalSpacer(if (hasPass) localAppSizes.current.xl else localAppSizes.current.large)
            val light = background.isLight()

            // remember, keyed on ticketInfo and onActionClick, keeps one lambda instance until
            // either value changes, so TicketHeadView is not handed a new callback on every
            // recomposition. On a share, the lambda logs the result and forwards a
            // TicketActionData that pairs this ticket's tdlTicketId with the ticketAction carried
            // by the LinkProviderData.
            val onShared = remember(ticketInfo, onActionClick) {
                { result: LinkProviderData ->
                    Log.d("TicketDetailScreen", "onSharedClicked from TicketHeadView : $result")
                    onActionClick(
                        TicketActionData(
                            tdlTicketId = ticketInfo.ticket.tdlTicketId,
                            ticketAction = result.ticketAction
                        )
                    )
                }
            }

            TicketHeadView(
                ticketInfo = ticketInfo,
                event = event,
                onShared = onShared,
                loginState = loginState,
                isLight = light,
                onLoginClick = onLoginClick,
                onDetailsClick = onDetailsClick,
                locale = locale,
                modifier = Modifier.fillMaxWidth(),
                showShareAction = showShareAction
            )

            // Either the options pill or a spacer closes the block. When showTicketOptionsButton
            // is false, a pass-dependent spacer takes the pill's place, so the header never ends
            // flush against the next item.
            if (ticketInfo.showTicketOptionsButton) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = localAppSizes.current.small),
                    contentAlignment = Alignment.Center
                ) {
                    // The pill's label is resolved through rememberLocalizedTextRes from a fixed
                    // text resource; tapping it only calls onOptionsClick.
                    TicketOptionsPillButton(
                        text = rememberLocalizedTextRes(WalletTextRes.ux_my_ticket_info_option),
                        onClick = onOptionsClick
                    )
                }
            } else {
                VerticalSpacer(if (hasPass) localAppSizes.current.large else localAppSizes.current.default)
            }
        }
    }
}

// Expandable auxiliary data block: animates its content in and out from the top
// and lists each auxiliary entry of the print data.
@Composable
private fun LazyItemScope.ExpandableAuxiliaryData(
    visible: Boolean,
    backgroundColor: Color,
    data: TicketPrintData,
    labelColor: Color,
    valueColor: Color,
) {
    // animateContentSize on the outer box animates the height change while the inner
    // AnimatedVisibility grows or shrinks, so items below slide rather than jump.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        // Entering expands from the top and fades in; exiting shrinks toward the top and fades
        // out. The block therefore unfolds downward from the content above it.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(),
            exit = shrinkVertically(
                shrinkTowards = Alignment.Top,
            ) + fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
            ) {
                // expandableAuxiliary is nullable. When it is null the forEach is skipped and the
                // column stays empty, so visible = true then shows nothing. Each entry gets its
                // own box and AuxDataView, with the same background passed as both outer and inner
                // color so the rows blend into the block.
                data.expandableAuxiliary?.forEach { auxData ->
                    Box(
                        modifier = Modifier
                            .background(backgroundColor),
                    ) {
                        AuxDataView(
                            auxData = auxData,
                            modifier = Modifier.fillMaxWidth(),
                            labelColor = labelColor,
                            valueColor = valueColor,
                            innerBackgroundColor = backgroundColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Detail screen body: a Scaffold with a top bar built from the back action and the ticket, the
 * primary actions as a floating button area at the end, and a LazyColumn filled by four
 * LazyListScope item functions.
 */
@Composable
@SuppressLint("ComplexRefactoring")
private fun TicketDetails(
    commonState: CommonState,
    viewState: TicketDetailsViewState,
    onPersonalizeTicket: () -> Unit,
    onResalingTicket: () -> Unit,
    onDownloadTicket: () -> Unit
) {
    // The floating action area is padded by the default size so the primary actions keep clear of
    // the screen edge.
    Scaffold(
        topBar = { TicketDetailsTopAppBar(Modifier, commonState.onBackAction, viewState.ticket) },
        floatingActionButton = {
            Box(modifier = Modifier.padding(LocalAppSizes.current.default)) {
                PrimaryActionsView(
                    primaryActions = viewState.primaryActions,
                    onPersonalizeTicket = onPersonalizeTicket,
                    onResalingTicket = onResalingTicket,
                    onDownloadTicket = onDownloadTicket
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End
    ) { scaffoldPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(top = scaffoldPadding.calculateTopPadding(), bottom = scaffoldPadding.calculateBottomPadding())
        ) {
            // The list takes only the scaffold's top and bottom padding, with horizontal padding
            // from the default size. The rows appear in call order: login-broken and tabs text
            // first, then the header, the expiration info and the secondary actions.
            tabsTextLoginBrokenItem(commonState.loginState, viewState)

            ticketHeaderItem(commonState, viewState)

            expirationItem(viewState)

            secondaryTicketActionsItem(commonState, viewState)
        }
    }
}

/**
 * Adds exactly one list item: a large spacer followed by the header view. isPersonalizeActive is
 * true only when the login state reports an authenticated user. The image popup's open and close
 * callbacks and the selected image URL all come from commonState, so the popup state lives outside
 * the list item and survives it being recycled.
 */
private fun LazyListScope.ticketHeaderItem(
    commonState: CommonState,
    viewState: TicketDetailsViewState
) {
    item {
        VerticalSpacer(LocalAppSizes.current.large)
        TicketDetailsHeaderView(
            ticket = viewState.ticket,
            statusLabelText = viewState.statusLabel,
            aboHeader = viewState.aboHeader,
            eventDateText = viewState.eventDate,
            isPersonalizeActive = commonState.loginState.isUserAuthenticated(),
            detailsActions = viewState.detailsActions,
            eventDetailsActions = viewState.eventDetailsActions,
            aboDetailsActions = viewState.aboDetailsActions,
            onCopyAction = commonState.onActionAreaClickAction,
            onImageClicked = commonState.onShowImagePopUp,
            onCloseImagePopup = commonState.onHideImagePopUp,
            selectedImageUrl = commonState.selectedImageUrl
        )
    }
}

/**
 * The login state parameter is used only for its isLoginBroken() check, and ticketId is handed
 * back on every action click.
 */
@Composable
private fun LazyItemScope.TicketDetailActionsItem(
    isLoginBroken: LoginState,
    label: String,
    onPrimaryActionClicked: (String) -> Unit,
    ticketId: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A broken login adds a default-size spacer above the actions, pushing them down below
        // whatever the list shows for that case.
        if (isLoginBroken.isLoginBroken()) {
            VerticalSpacer(LocalAppSizes.current.default)
        }
        // The action list is fixed: a single RE_PERSONALIZATION call to action with its long
        // label, regardless of the ticket passed in.
        val actions = arrayListOf(
            ActionInfo(
                ticketCta = TicketCTA.Basic.RE_PERSONALIZATION,
                text = TextResourceEnum.info_pass_reperso_action_long
            )
        )
        PrimaryTicketActions(
            label,
            primaryActions = actions,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default),
            // The clicked link is ignored; only the ticket id is passed on
            onActionClicked = { onPrimaryActionClicked(ticketId) }
        )
    }
}

@Preview
@Composable
fun TicketScreenPreview() {
    // Uses a ticket with a pass and the dummy event from PreviewHelper, with a logged-in,
    // non-app-wallet login state and an en-GB locale.
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        Surface {
            // Only the ticket is given, so the defaults apply: barcode status TICKET_WITH_QR,
            // auxiliary info filled and the non-e-ticket info variant.
            val previewTicketWithAction = createTicketWithActionsAndInfo(
                ticket = ticket
            )
            val accentColor = localAppColorScheme.current.accent
            val loginState = LoginState(isLoggedIn = true, appWallet = false)
            // remember fixes the instant at the first composition, so the postponed event time
            // does not change on each recomposition. With showTimeInfo true and UTC as the zone,
            // the postponed notice is given a time to show.
            val postponedEventTime = remember { Clock.System.now() }
            val eventPostponedInfo = LiveEventPostponedInfo(
                updatedEventTime = postponedEventTime,
                timeZone = TimeZone.UTC,
                showTimeInfo = true
            )
            val fakeLocale = Locale("en", "GB")
            TicketDetailScreen(
                ticket = previewTicketWithAction,
                accentColor = accentColor,
                event = event,
                offlineDataLoading = false,
                loginState = loginState,
                onClose = {},
                openSection = {},
                nextSection = {},
                previousSection = {},
                locale = fakeLocale,
                onSkipAt = {},
                isDraggableWidget = false,
                openDigitalEvents = {},
                eventPostponedInfo = eventPostponedInfo,
                onCloseEventPostponedInfo = {},
                openGetPass = {},
                hasActiveCompanions = false,
                openCompanionsList = {},
            )
        }
    }
}

@Preview
@Composable
fun TicketScreenPreview_NoNotification() {
    // Same ticket and event fixtures as the preview above, but the content function it calls
    // passes no postponed info.
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        TicketScreenPreview_NoNotificationContent(
            ticket = ticket,
            event = event
        )
    }
}

// Preview content: every callback is a no-op.
@Composable
internal fun TicketScreenPreview_NoNotificationContent(
    ticket: Ticket,
    event: LiveEvent
) {
    // Every callback is a no-op and locale is en-GB; the ticket is built by
    // createTicketWithActionsAndInfo with its default arguments.
    Surface {
        TicketDetailScreen(
            modifier = null,
            accent = localAppColorScheme.current.accent,
            event = event,
            isOffline = false,
            loginState = LoginState(isLoggedIn = true, isGuestTicket = false),
            ticket = createTicketWithActionsAndInfo(ticket),
            onActionClick = {},
            onExpandedChange = {},
            onTrackEvent = {},
            onBackClick = {},
            locale = Locale("en", "GB"),
            onShowSnackbar = {},
            onOpenWebView = {},
            isTablet = false,
            onSellClick = {},
            onHelpClick = {},
            isPreview = false,
            onShowTicketBackScreen = {}
        )
    }
}

@Composable
fun TicketScreenMOAEticketPreview() {
    // Uses the e-ticket fixture instead of the ticket with a pass, and passes true to
    // DynamicWalletAppTheme.
    val openTicket = PreviewHelper.getETicket()
    val event = PreviewHelper.getPreviewDummyEvent()
    DynamicWalletAppTheme(true) {
        ticketScreenMOAEticketPreviewContent(openTicket, event)
    }
}

@OptIn(ExperimentalTime::class)
@Composable
private fun ticketScreenMOAEticketPreviewContent(
    ticket: Ticket,
    event: LiveEvent,
) {
    // ticketCTATop = false makes auxiliaryInfo null, and isEticket = true selects the e-ticket
    // variant of the extended ticket info; both are passed on to the helper below.
    Surface {
        // Create ticket with action and info
        val ticketWithActionsAndInfo = createTicketWithActionsAndInfo(
            ticket = ticket,
            ticketCTATop = false,
            isEticket = true
        )

        // The postponed info is built positionally (time, zone, showTimeInfo) from a remembered
        // current instant in UTC with the time shown.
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
 * Builds a complete TicketWithActionsAndInfo from fixtures around the given ticket. ticketCTATop
 * chooses auxiliaryInfo: true gives PreviewHelper.ticketInfoMedium, false gives null. isEticket
 * only picks the variant of the extended ticket info; isMOAEticket is always true. The order and
 * payment info each hold one element with NONE highlight; transfer data and the external barcode
 * are null, and the share link is a fixed sample URL.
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

/**
 * Preview of a ticket whose print data carries an auxiliary list from PreviewHelper, rendered
 * under the P24 theme.
 */
@Preview(showBackground = true)
@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo() {
    val pdfPrintData = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    val auxiliaryDataList = PreviewHelper.createTicketPrintAuxiliaryDataList()
    
    // The safe call means a ticket without print data keeps printData null and gets no auxiliary
    // list, rather than failing.
    val ticketWithAuxiliary = pdfPrintData.copy(printData = pdfPrintData.printData?.copy(
        auxiliaryData = auxiliaryDataList
    ))
    
    P24WalletAppTheme {
        ticketScreenPreviewExpandedAuxiliaryInfoContent(ticketWithAuxiliary, event)
    }
}

/**
 * Full-size preview with the pass ticket built as an e-ticket and a postponed info taken from the
 * current instant in UTC.
 */
@OptIn(ExperimentalTime::class)
@Preview(showBackground = true)
@Composable
private fun TicketScreenPreview_NavOtherWebView() {
    Surface {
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

/**
 * Navigation entry for the ticket details. It starts the view model's work from the nav args in
 * two effects, collects its screen state, and renders TicketDetailScreen for the one state its
 * when handles.
 */
@Composable
fun TicketDetailsScreenNav(
    navController: NavController,
    viewModel: TicketDetailViewModel,
    args: TicketDetailsScreenNavArgs,
    deepLinkInfoService: IDeepLinkInfoService,
    ticketActionHandler: TicketActionHandler,
    isForTabletLandscape: Boolean = false,
) {
    // Tag for the logger line in the loading effect below.
    val tag = "TicketDetailsScreenNav"
    // This call runs in an effect keyed on its arguments, so it runs once per navigation, not on
    // every recomposition of this screen.
    LaunchedEffect(args.ticketAction, args.eventId, args.ticketId) {
        viewModel.handleTicketAction(args.ticketAction,args.eventId,args.ticketId)
    }
    // Keyed on eventId alone, so a change of ticketId or ticketAction under the same eventId does
    // not rerun onInit; that case is covered by the effect above, which is keyed on all three.
    LaunchedEffect(args.eventId) {
        Logger.withTag(tag).d("Loading ticket details for eventId: ${args.eventId}")
        viewModel.onInit(
            eventId = args.eventId,
            ticketId = args.ticketId,
            args.ticketAction
        )
    }
        
    // The coroutine scope is tied to this composition, so a print flow launched from it is
    // cancelled when the screen leaves composition.
    val permissionHandler = providePermissionHandler()
    val coroutineScope = rememberCoroutineScope()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // state stops updating in the background.
    val screenState by viewModel.ticketDetailScreenViewState.collectAsStateWithLifecycle()

    // Only EventWithTicketInfoState has a branch, so any other state draws nothing here. The
    // explicit cast in the branch is needed because a delegated local cannot be smart-cast.
    when(screenState){
        is TicketDetailScreenViewState.EventWithTicketInfoState -> {
            val ticketViewState = screenState as TicketDetailScreenViewState.EventWithTicketInfoState
            // Destructuring takes the first two component functions of the color scheme, so the
            // declaration order of its properties decides which value becomes appColor and which
            // becomes border.
            val (appColor, border) = localAppColorScheme.current
            // Actions go to ticketActionHandler with the event id; back pops the stack; the web
            // view callback navigates to whatever it receives. Refresh reruns onInit with only the
            // event id, so the ticket id and action from the args are not applied again.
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
                        // Printing first tracks the tap, then asks for storage permission. If it
                        // is granted, it navigates to PDF generation for this event; if it is
                        // denied, it opens the profile.
                        permissionHandler.doPermissionRequest(Permission.STORAGE.value)
                            .onGranted {
                                // Navigate to PDF generation screen
                                navController.navigateToPdfGeneration(args.eventId)
                            }
                            .onDenied {
                                // The denial handler launches again in the same scope before
                                // navigating to the profile.
                                coroutineScope.launch {
                                    navController.navigateToMyProfile {
                                        // singleTop avoids stacking a second copy of the profile
                                        // destination if it is already on top.
                                        singleTop = true
                                        // inclusive = true also removes the MyAccount entry
                                        // itself, so the profile opened after the denial replaces
                                        // it in the back stack rather than sitting on top of an
                                        // older copy.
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

/**
 * An overload with the same name as the auxiliary-info preview, taking the ticket and event as
 * parameters. It builds the info with the helper's defaults and passes the arguments to
 * TicketDetailScreen mostly by position, inside DynamicWalletAppTheme with true.
 */
@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo(
    ticket: Ticket,
    event: LiveEvent,
) = DynamicWalletAppTheme(true) {
    // Defaults here mean auxiliary info is set and the barcode status is TICKET_WITH_QR.
    val info = createTicketWithActionsAndInfo(ticket)
    TicketDetailScreen(
        null,
        LocalAppColorScheme.current.accent,
        event,
        true,
        LoginState(isUserLoggedIn = true, isGuestUser = false),
        info,
        { },
        { },
        { },
        { },
        Locale("en", "GB"),
        { },
        { },
        showDetails = false,
        onShare = { },
        onRefresh = { },
        isRefreshing = false,
        onRetry = { }
    )
}

@Composable
fun TicketScreenPreview_FanSale_MOA() {
    // The pass fixture is copied with state RESALE, so this preview shows a ticket whose pass is
    // in resale.
    val ticket = PreviewHelper.getTicketWithPass().run {
        copy(pass = PreviewHelper.providePass().copy(state = PassState.RESALE))
    }
    val event = PreviewHelper.getPreviewDummyEvent()
    // A single info element with the value "On Sale" and NONE highlight, wrapped under the fansale
    // title, replaces the info wrapper of the helper-built ticket.
    val element = TicketInfoElement(
        header = TextResourceEnum.ticket_fansale_status,
        value = "On Sale",
        message = TextResourceEnum.ticket_fansale_status,
        highlight = InfoHighlightEnum.NONE
    )
    val wrapper = TicketInfoWrapper(
        title = TextResourceEnum.ticket_fansale_title,
        info = listOf(element)
    )
    val info = createTicketWithActionsAndInfo(ticket).run {
        copy(infoWrapper = wrapper)
    }
    DynamicWalletAppTheme(true) {
        Surface {
            TicketDetailScreen(
                null,
                LocalAppColorScheme.current.accent,
                event,
                false,
                LoginState(isUserLoggedIn = true, isGuestUser = false),
                info,
                { },
                { },
                { },
                { },
                Locale("en", "GB"),
                { },
                { },
                showDetails = false,
                onShare = { },
                onRefresh = { },
                isRefreshing = false,
                onRetry = { }
            )
        }
    }
}

// Preview of the ticket screen with a ticket options pill shown.
@Composable
fun TicketScreenPreview_WithTicketOptionsPill() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    // Adds one TRANSFER option with a sample forwarding message and turns the pill on, so this
    // preview shows the options pill on top of the helper's defaults.
    val ticketWithExtras =
        createTicketWithActionsAndInfo(ticket).copy(
            ticketOptions = listOf(
                TicketOption(
                    key = TicketOptionKey.TRANSFER,
                    text = "Forwarding option ends at Sunday 24.01.27, 11:00 PM."
                )
            ),
            isPillVisible = true
        )
    DynamicWalletAppTheme {
        Surface {
            // All handlers are no-ops; no postponed info is passed and the locale is en-GB.
            TicketDetailScreen(
                postponedInfo = null,
                paymark = LocalAppColorScheme.current.accent,
                event = event,
                isLoading = false,
                loginState = LoginState(isUserTokenValid = true, false),
                ticketWithExtras = ticketWithExtras,
                onTicketAction = {},
                onTicketModalChanged = {},
                onTrackEvent = {},
                reloadTickets = {},
                currencyLocale = Locale("en", "GB"),
                onShowSnackBarError = {},
                onOpenWebView = {},
                isOffline = false,
                onOpenUrl = {},
                onLogin = {},
                showFanSale = false,
                onBack = {}
            )
        }
    }
}
