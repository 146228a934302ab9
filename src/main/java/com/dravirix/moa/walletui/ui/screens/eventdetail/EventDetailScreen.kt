package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedSDKException
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavigator
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialog
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.EventLoadingState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

private const val DETAIL_CONTENT_TAG = "EventDetailContent"
private const val TAG = "EventDetailScreen"

@Composable
fun EventDetailScreen(
    navigator: DestinationsNavigator,
    navArgs: EventDetailScreenNavArgs,
    viewModel: EventDetailScreenViewModel = koinViewModel(),
    textResourceMapper: TextResourceMapper = koinInject(),
    onCloseDetailScreen: () -> Unit,
) {
    // Collection follows the lifecycle, so state is not collected while the screen is stopped.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    val appDisplayInformation = LocalAppDisplayInformation.current
    val deviceDependentDialogStyle = appDisplayInformation.deviceDependentDialogStyle
    // True when the detail graph is not active. The fan sale and offers routes use it to pick the
    // graph.
    val isOnRootGraph = !appDisplayInformation.isDetailGraphActive()

    val owner = LocalLifecycleOwner.current
    // Recreated only when the navigator or lifecycle owner changes, so the callbacks keyed on it
    // stay stable.
    val safeNavigator = remember(navigator, owner) {
        SafeNavigator(navigator, owner)
    }

    // Keyed on Unit, so audio is stopped once, when the screen leaves composition, not on every
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.stopAudio()
        }
    }

    // Each navigation event is handled once and then reported as consumed. Audio is stopped before
    // leaving for the ticket tab.
    NavigationEventEffect(uiState.value.onShowTicketTab,
        onConsumed = remember(viewModel) { { viewModel.onShowTicketTabConsumed() } }) { tdlTicketId ->
        viewModel.stopAudio()
        // Falls back to an empty event id while no event is loaded.
        navigator.navigate(
            DetailPaneTicketTabScreenDestination(
                initialTabId = tdlTicketId,
                isFromDeepLink = navArgs.isFromDeepLink(),
                eventId = uiState.value.event?.tdlEventId.orEmpty()
            )
        )
    }

    NavigationEventEffect(uiState.value.onShowFanSaleScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowFanSaleConsumed() } }) { args ->
        viewModel.stopAudio()
        DialogDestinationNavigator.navigateToFanSaleScreen(safeNavigator, args, isOnRootGraph)
    }

    NavigationEventEffect(uiState.value.onShowMyOffersScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowMyOffersConsumed() } }) {
        viewModel.stopAudio()
        DialogDestinationNavigator.navigateToMyOffersScreen(safeNavigator, isOnRootGraph)
    }
    NavigationEventEffect(uiState.value.onShowCancelForwardTicketScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowCancelForwardTicketConsumed() } }
    ) { cancelArgs ->
        viewModel.stopAudio()
        DialogDestinationNavigator.navigateToCancelForwardTicketScreen(
            deviceDependentDialogStyle,
            safeNavigator,
            cancelArgs
        )
    }
    NavigationEventEffect(uiState.value.onShowForwardTicketScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowForwardTicketConsumed() } }
    ) { ticketArgs ->
        viewModel.stopAudio()
        DialogDestinationNavigator.navigateToForwardTicketScreen(
            deviceDependentDialogStyle,
            safeNavigator,
            ticketArgs
        )
    }
    NavigationEventEffect(uiState.value.onShowVenueInfoScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowVenueInfoConsumed() } }
    ) { webViewScreenNavArgs ->
        DialogDestinationNavigator.navigateToWebViewScreen(deviceDependentDialogStyle, safeNavigator, webViewScreenNavArgs)
    }

    NavigationEventEffect(uiState.value.onCloseEventDetailScreen,
        onConsumed = remember(viewModel) { { viewModel.onCloseEventDetailScreenConsumed() } }) {
        onCloseDetailScreen()
    }

    NavigationEventEffect(uiState.value.onShowInfoBottomSheet,
        onConsumed = remember(viewModel) { { viewModel.onShowInfoBottomSheetConsumed() } }
    ) { eventId ->
        InfoBottomSheetNavigator.show(safeNavigator, textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_option), eventId)
    }

    // Pops back to the overview but keeps the overview itself on the back stack.
    ScopedLaunchedEffect(uiState.value.eventIsRemoved) { noEvent ->
        if (noEvent) {
            Log.d(TAG, "---> No tickets for event ${navArgs.tdlEventId}. Event is removed")
            navigator.popBackStack(OverviewScreenDestination, inclusive = false)
        }
    }

    // Re-runs only when the loading state changes. NoEvents closes the screen, and the matching
    // branch below renders nothing in the meantime.
    LaunchedEffect(uiState.value.eventLoadingState) {
        if (uiState.value.eventLoadingState is EventLoadingState.NoEvents) {
            Log.d(TAG, "---> NoEvents for ${navArgs.tdlEventId}, closing detail screen")
            onCloseDetailScreen()
        }
    }

    // Tracks resale visibility each time the routing changes to RESALE, not on every
    // recomposition.
    LaunchedEffect(uiState.value.fanSaleRouting) {
        if (uiState.value.fanSaleRouting == FanSaleRouting.RESALE) {
            viewModel.trackResaleVisible()
        }
    }

    val scrollState = rememberLazyListState()
    val (color, backgroundColor) = rememberColorsFromEvent(uiState.value.event)

    val backButtonDesc = rememberLocalizedTextRes(WalletTextRes.a11y_button_back_hint)

    // inspecting the current alphas for the top-bar, float animation by threshold, offset, lazy list --> alpha for top toolbar
    val topBarThreshold = remember { mutableIntStateOf(300) }
    // Starts at 0 until the top bar is first laid out, so the content gets no top padding on the
    // first frame.
    var scrollOffset by remember { mutableIntStateOf(0) }

    // The pair's first value drives the top bar's background alpha and the second drives the
    // content's toolbar alpha. Both come from the threshold, the bar height and the list scroll
    // position.
    val alphas = calculateComponentAlphaValues(topBarThreshold.intValue,
        scrollOffset,
        scrollState
    )

    // Animates toward the target alpha, so scroll jumps fade instead of snapping.
    val opaqueToTransparentTopToolbarValue by animateFloatAsState(
        alphas.second,
        label = "animation opaque to transparent",
    )
    val animatedTransparentAlphaForToolbar by animateFloatAsState(
        alphas.first,
        label = "animation transparent to opaque",
    )

    // The pixel height is converted to Dp with the current density before it is used as the
    // content's top-bar height.
    val scrollOffsetToDp = LocalDensity.current.run { scrollOffset.toDp() }
    // The event background colour is animated with the animated alpha already applied.
    val animatedToolbarColorToTransparency by animateColorAsState(
        backgroundColor.copy(alpha = animatedTransparentAlphaForToolbar),
        label = "toolbarBackgroundColor",
    )

    val moa = LocalAppUIFeatureToggle.current.isMOA()
    val isInspectionMode = LocalInspectionMode.current
    val venueInfoDesc = rememberLocalizedTextRes(WalletTextRes.detail_info_venue)

    // Logs on every recomposition of this screen.
    Log.d(TAG,"--> EventDetailScreen tdlEventId ${navArgs.tdlEventId}, targetEventLoadingState: ${uiState.value.eventLoadingState}")
    when (uiState.value.eventLoadingState) {
        EventLoadingState.NoEvents -> {

        }
        // Loading and Error both show the loading content with a back action, and no event body.
        EventLoadingState.Loading, is EventLoadingState.Error -> {
            EventLoadingContent(
                modifier = Modifier
                    .background(LocalAppColorScheme.current.background)
                    .fillMaxSize(),
                title = backButtonDesc,
                onBack = remember(onCloseDetailScreen) { { onCloseDetailScreen() } }
            )
        }
        EventLoadingState.Visible -> {
            Box(
                modifier = Modifier.background(LocalAppColorScheme.current.background),
                contentAlignment = Alignment.TopStart
            ) {
                EventDetailContent(
                    modifier = Modifier.fillMaxSize(),
                    lazyListState = scrollState,
                    toolbarAlpha = opaqueToTransparentTopToolbarValue,
                    topAppBarHeight = scrollOffsetToDp,
                    tdlEventId = navArgs.tdlEventId,
                    eventColor = color,
                    backgroundColor = backgroundColor,
                    appLocale = uiState.value.appLocale,
                    onTicketClick = remember(viewModel) {
                        { _, clickTicket ->
                            viewModel.showTicketTabScreen(clickTicket.tdlTicketId)
                        }
                    },
                    onTicketAction = remember(viewModel) { { ticket, cta ->
                        if (ticket?.pass != null && cta != null) {
                            // Taps are ignored unless the ticket has a pass and a CTA is given.
                            viewModel.invokeNavigationEventForTicketAction(ticketActionData = TicketActionData(ticket.tdlTicketId, cta))
                        }
                    } },
                    messagePreviewList = uiState.value.messagePreviewList,
                    onTicketGroupClick = remember(deviceDependentDialogStyle, safeNavigator, uiState) {
                        { groupId -> handleTicketGroupClick(deviceDependentDialogStyle, safeNavigator, uiState, groupId) }
                    },
                    isLoggedIn = uiState.value.loginState.isLoggedIn(),
                    trackingEvent = remember(viewModel) { { event -> viewModel.trackEvent(event) } },
                    ticketGroupWithPassDetails = uiState.value.ticketGroupsWithPassDetails,
                    liveEvent = uiState.value.event,
                    artistDetail = uiState.value.artistInfo,
                    venueDetail = uiState.value.venueInfo,
                    catalogDetail = uiState.value.catalogInfo,
                    fanSaleRouting = uiState.value.fanSaleRouting,
                    isEventCancellationForRefundAllowed = uiState.value.isEventCancellationForRefundAllowed(),
                    onFanSaleClick = remember(uiState, viewModel) {
                        {
                            // The lambda is remembered on the State holder, not its value, so it
                            // reads the current event and routing at click time. It does nothing
                            // while the event is not loaded. RESALE routing sends the RESALE CTA;
                            // any other routing sends FAN_SALE.
                            uiState.value.event?.tdlEventId?.let { tdlEventId ->
                                val fanSaleRoutingTicketCTA =
                                    if (uiState.value.fanSaleRouting == FanSaleRouting.RESALE)
                                        TicketCTA.Basic.RESALE else TicketCTA.Basic.FAN_SALE

                                viewModel.invokeNavigationEventForTicketAction(
                                    ticketId = null,
                                    eventId = tdlEventId,
                                    cta = fanSaleRoutingTicketCTA
                                )
                            }
                        }
                    },
                    onVenueInfoClick = remember(viewModel, moa, isInspectionMode, venueInfoDesc) {
                        { data ->
                            handleVenueInfoClick(viewModel, moa, isInspectionMode, venueInfoDesc, data)
                        }
                    },
                    onArtistInfoClick = remember(uiState, viewModel) {
                        {
                            // Does nothing when no artist id is known.
                            uiState.value.artistInfo?.artistId?.let {
                                viewModel.artistNavigation(it)
                            }
                        }
                    },
                    onPlayAudio = remember(viewModel) {
                        { ticketId, iTunesTrack -> viewModel.playAudio(ticketId, iTunesTrack) }
                    },
                    playingTrackId = uiState.value.playingTrackId,
                    onShowNews = remember(viewModel) {
                        { ticketId, name, artistNews -> viewModel.showNews(ticketId, name, artistNews) }
                    },
                    onTopAppBarHeight = remember { { height -> topBarThreshold.intValue = height } },
                    onCancelForwardClick = remember(uiState, deviceDependentDialogStyle, safeNavigator) {
                        { handleCancelForwardClick(uiState, deviceDependentDialogStyle, safeNavigator) }
                    },
                    onServiceNewsClick = remember(viewModel) { { url -> viewModel.onShowServiceNews(url) } },
                    onOpenAppUrl = remember(deviceDependentDialogStyle, safeNavigator) {
                        { args -> openWebView(deviceDependentDialogStyle, safeNavigator, args) }
                    }
                )
                // Without an event name, the bar uses the scheme's eventImgBG at full alpha
                // instead of the animated event background.
                val topBarColor =
                    uiState.value.event?.name?.let { _ -> animatedToolbarColorToTransparency } ?: LocalAppColorScheme.current.eventImgBG
                EventDetailContentTopAppBar(
                    topBarBackgroundColor = topBarColor,
                    alpha = if (uiState.value.event?.name != null) animatedTransparentAlphaForToolbar else 1f,
                    state = uiState.value,
                    eventColor = color,
                    title = backButtonDesc,
                    onBack = remember(onCloseDetailScreen) { { onCloseDetailScreen() } },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .onGloballyPositioned {
                            // The measured top-bar height in pixels feeds both the alpha
                            // calculation and the content's top padding. Each new layout size
                            // triggers recomposition with the new offset.
                            scrollOffset = it.size.height
                        }
                )
                (uiState.value.eventLoadingState as? EventLoadingState.Error)?.errorMessage?.let { sdkErrorMessage ->
                    Log.d(TAG, "--> Show error dialog")
                    ErrorDialog(
                        message = rememberLocalizedSDKException(exception = WalletTranslatable.SDKErrorMessageResource(sdkErrorMessage)),
                        onDismiss = remember(viewModel) { { viewModel.onEventLoadingErrorConsumed() } }
                    )
                }
            }
        }
    }
}
