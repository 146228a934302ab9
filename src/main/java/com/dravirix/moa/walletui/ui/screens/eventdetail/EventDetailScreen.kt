/*
 * Renders the detail screen for one live event from the state flow of EventDetailScreenViewModel.
 * The loading state decides the body: nothing for NoEvents, a shimmering placeholder for Loading
 * or Error, or the scrolling detail list with a top bar laid over it for Visible. Navigation
 * requests arrive as one-shot events in the state. Each one is handled by a NavigationEventEffect
 * that navigates and then reports the event consumed, and most of them stop audio first. The list
 * is built by a LazyListScope builder that adds items only when the MOA toggle, the event, the
 * tickets or the catalog data call for them. The measured heights of the top bar and of the first
 * item, together with the list's scroll position, feed an alpha calculation that fades the header
 * out while the toolbar fades in.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.isSystemInDarkTheme
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.i18n.rememberTextResourceMapper
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatView
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedSDKException
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.dravirix.moa.walletui.ui.navigation.localAppDisplayInformation
import com.dravirix.moa.walletui.ui.rememberAttributedTitle
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavigator
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialog
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.EventLoadingState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistPlaylistView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ServiceNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.VenueInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.DetailEventInfoP24View
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.SeatMapInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.valentinilk.shimmer.shimmer
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

private const val DETAIL_CONTENT_TAG = "EventDetailContent"
private const val TAG = "EventDetailScreen"

/**
 * Root of the screen. It collects the state, wires the navigation effects and picks a body from
 * eventLoadingState. viewModel and textResourceMapper default to Koin injection, so callers can
 * pass their own. onCloseDetailScreen is reached from three places: the close event, the NoEvents
 * state and both back buttons.
 */
@Composable
fun EventDetailScreen(
    navigator: DestinationsNavigator,
    navArgs: EventDetailScreenNavArgs,
    viewModel: EventDetailScreenViewModel = koinViewModel(),
    textResourceMapper: TextResourceMapper = koinInject(),
    onCloseDetailScreen: () -> Unit,
) {
    // The state is kept as a State object rather than a delegated value. Lambdas remembered with
    // uiState as a key keep a stable identity and still read the latest value when they are
    // invoked, not the value seen at composition.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    val appDisplayInformation = LocalAppDisplayInformation.current
    // The dialog style is passed to every DialogDestinationNavigator route below that takes one,
    // so dialogs can be shown differently depending on the device.
    val deviceDependentDialogStyle = appDisplayInformation.deviceDependentDialogStyle
    // True when the detail graph is not active. The fan sale, offers and info sheet routes use it
    // to pick the graph.
    val isOnRootGraph = !appDisplayInformation.isDetailGraphActive()

    val owner = LocalLifecycleOwner.current
    // Rebuilt only when the navigator or the lifecycle owner changes. Every dialog route goes
    // through this wrapper, while the ticket tab route and popBackStack use the raw navigator
    // directly.
    val safeNavigator = remember(navigator, owner) {
        SafeNavigator(navigator, owner)
    }

    // Keyed on Unit, so the effect is set up once per entry into composition. Disposal stops any
    // audio started through onITunesClicked, so playback does not outlive the screen.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.stopAudio()
        }
    }

    // Each NavigationEventEffect runs its block when the state carries an event and then calls
    // onConsumed, so the view model can clear the event and it does not fire again. The onConsumed
    // lambdas are remembered on viewModel to keep their identity stable across recompositions.
    NavigationEventEffect(uiState.value.onShowTicketTab,
        onConsumed = remember(viewModel) { { viewModel.onShowTicketTabConsumed() } }) { tdlTicketId ->
        viewModel.stopAudio()
        // When the state has no event yet, the event id falls back to an empty string.
        // isFromDeepLink is forwarded from the screen's own arguments.
        navigator.navigate(
            DetailPaneTicketTabScreenDestination(
                tdlTicketId = tdlTicketId,
                tdlEventId = uiState.value.event?.tdlEventId.orEmpty(),
                isFromDeepLink = navArgs.isFromDeepLink
            )
        )
    }

    // Fan sale, my offers and the info bottom sheet all receive isOnRootGraph so they can pick a
    // graph. The two forward-ticket routes receive the dialog style instead.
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
    // The cancel-forward and forward routes differ only in their event, their arguments and their
    // navigator call. Both stop audio before navigating.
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
    // The venue info event opens a web view with the arguments the view model built. Unlike the
    // ticket routes above, this handler does not call stopAudio.
    NavigationEventEffect(uiState.value.onShowVenueInfoScreen,
        onConsumed = remember(viewModel) { { viewModel.onShowVenueInfoConsumed() } }
    ) { webViewScreenNavArgs ->
        DialogDestinationNavigator.navigateToWebViewScreen(deviceDependentDialogStyle, safeNavigator, webViewScreenNavArgs)
    }

    NavigationEventEffect(uiState.value.onCloseEventDetailScreen,
        onConsumed = remember(viewModel) { { viewModel.onCloseEventDetailScreenConsumed() } }) {
        onCloseDetailScreen()
    }

    // The sheet title is mapped from a text resource at the moment the event fires. The event id
    // comes from the event payload.
    NavigationEventEffect(uiState.value.onShowInfoBottomSheet,
        onConsumed = remember(viewModel) { { viewModel.onShowInfoBottomSheetConsumed() } }
    ) { eventId ->
        InfoBottomSheetNavigator.show(safeNavigator, textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_option), eventId, isOnRootGraph)
    }

    // ScopedLaunchedEffect hands the current eventIsRemoved value to the block and re-runs it when
    // that value changes. A true value pops back to the overview destination, and inclusive =
    // false leaves the overview itself on the stack.
    ScopedLaunchedEffect(uiState.value.eventIsRemoved) { noEvent ->
        if (noEvent) {
            Log.d(TAG, "---> No tickets for event ${navArgs.tdlEventId}. Event is removed")
            navigator.popBackStack(OverviewScreenDestination, inclusive = false)
        }
    }

    // Keyed on the loading state, so the block runs once for each change of state, not on every
    // recomposition. The when block further down draws nothing for NoEvents and relies on this
    // effect to close the screen.
    LaunchedEffect(uiState.value.eventLoadingState) {
        if (uiState.value.eventLoadingState is EventLoadingState.NoEvents) {
            Log.d(TAG, "---> NoEvents for ${navArgs.tdlEventId}, closing detail screen")
            onCloseDetailScreen()
        }
    }

    // Reports resale visibility only when the routing changes to RESALE. A later recomposition
    // with the same routing does not track it again.
    LaunchedEffect(uiState.value.fanSaleRouting) {
        if (uiState.value.fanSaleRouting == FanSaleRouting.RESALE) {
            viewModel.trackResaleVisible()
        }
    }

    // One list state is shared by three users: the detail list, the alpha calculation and
    // ScrollToTopEvaluator. Replacing it in one place would separate the scroll position from the
    // fades.
    val scrollState = rememberLazyListState()
    // Foreground and background colours come from the event. The background colour is also the
    // base of the toolbar colour animated further down.
    val (color, backgroundColor) = rememberColorsFromEvent(uiState.value.event)

    val backButtonDesc = rememberLocalizedTextRes(WalletTextRes.a11y_button_back_hint)

    // inspecting the current alphas for the top-bar, float animation by threshold, offset, lazy list --> alpha for top toolbar
    val topBarThreshold = remember { mutableIntStateOf(300) }
    // Holds the top bar's measured height in pixels, written by onGloballyPositioned on the bar.
    // It is passed both as the top bar height to the alpha calculation and, converted to Dp, as
    // the toolbar height given to the list.
    var scrollOffset by remember { mutableIntStateOf(0) }

    // The first value fades the toolbar in and the second fades the header content out. Both shift
    // whenever the threshold, the bar height or the list's scroll position changes.
    val alphas = calculateComponentAlphaValues(topBarThreshold.intValue,
        scrollOffset,
        scrollState
    )

    // The animated fade-out value becomes contentTransparency, which detailEventItem passes to
    // DetailEventView as scrollProgress.
    val opaqueToTransparentTopToolbarValue by animateFloatAsState(
        alphas.second,
        label = "animation opaque to transparent",
    )
    // The animated fade-in value drives two things: the toolbar title's alpha and the alpha of the
    // toolbar background colour.
    val animatedTransparentAlphaForToolbar by animateFloatAsState(
        alphas.first,
        label = "animation transparent to opaque",
    )

    // Converts the bar's pixel height to Dp with the current density. The result sizes the spacer
    // above the content and offsets the event header below the overlaid bar.
    val scrollOffsetToDp = LocalDensity.current.run { scrollOffset.toDp() }
    // The colour already carries an animated alpha and is animated again as a colour, so changes
    // in the event's background colour also transition smoothly.
    val animatedToolbarColorToTransparency by animateColorAsState(
        backgroundColor.copy(alpha = animatedTransparentAlphaForToolbar),
        label = "toolbarBackgroundColor",
    )

    // The MOA toggle, inspection mode and the localized venue title are captured here. They become
    // keys of the remembered venue-click lambda, so that lambda is rebuilt when any of them
    // changes.
    val moa = LocalAppUIFeatureToggle.current.isMOA()
    val isInspectionMode = LocalInspectionMode.current
    val venueInfoDesc = rememberLocalizedTextRes(WalletTextRes.detail_info_venue)

    Log.d(TAG,"--> EventDetailScreen tdlEventId ${navArgs.tdlEventId}, targetEventLoadingState: ${uiState.value.eventLoadingState}")
    // NoEvents draws nothing here, because the LaunchedEffect above calls onCloseDetailScreen for
    // that state.
    when (uiState.value.eventLoadingState) {
        EventLoadingState.NoEvents -> {

        }
        // Loading and Error share the placeholder. For Error with a non-null message, an
        // ErrorDialog is drawn on top, and dismissing it tells the view model the error was
        // consumed.
        EventLoadingState.Loading, is EventLoadingState.Error -> {
            EventLoadingContent(
                modifier = Modifier
                    .background(LocalAppColorScheme.current.background)
                    .fillMaxSize(),
                backButtonHint = backButtonDesc,
                onNavBack = remember(onCloseDetailScreen) { { onCloseDetailScreen() } }
            )
            (uiState.value.eventLoadingState as? EventLoadingState.Error)?.errorMessage?.let { sdkErrorMessage ->
                Log.d(TAG, "--> Show error dialog")
                ErrorDialog(
                    errorDescription = rememberLocalizedSDKException(WalletTranslatable.SDKErrorMessageResource(sdkErrorMessage)),
                    onDismissRequest = remember(viewModel) { { viewModel.onEventLoadingErrorConsumed() } }
                )
            }
        }
        // Inside the Box the list is drawn first and the top bar second, so the bar overlays the
        // list's top and the list scrolls underneath it.
        EventLoadingState.Visible -> {
            Box(
                modifier = Modifier.background(LocalAppColorScheme.current.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The ticket click ignores its first argument, the event id, and opens the ticket
                // tab by the ticket's tdlTicketId.
                EventDetailContent(
                    modifier = Modifier.fillMaxSize(),
                    lazyListState = scrollState,
                    contentTransparency = opaqueToTransparentTopToolbarValue,
                    toolbarHeight = scrollOffsetToDp,
                    tdlEventId = navArgs.tdlEventId,
                    fgColor = color,
                    bgColor = backgroundColor,
                    appLocale = uiState.value.appLocale,
                    onTicketClicked = remember(viewModel) {
                        { _, clickTicket ->
                            viewModel.showTicketTabScreen(clickTicket.tdlTicketId)
                        }
                    },
                    onTicketTransferClicked = remember(viewModel) { { ticket, cta ->
                        if (ticket?.pass != null && cta != null) {
                            // The action runs only when the ticket has a pass and a CTA is
                            // present. Otherwise the tap does nothing.
                            viewModel.invokeNavigationEventForTicketAction(ticketActionData = TicketActionData(ticket.tdlTicketId, cta))
                        }
                    } },
                    messagePreviewList = uiState.value.messagePreviewList,
                    onNavigateToMessageHub = remember(deviceDependentDialogStyle, safeNavigator, uiState) {
                        { messageId -> navigateToMessageHubInfoAction(deviceDependentDialogStyle, safeNavigator, uiState, messageId) }
                    },
                    isLoggedIn = uiState.value.loginState.isLoggedIn(),
                    onTrackEvent = remember(viewModel) { { event -> viewModel.trackEvent(event) } },
                    groupedTicketList = uiState.value.ticketGroupsWithPassDetails,
                    event = uiState.value.event,
                    artistInfo = uiState.value.artistInfo,
                    venueInfo = uiState.value.venueInfo,
                    catalogInfo = uiState.value.catalogInfo,
                    fanSaleRouting = uiState.value.fanSaleRouting,
                    isEventCancellationForRefundAllowed = uiState.value.isEventCancellationForRefundAllowed,
                    onShowFanSale = remember(uiState, viewModel) {
                        {
                            // Nothing happens while the event has no tdlEventId. A RESALE routing
                            // sends the RESALE CTA, and every other routing, null included, sends
                            // FAN_SALE. The call carries no ticket id because it applies to the
                            // whole event.
                            uiState.value.event?.tdlEventId?.let { tdlEventId ->
                                val fanSaleRoutingTicketCTA =
                                    if (uiState.value.fanSaleRouting == FanSaleRouting.RESALE)
                                        TicketCTA.Basic.RESALE else TicketCTA.Basic.FAN_SALE

                                viewModel.invokeNavigationEventForTicketAction(
                                    tdlTicketId = null,
                                    tdlEventId = tdlEventId,
                                    ticketCTA = fanSaleRoutingTicketCTA
                                )
                            }
                        }
                    },
                    onVenueInfoClicked = remember(viewModel, moa, isInspectionMode, venueInfoDesc) {
                        { data ->
                            navigateToVenueInfoAction(viewModel, moa, isInspectionMode, venueInfoDesc, data)
                        }
                    },
                    onArtistInfoClicked = remember(uiState, viewModel) {
                        {
                            // Artist navigation is skipped when there is no artist info or it has
                            // no artistId.
                            uiState.value.artistInfo?.artistId?.let {
                                viewModel.artistNavigation(it)
                            }
                        }
                    },
                    onITunesClicked = remember(viewModel) {
                        { ticketId, iTunesTrack -> viewModel.playAudio(ticketId, iTunesTrack) }
                    },
                    playedTrackId = uiState.value.playingTrackId,
                    onNewsClicked = remember(viewModel) {
                        { ticketId, name, artistNews -> viewModel.showNews(ticketId, name, artistNews) }
                    },
                    onFirstItemHeightUpdated = remember { { height -> topBarThreshold.intValue = height } },
                    onShowTicketCancellationSelectionForEvent = remember(uiState, deviceDependentDialogStyle, safeNavigator) {
                        { navigateToCancellationAction(uiState, deviceDependentDialogStyle, safeNavigator) }
                    },
                    onShowServiceNews = remember(viewModel) { { url -> viewModel.onShowServiceNews(url) } },
                    onShowWebView = remember(deviceDependentDialogStyle, safeNavigator) {
                        { args -> navigateToWebViewAction(deviceDependentDialogStyle, safeNavigator, args) }
                    }
                )
                // While the event has a name, the bar uses the animated, fading colour. Without a
                // name it uses the solid eventImgBG colour with alpha 1, because the list then
                // starts with a plain spacer and has no header to fade against.
                val topBarColor =
                    uiState.value.event?.name?.let { _ -> animatedToolbarColorToTransparency } ?: LocalAppColorScheme.current.eventImgBG
                // The bar is aligned to the top of the Box. Its measured height feeds
                // scrollOffset, which in turn sets the spacer height, the header offset and the
                // top bar height used in the alpha maths.
                EventDetailContentTopAppBar(
                    toolbarBackgroundColor = topBarColor,
                    toolbarAlphaAnimated = if (uiState.value.event?.name != null) animatedTransparentAlphaForToolbar else 1f,
                    uiState = uiState.value,
                    fgColor = color,
                    backButtonHint = backButtonDesc,
                    onNavBack = remember(onCloseDetailScreen) { { onCloseDetailScreen() } },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .onGloballyPositioned {
                            // Written on every layout pass. A new height changes the state and
                            // recomposes the screen with the new offset.
                            scrollOffset = it.size.height
                        }
                )
                (uiState.value.eventLoadingState as? EventLoadingState.Error)?.errorMessage?.let { sdkErrorMessage ->
                    Log.d(TAG, "--> Show error dialog")
                    // A load error can also arrive while content is visible. The same dialog is
                    // then shown over the list, and dismissing it consumes the error.
                    ErrorDialog(
                        errorDescription = rememberLocalizedSDKException(WalletTranslatable.SDKErrorMessageResource(sdkErrorMessage)),
                        onDismissRequest = remember(viewModel) { { viewModel.onEventLoadingErrorConsumed() } }
                    )
                }
            }
        }
    }
}

/**
 * Placeholder shown while loading: one shimmering 250dp header bar, a wider title bar and ten
 * shorter line bars. The modifier passed in is applied to the LazyColumn and also to the header's
 * TopAppBar, ahead of the bar's own shimmer, colour and size modifiers.
 */
@Composable
private fun EventLoadingContent(
    modifier: Modifier = Modifier,
    backButtonHint: String,
    onNavBack: () -> Unit
) {
    LazyColumn(modifier = modifier) {
        item(key = "loadingHeader") {
            TopAppBar(
                title = { AppLogo() },
                modifier = modifier
                    .shimmer()
                    .background(WalletColors.frenchGrey)
                    .fillMaxWidth()
                    .height(250.dp)
                    .fillMaxWidth(),
                navigationIcon = {
                    // The back button is hidden when the screen is shown in split mode
                    if (!LocalAppDisplayInformation.current.isSplitMode) {
                        // The semantics block adds an accessibility click action labelled with the
                        // back hint. Returning true reports the action as handled. The icon has no
                        // content description, so this label is what assistive services announce.
                        IconButton(
                            modifier = Modifier.semantics {
                                role = Role.Button
                                onClick(label = backButtonHint) {
                                    onNavBack()
                                    true
                                }
                            },
                            onClick = { onNavBack() }
                        ) { Icon(imageVector = VectorIcons.Back, contentDescription = null) }
                    }
                },
                colors = TopAppBarColors(
                    containerColor = WalletColors.frenchGrey,
                    navigationIconContentColor = LocalAppColorScheme.current.foreground,
                    titleContentColor = Color.Transparent,
                    actionIconContentColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                )
            )
        }
        // The title bar is keyed "titleShape". The ten line bars below have no keys, so the list
        // falls back to their positions.
        item(key = "titleShape") { TextShimmerShape(height = 36.dp, widthFraction = 0.9f) }
        items(10) { TextShimmerShape(height = 32.dp, widthFraction = 0.7f) }
    }
}

/**
 * Draws one grey placeholder bar of the given height. widthFraction sets its share of the
 * available width, so 0.7f fills seventy percent. The background is painted in the extraSmall
 * shape.
 */
@Composable
private fun TextShimmerShape(
    height: Dp,
    widthFraction: Float,
    color: Color = WalletColors.frenchGrey
) {
    Box(
        modifier = Modifier
            .background(color, LocalAppShapes.current.extraSmall)
            .clip(LocalAppShapes.current.medium)
            .fillMaxWidth(widthFraction)
            .height(height)
    )
}

// The event detail screen's list builder. It adds the event header, ticket groups, seat map,
// souvenir, fan sale, FAQ, venue, artist and sponsor items to the lazy column.
private fun LazyListScope.eventDetailContent(
    isMOA: Boolean,
    ticketGroupList: List<TicketGroupWithPassDetails>,
    eventInfo: LiveEvent?,
    artistInfo: ArtistDetailModel?,
    venueInfo: VenueDetailModel?,
    messagePreviewList: List<Message>,
    isLoggedIn: Boolean,
    isFansaleEventEnable: Boolean,
    onShowFanSale: () -> Unit,
    appLocale: Locale,
    contentTransparency: Float,
    toolbarHeight: Dp,
    tdlEventId: String,
    fgColor: Color,
    bgColor: Color,
    fanSaleRoutingData: FanSaleRouting?,
    isEventCancellationForRefundAllowed: Boolean,
    catalogDetailInfo: CatalogDetailModel?,
    timeFormatter: AndroidTimeFormatter,
    isPreview: Boolean,
    onTicketClicked: (String, Ticket) -> Unit,
    onShowServiceNews: (String) -> Unit,
    onNavigateToMessageHub: (String) -> Unit,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    onArtistInfoClicked: () -> Unit,
    onTicketTransferClicked: (Ticket, TicketCTA) -> Unit,
    onNewsClicked: (Int, String, ArtistNews) -> Unit,
    onITunesClicked: (Int, ITunesTrack) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    highlightedItunesTrackId: String?,
    onFirstItemHeightUpdated: (Int) -> Unit,
    showSouvenirSection: Boolean,
    onShowTicketCancellationSelectionForEvent: () -> Unit,
    onShowWebView: (WebViewScreenNavArgs) -> Unit,
) {
    // The two conditions at the top of the list are complementary, so exactly one of them adds an
    // item. When there is no event name, a spacer as tall as the overlaid top bar keeps the first
    // real content below the bar.
    if (eventInfo?.name == null) {
        item(key = "EventNameSpacer") {
            VerticalSpacer(toolbarHeight)
        }
    }

    if (eventInfo != null && eventInfo.name != null) {
        item(key = "DetailEventView") {
            // The header gets the toolbar height so its content can start below the overlaid bar.
            // It also reports its own height, which becomes the fade threshold.
            detailEventItem(onFirstItemHeightUpdated, toolbarHeight, eventInfo, contentTransparency, appLocale, fgColor, bgColor)
        }
    }

    // Service news appears only in MOA mode, and only when catalog data with non-null serviceNews
    // is present.
    if (isMOA && catalogDetailInfo != null) {
        val serviceNews = catalogDetailInfo.serviceNews
        if (serviceNews != null) {
            item(key = "ServiceNewsView") {
                ServiceNewsView(
                    onShowServiceNews, serviceNews, Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.big)
                )
            }
        }
    }

    // The event-wide cancellation button is MOA-only and depends on a refund-cancellation flag
    // computed elsewhere.
    if (isMOA && isEventCancellationForRefundAllowed) {
        item(key = "TicketCancellationButtonView") {
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_send_button),
                onClick = { onShowTicketCancellationSelectionForEvent() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
                    .padding(top = LocalAppSizes.current.default)
            )
        }
    }

    // Message previews are added only when at least one exists. animateItem animates the item's
    // appearance and position changes inside the list.
    if (messagePreviewList.isNotEmpty()) {
        item(key = "MessageHubShortsGroup") {
            MessageHubInfoListView(messagePreviewList, onNavigateToMessageHub, Modifier
                .fillMaxWidth()
                .animateItem())
        }
    }

    // Active groups first, then (after the seat map) every other group.
    ticketGroupItems(ticketGroupList, active = true, tdlEventId, onTicketClicked, onTicketTransferClicked) {
        // Active groups always get the huge top spacer. Keys carry the group type, so each active
        // group's spacer key is distinct.
        item(key = "ActiveTicketsHeaderTopSpacer_${it.ticketGroupType}") { VerticalSpacer(LocalAppSizes.current.huge) }
    }

    // takeIf yields null in MOA mode or for an empty URL. showSeatMap is therefore false in either
    // case, and none of the three seat map items is added.
    val seatMapUrl = eventInfo?.seatmapUrl?.takeIf { !isMOA && it.isNotEmpty() }
    val showSeatMap = seatMapUrl != null
    if (seatMapUrl != null) {
        item(key = "SeatMapTopSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
        item(key = "SeatMapInfoSection") {
            SeatMapInfoView(
                imagePath = seatMapUrl,
                backgroundColor = bgColor,
                cellHighlightColor = fgColor,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
        item(key = "SeatMapBottomSpacer") { VerticalSpacer(LocalAppSizes.current.default) }
    }

    // Inactive groups get a smaller spacer when the seat map was shown, because the seat map's
    // bottom spacer already sits above them. With a seat map, two default spacers precede the
    // group. Without one, a single huge spacer does.
    ticketGroupItems(ticketGroupList, active = false, tdlEventId, onTicketClicked, onTicketTransferClicked) {
        item(key = "InActiveTicketsHeaderTopSpacer_${it.ticketGroupType}") {
            VerticalSpacer(if (showSeatMap) LocalAppSizes.current.default else LocalAppSizes.current.huge)
        }
    }

    // The souvenir section is never added in MOA mode. In the other mode it depends on
    // showSouvenirSection, which EventDetailContent computes.
    if (!isMOA && showSouvenirSection) {
        item(key = "SouvenirTopSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
        item(key = "SouvenirTicketView") {
            SouvenirTicketView(
                onClick = { uri -> onShowWebView(WebViewScreenNavArgs(webUrl = uri.toString(), title = "", action = WebViewAction.WEB_PAGE)) },
                trackingEventKey = onTrackEvent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    // The fan sale block needs a routing, the feature and a logged-in user all at once.
    if (fanSaleRoutingData != null && isFansaleEventEnable && isLoggedIn) {
        item(key = "FanSaleTopSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
        item(key = "FanSaleView") {
            // Any routing other than RESALE gets the fan sale title, text and button label.
            val isResale = fanSaleRoutingData == FanSaleRouting.RESALE
            // The three texts are localized independently, each picking the resale or fan sale
            // resource from the same isResale flag.
            FanSaleView(
                header = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_title else WalletTextRes.detail_fansale_title),
                text = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_text else WalletTextRes.detail_fansale_text),
                button = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_button_text else WalletTextRes.detail_fansale_button_text),
                onFanSaleClicked = { onShowFanSale() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    // The FAQ button is added only outside MOA mode, always preceded by a huge spacer.
    if (!isMOA) {
        item(key = "FAQSectionTopSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
        item(key = "FAQSection") {
            FAQButtonView(
                onTrackEvent, Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    // Whether the venue section appears depends only on the event having a venue, not on
    // venueInfo. The keys carry the MOA prefix, but the section is added in both modes.
    val eventVenue = eventInfo?.venue
    if (eventVenue != null) {
        // When no venue detail model is supplied, a minimal one is built from the event's own
        // venue id and name, so the venue section still shows.
        val venue = venueInfo ?: VenueDetailModel(
            venueId = eventVenue.id, venueName = eventVenue.name, parking = null, barrierFree = null,
            transport = null, address = null, geoLocation = null,
        )
        item(key = "MOAVenueInfoTopSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
        item(key = "MOAVenueInfoView") {
            VenueInfoView(venue, eventVenue, onVenueInfoClicked, Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default))
        }
    }

    // A single item holds a spacer, the centred title, another spacer and the artist view, so they
    // scroll and animate as one unit.
    if (isMOA && artistInfo != null) {
        item(key = "ArtistInfo") {
            VerticalSpacer(LocalAppSizes.current.big)
            WalletText(
                rememberLocalizedTextRes(WalletTextRes.detail_event_title),
                Modifier.padding(horizontal = LocalAppSizes.current.default),
                style = LocalAppTypography.current.h1,
                color = LocalAppColorScheme.current.typo,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(LocalAppSizes.current.big)
            ArtistInfoView(artistInfo, onArtistInfoClicked, Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(top = LocalAppSizes.current.default))
        }
    }

    val show = catalogDetailInfo?.seriesText
    if (show != null) {
        // Falls back to the event name when the event has no artist or the artist has no name.
        val artistName = eventInfo?.artist?.name ?: eventInfo?.name
        item(key = "DetailEventInfoView") {
            // Both variants receive the same series text and artist name. Only the view and its
            // top padding differ: big in MOA mode, xl otherwise.
            if (isMOA) {
                DetailEventInfoView(
                    show, artistName, Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.big)
                )
            } else {
                DetailEventInfoP24View(
                    show, artistName, Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.xl)
                )
            }
        }
    }

    // In MOA mode, the playlist and news items appear only when their lists are non-null and
    // non-empty, because comparing with true treats null as false. The list then ends with a
    // spacer. Outside MOA mode, the list ends with the sponsors banner instead.
    if (isMOA) {
        if (artistInfo != null) {
            if (artistInfo.iTunesArtist?.tracks?.isNotEmpty() == true) {
                item(key = "ArtistPlaylistView") {
                    ArtistPlaylistView(
                        artistInfo, onITunesClicked, highlightedItunesTrackId,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.big)
                    )
                }
            }

            if (artistInfo.news?.isNotEmpty() == true) {
                item(key = "ArtistNewsView") {
                    artistNewsItem(artistInfo, onNewsClicked)
                }
            }
        }

        item(key = "BottomSpacer") { VerticalSpacer(LocalAppSizes.current.huge) }
    } else {
        // The banner variant is chosen from the system dark theme at composition, so a theme
        // switch recomposes the item with the other banner.
        item(key = "SponsorsView") {
            VerticalSpacer(LocalAppSizes.current.sponsorsVSpacing)
            SponsorsView(
                P24InfoProvider.getSponsorBanner(isSystemInDarkTheme()),
                onTrackEvent,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The ticket groups of one kind (active or not): per non-empty group the top spacer that
 * [topSpacer] adds, its header and its tickets. Keys carry the group type, so group types must be
 * unique within [groups].
 */
private fun LazyListScope.ticketGroupItems(
    groups: List<TicketGroupWithPassDetails>,
    active: Boolean,
    tdlEventId: String,
    onTicketClicked: (String, Ticket) -> Unit,
    onTicketTransferClicked: (Ticket, TicketCTA) -> Unit,
    topSpacer: LazyListScope.(TicketGroupWithPassDetails) -> Unit,
) {
    // index is the group's position in the full list, not among the filtered groups.
    // GroupHeaderView shows its extra subtitle only at index 0. With groups [inactive, active],
    // the inactive group gets the subtitle and the active group, at index 1, does not.
    groups.forEachIndexed { index, ticketGroup ->
        if ((ticketGroup.ticketGroupType == TicketGroupingType.active) != active) return@forEachIndexed
        val ticketList = ticketGroup.ticketsWithPassDescription
        // A group with no tickets adds nothing, not even its top spacer, so no empty headers
        // appear.
        if (ticketList.isEmpty()) return@forEachIndexed
        // The caller's lambda adds the spacer before the header, so the active and inactive passes
        // can use different spacer keys and sizes.
        topSpacer(ticketGroup)
        item(key = "groupHeaderView_${ticketGroup.ticketGroupType}") {
            GroupHeaderView(ticketGroup, ticketGroup.detailTicketGroupHeader, index)
        }
        item(key = "TicketsHeaderBottomSpacer_${ticketGroup.ticketGroupType}") {
            VerticalSpacer(LocalAppSizes.current.default)
        }
        // Adding the item index keeps keys distinct when one tdlTicketId appears twice in a group.
        itemsIndexed(
            items = ticketList,
            key = { itemIndex, ticket -> "${ticket.ticket.tdlTicketId}_$itemIndex" }
        ) { _, ticket ->
            TicketItem(ticket, tdlEventId, onTicketClicked, onTicketTransferClicked)
        }
    }
}

/** One ticket of a group: its seat, a tap opens it, its action (if any) runs the ticket's CTA. */
@Composable
private fun TicketItem(
    ticketWithPass: TicketWithPassDescription,
    tdlEventId: String,
    onTicketClicked: (String, Ticket) -> Unit,
    onTicketTransferClicked: (Ticket, TicketCTA) -> Unit,
) {
    val ticket = ticketWithPass.ticket
    val mapper = rememberTextResourceMapper()
    // A tap on the card reports the screen's event id together with the ticket. The card's action
    // button, further in, has its own click handler.
    WalletCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
        onClick = { onTicketClicked(tdlEventId, ticket) },
    ) {
        Column(modifier = Modifier.padding(LocalAppSizes.current.default)) {
            // The seat text is derived from the ticket's print data and drawn with the header
            // colour as primary and the body colour as secondary.
            SeatView(
                primaryColor = LocalAppColorScheme.current.typoHeader,
                secondaryColor = LocalAppColorScheme.current.typo,
                seatingInfo = SeatingInfo.fromPrintData(ticket.printData),
                modifier = Modifier.fillMaxWidth(),
            )
            // The state line appears only when the pass description has one. Its mapping is
            // remembered per mapper and text.
            ticketWithPass.passDescription.stateText?.let {
                WalletText(text = remember(mapper, it) { mapper.mapToText(it) }, style = LocalAppTypography.current.bodySmall)
            }
            ticketWithPass.passDescription.actionInfo?.let { actionInfo ->
                val label = actionInfo.infoText?.let { remember(mapper, it) { mapper.mapToText(it) } }
                if (label != null) {
                    WalletPrimaryButton(
                        text = label,
                        onClick = { onTicketTransferClicked(ticket, actionInfo.ticketActions) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalAppSizes.current.small),
                    )
                }
            }
        }
    }
}

/**
 * Shows the event header. In split mode no top bar overlays the list, so no offset is applied.
 * Otherwise the header is pushed down by the bar's height. Each layout pass reports the measured
 * height, which EventDetailScreen stores as the fade threshold.
 */
@Composable
private fun LazyItemScope.detailEventItem(
    onHeightChange: (Int) -> Unit,
    eventHeaderHeight: Dp,
    event: LiveEvent,
    scrollProgress: Float,
    currentDeviceLocale: Locale,
    topColor: Color,
    bottomColor: Color,
) {
    val isSplitMode: Boolean = LocalAppDisplayInformation.current.isSplitMode
    DetailEventView(
        scrollProgress = scrollProgress,
        statusBarHeightDP = if (isSplitMode) 0.dp else eventHeaderHeight,
        event = event,
        appLocale = currentDeviceLocale,
        topColor = topColor,
        bottomColor = bottomColor,
        forLocation = false,
        modifier = Modifier.onGloballyPositioned {
            onHeightChange(it.size.height)
        },
    )
}

/**
 * Adds the artist id as the second callback argument, using an empty string when artistId is null.
 */
@Composable
private fun LazyItemScope.artistNewsItem(
    artistModelModel: ArtistDetailModel,
    onNewsClick: (Int, String, ArtistNews) -> Unit,
) {
    ArtistNewsView(
        artistModelModel,
        onNewsClicked = { id, news ->
            onNewsClick(id, artistModelModel.artistId.orEmpty(), news)
        },
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = LocalAppSizes.current.default)
            .padding(top = LocalAppSizes.current.xl)
    )
}

/**
 * Header row for one ticket group: the mapped title on the left, plus an optional subheader
 * formatted with the group's count as its single argument. The extra subtitle below appears only
 * for the group whose position in the full list is 0.
 */
@Composable
private fun GroupHeaderView(
    groupWithPassDetails: TicketGroupWithPassDetails,
    detailSubHeader: DetailSubHeader,
    index: Int,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalAppSizes.current.default)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            WalletText(
                text = rememberTextResourceMapper().let { remember(it, detailSubHeader) { it.mapToText(detailSubHeader.header) } },
                modifier = Modifier.weight(1f),
                style = LocalAppTypography.current.specialTitle,
                color = LocalAppColorScheme.current.typoHeader
            )
            detailSubHeader.subheader?.let {
                val mapper = rememberTextResourceMapper()
                WalletText(
                    text = remember(mapper, it, detailSubHeader.count) { mapper.mapToText(it, listOf(detailSubHeader.count.toString())) },
                    modifier = Modifier.padding(start = LocalAppSizes.current.default),
                    style = LocalAppTypography.current.bodyMedium,
                )
            }
        }
        if (index == 0) {
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.detail_ticketgroup_subtitle),
                style = LocalAppTypography.current.bodyLargeExtraLineHeight,
                color = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Each effect is keyed on a boolean, so it fires on first composition if the list is already
 * non-empty, and again each time the list goes from empty to non-empty. Changes that keep a list
 * non-empty, or that empty it, do not scroll. Tickets arriving while messages already exist still
 * scroll to item 0.
 */
@Composable
private fun ScrollToTopEvaluator(
    ticketGroups: List<TicketGroupWithPassDetails>,
    messages: List<Message>,
    lazyListState: LazyListState,
) {
    val hasTickets = ticketGroups.isNotEmpty()
    val hasMessages = messages.isNotEmpty()

    // Jump back to the first item whenever tickets or messages become available
    LaunchedEffect(hasTickets) {
        if (hasTickets) {
            lazyListState.scrollToItem(0)
        }
    }

    LaunchedEffect(hasMessages) {
        if (hasMessages) {
            lazyListState.scrollToItem(0)
        }
    }
}

// Returns two alpha values derived from how far the first list item has been scrolled away
@Composable
private fun calculateComponentAlphaValues(
    firstItemHeight: Int,
    topBarHeight: Int,
    lazyListState: LazyListState,
): Pair<Float, Float> {
    val firstItemAlpha by remember(firstItemHeight, topBarHeight) {
        derivedStateOf {
            calculateAlphaByFirstItemDistance(
                lazyListState.firstVisibleItemIndex,
                lazyListState.firstVisibleItemScrollOffset,
                firstItemHeight - topBarHeight,
            )
        }
    }

    val fadeInAlpha by remember(firstItemAlpha) {
        derivedStateOf {
            // Toolbar fade-in: 0 while the header alpha is above 0.5, rising linearly to 1 as the
            // header alpha reaches 0. A header alpha of 0.2 gives (0.5 - 0.2) * 2 = 0.6.
            if (firstItemAlpha <= 0.5f) {
                (0.5f - firstItemAlpha) * 2.0f
            } else {
                0.0f
            }
        }
    }

    val fadeOutAlpha by remember(firstItemAlpha) {
        derivedStateOf {
            // Content fade-out: 1 at a header alpha of 0.8 or more, 0 at 0.3 or less, linear in
            // between. A header alpha of 0.55 gives (0.55 - 0.3) / 0.5 = 0.5.
            when {
                firstItemAlpha >= 0.8f -> 1.0f
                firstItemAlpha <= 0.3f -> 0.0f
                else -> (firstItemAlpha - 0.3f) / 0.5f
            }
        }
    }

    // The first value is the toolbar fade-in and the second is the content fade-out. Both are
    // clamped to the range 0 to 1 before being returned.
    return fadeInAlpha.coerceIn(0.0f, 1.0f) to fadeOutAlpha.coerceIn(0.0f, 1.0f)
}

// Fades out over the first item's height plus a quarter of it
private fun calculateAlphaByFirstItemDistance(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    firstItemHeight: Int,
): Float {
    // Only applies while the first item is at the top and the distance is positive. With a
    // distance of 400, a quarter is 100 after truncation to Int, so an offset of 200 gives 1 -
    // 200/500 = 0.6. Once the offset reaches the distance, the result is 0.
    if (firstVisibleItemIndex == 0 && firstItemHeight > 0) {
        if (firstVisibleItemScrollOffset < firstItemHeight) {
            return maxOf(
                0.0f,
                1.0f - firstVisibleItemScrollOffset.toFloat() / (firstItemHeight + (firstItemHeight * 0.25f).toInt()),
            )
        }
        return 0.0f
    }
    // Once any later item is first, the header counts as fully scrolled away. Index 0 with a
    // distance of 0 or less falls through to 1, which keeps the header fully visible, as happens
    // when the bar is at least as tall as the header.
    if (firstVisibleItemIndex >= 1) {
        return 0.0f
    }
    return 1.0f
}

private fun MutableIntState.first() = this.intValue
private fun MutableIntState.second() = this.intValue

/**
 * The web event id is read from the state at tap time, not at composition, and is null while the
 * state has no event.
 */
private fun navigateToMessageHubInfoAction(
    style: DeviceDependentDialogStyle,
    navigator: SafeNavigator,
    uiState: State<EventDetailScreenState>,
    messageId: String,
) {
    DialogDestinationNavigator.navigateToMessageHubInfo(
        style,
        navigator,
        MessageHubInfoDialogScreenNavArgs(
            messageId,
            webEventId = uiState.value.event?.webEventId
        )
    )
}

/**
 * EventDetailScreen passes the MOA toggle and the inspection-mode flag into the positions named
 * isCustomizationHidden and isSeasonProduct. The click data is copied with its venue info item's
 * text replaced by the localized venue title, and the copy is what the view model receives.
 */
private fun navigateToVenueInfoAction(
    viewModel: EventDetailScreenViewModel,
    isCustomizationHidden: Boolean,
    isSeasonProduct: Boolean,
    venueInfoTitle: String,
    data: VenueInfoClickData
) {
    viewModel.venueNavigation(isCustomizationHidden, isSeasonProduct, data.copy(venueInfoItem = data.venueInfoItem.copy(text = venueInfoTitle)))
}

/**
 * Does nothing while the state has no event or the event has no tdlEventId. Otherwise it opens the
 * cancellation screen for that event.
 */
private fun navigateToCancellationAction(uiState: State<EventDetailScreenState>, style: DeviceDependentDialogStyle, navigator: SafeNavigator) {
    uiState.value.event?.tdlEventId?.let {
        DialogDestinationNavigator.navigateToCancellationScreen(
            style,
            navigator,
            CancelTicketNavArgs(it)
        )
    }
}

/**
 * Thin wrapper so the remembered web view lambda in EventDetailScreen captures only the dialog
 * style and the navigator.
 */
private fun navigateToWebViewAction(style: DeviceDependentDialogStyle, navigator: SafeNavigator, args: WebViewScreenNavArgs) {
    DialogDestinationNavigator.navigateToWebViewScreen(
        style,
        navigator,
        args
    )
}

/**
 * Overlaid top bar. The container colour already carries the animated alpha, and the title fades
 * separately through toolbarAlphaAnimated. The title is built from the possibly null event by
 * rememberAttributedTitle, shown on one line and ellipsized when too long.
 */
@Composable
private fun EventDetailContentTopAppBar(
    toolbarBackgroundColor: Color,
    toolbarAlphaAnimated: Float,
    uiState: EventDetailScreenState,
    fgColor: Color,
    backButtonHint: String,
    onNavBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = toolbarBackgroundColor,
        navigationIconContentColor = fgColor,
        titleContentColor = fgColor,
    )

    TopAppBar(
        title = {
            val titleModifier = Modifier.alpha(toolbarAlphaAnimated)
            WalletText(
                text = uiState.event.rememberAttributedTitle(
                    localAppTypography.current.h2,
                    fgColor,
                ),
                modifier = titleModifier,
                color = fgColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {

            // In split mode no back button is shown
            if (!localAppDisplayInformation.current.isSplitMode) {
                // Same accessibility setup as the placeholder's back button: a labelled click
                // action that returns true. The icon itself has a null content description.
                val btnModifier = Modifier.semantics {
                    role = Role.Button
                    onClick(label = backButtonHint) {
                        onNavBack()

                        true
                    }
                }

                IconButton(
                    onClick = {
                        Log.d("EventDetailScreen", " --> IconButton.onClick")
                        onNavBack()
                    },
                    modifier = btnModifier
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = fgColor
                    )
                }
            }
        },
        colors = topAppBarColors
    )
}

/**
 * Feature flags default to the UI feature toggle composition local, so callers can override them
 * per call. The content owns the LazyColumn, the duplicate-key logging, the scroll-to-top
 * behaviour and the souvenir decision, then hands everything to the list builder.
 */
@Composable
private fun EventDetailContent(
    lazyListState: LazyListState,
    contentTransparency: Float,
    toolbarHeight: Dp,
    tdlEventId: String,
    fgColor: Color,
    bgColor: Color,
    appLocale: Locale,
    onTicketClicked: (String, Ticket) -> Unit,
    onTicketTransferClicked: (Ticket, TicketCTA) -> Unit,
    messagePreviewList: List<Message>,
    onNavigateToMessageHub: (String) -> Unit,
    isLoggedIn: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit,
    groupedTicketList: List<TicketGroupWithPassDetails>,
    event: LiveEvent?,
    artistInfo: ArtistDetailModel?,
    venueInfo: VenueDetailModel?,
    catalogInfo: CatalogDetailModel?,
    fanSaleRouting: FanSaleRouting?,
    isEventCancellationForRefundAllowed: Boolean,
    onShowFanSale: () -> Unit,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    onArtistInfoClicked: () -> Unit,
    onITunesClicked: (Int, ITunesTrack) -> Unit,
    playedTrackId: String?,
    onNewsClicked: (Int, String, ArtistNews) -> Unit,
    onFirstItemHeightUpdated: (Int) -> Unit,
    onShowTicketCancellationSelectionForEvent: () -> Unit,
    onShowServiceNews: (String) -> Unit,
    onShowWebView: (WebViewScreenNavArgs) -> Unit,
    modifier: Modifier = Modifier,
    isFanSaleFeatureEnabled: Boolean = localAppUIFeatureToggle.current.showFanSaleView,
    isSouvenirTicketFeatureEnabled: Boolean = localAppUIFeatureToggle.current.showSouvenirTicketView,
    isMOA: Boolean = localAppUIFeatureToggle.current.isMOA,
) {
    val isPreview = LocalInspectionMode.current
    val loggingService = rememberLoggingService()

    // Debug guard for LazyColumn item keys: duplicate keys crash Compose.
    // Flattens all ticket lists and logs any tdlTicketId that occurs more than once.
    LaunchedEffect(groupedTicketList) {
        val ticketItems = groupedTicketList.flatMap { it.ticketsWithPassDescription }
        val duplicates = ticketItems.map { it.ticket.tdlTicketId }
            .groupBy { it }
            .filter { it.value.size > 1 }
        // The log is diagnostic only and does not change the list. Within a group, the index
        // suffix on ticket keys in ticketGroupItems is what keeps repeated ids from colliding.
        if (duplicates.keys.isNotEmpty()) {
            loggingService.logMessage(
                "EventDetailContent, duplicate LazyColumn ticket key(s) detected: " +
                    duplicates.keys
            )
        }
    }
    // Shares the list state passed in, so the scroll-to-top effects move the same list whose
    // offset drives the fades.
    ScrollToTopEvaluator(groupedTicketList, messagePreviewList, lazyListState)

    Log.d(
        "EventDetailContent",
        "--> EventDetailContent webEventId : ${event?.webEventId}, " +
            "Artist Id ${artistInfo?.artistId}"
    )

    // True when at least one group has a ticket. Groups that exist but are all empty count as no
    // tickets.
    val hasTickets = remember(groupedTicketList) {
        groupedTicketList.any { it.ticketsWithPassDescription.isNotEmpty() }
    }
    val hasEventName = event?.name != null
    val hasSeriesText = catalogInfo?.seriesText != null
    val hasMessages = messagePreviewList.isNotEmpty()
    val showSouvenirSection = remember(
        isSouvenirTicketFeatureEnabled,
        hasEventName,
        hasTickets,
        hasSeriesText,
        hasMessages
    ) {
        // The souvenir section needs the feature enabled plus any one of four signals: an event
        // name, tickets, series text or messages. With the feature on and only messages present,
        // it shows. With the feature on and none of the four, it does not.
        isSouvenirTicketFeatureEnabled && (hasEventName || hasTickets || hasSeriesText || hasMessages)
    }

    // The formatter is remembered here and passed to the list builder together with the
    // inspection-mode flag.
    val timeFormatter = rememberTimeFormatter()
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        eventDetailContent(
            isMOA = isMOA,
            ticketGroupList = groupedTicketList,
            eventInfo = event,
            artistInfo = artistInfo,
            venueInfo = venueInfo,
            messagePreviewList = messagePreviewList,
            isLoggedIn = isLoggedIn,
            isFansaleEventEnable = isFanSaleFeatureEnabled,
            onShowFanSale = onShowFanSale,
            appLocale = appLocale,
            contentTransparency = contentTransparency,
            toolbarHeight = toolbarHeight,
            tdlEventId = tdlEventId,
            fgColor = fgColor,
            bgColor = bgColor,
            fanSaleRoutingData = fanSaleRouting,
            isEventCancellationForRefundAllowed = isEventCancellationForRefundAllowed,
            catalogDetailInfo = catalogInfo,
            timeFormatter = timeFormatter,
            isPreview = isPreview,
            onTicketClicked = onTicketClicked,
            onShowServiceNews = onShowServiceNews,
            onNavigateToMessageHub = onNavigateToMessageHub,
            onVenueInfoClicked = onVenueInfoClicked,
            onArtistInfoClicked = onArtistInfoClicked,
            onTicketTransferClicked = onTicketTransferClicked,
            onNewsClicked = onNewsClicked,
            onITunesClicked = onITunesClicked,
            onTrackEvent = onTrackEvent,
            highlightedItunesTrackId = playedTrackId,
            onFirstItemHeightUpdated = onFirstItemHeightUpdated,
            showSouvenirSection = showSouvenirSection,
            onShowTicketCancellationSelectionForEvent =
                onShowTicketCancellationSelectionForEvent,
            onShowWebView = onShowWebView
        )
    }
}

