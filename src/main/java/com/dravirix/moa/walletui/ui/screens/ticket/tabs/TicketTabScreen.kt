/*
 * Shows an event's tickets as a swipeable pager with a matching row of tab labels, driven by the
 * state that TicketTabScreenViewModel exposes. TicketTabScreen collects that state, starts the
 * view model once, and turns each one-shot navigation event into a dialog, web view, bottom sheet
 * or destination. While the screen is in composition, it also keeps screenshot protection switched
 * on, and it navigates up once the loading state reports no tickets. TicketTabDialogContent owns
 * the PagerState and LazyListState: the pager's current page scrolls the tab row, and the index
 * event from the view model scrolls the pager. TicketPages and TicketSelectionTabBar only read
 * those two states and forward callbacks down to TicketDetailScreen.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.common.getActivityWindow
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.ticket.detail.TicketDetailScreen
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.utils.disableScreenshotProtection
import com.dravirix.moa.walletui.ui.utils.enableScreenshotProtection
import com.ramcosta.composedestinations.generated.destinations.DetailPanePersonalizationTicketSelectionScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry composable for the ticket tab screen. The view model and text mapper come from Koin by
 * default, so callers normally pass only the navigator.
 */
@Composable
fun TicketTabScreen(
    navigator: DestinationsNavigator,
    viewModel: TicketTabScreenViewModel = koinViewModel(),
    textResourceMapper: TextResourceMapper = koinInject(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state emission
    // recomposes the whole screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Read once per composition and handed to most of the DialogDestinationNavigator calls below,
    // which choose how the dialog is presented.
    val deviceDependentDialogStyle = LocalAppDisplayInformation.current.deviceDependentDialogStyle
    // True when no detail graph is active; passed on to the fan-sale, offers and info sheet navigation.
    val isOnRootGraph = !LocalAppDisplayInformation.current.isDetailGraphActive
    // Remembered with the navigator and lifecycle owner as keys, so a new SafeNavigator is built
    // only when one of them changes, not on every recomposition.
    val safeNavigator = LocalLifecycleOwner.current.let { remember(navigator, it) { SafeNavigator(navigator, it) } }

    // Keyed on Unit, so init runs once each time the screen enters composition; recompositions
    // caused by state updates do not call it again.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    // Every NavigationEventEffect below follows the same pattern. When the event field in state
    // carries a payload, the block navigates with it. Then onConsumed reports back to the view
    // model so the event counts as handled and is not replayed on the next recomposition.
    NavigationEventEffect(
        event = state.onShowFanSaleScreen,
        onConsumed = { viewModel.onShowFanSaleConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToFanSaleScreen(safeNavigator, args, isOnRootGraph)
    }

    NavigationEventEffect(
        event = state.onShowTicketPersonalizationScreen,
        onConsumed = { viewModel.onShowTicketPersonalizationConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToTicketPersonalizationScreen(
            deviceDependentDialogStyle,
            safeNavigator,
            args
        )
    }

    // Unlike the other events, this one navigates with the raw navigator rather than
    // safeNavigator, and it goes straight to the generated destination without a dialog helper.
    NavigationEventEffect(
        event = state.onShowTicketPersonalizationTicketSelectionScreen,
        onConsumed = { viewModel.onShowTicketPersonalizationTicketSelectionConsumed() }
    ) { args ->
        navigator.navigate(DetailPanePersonalizationTicketSelectionScreenDestination(args))
    }

    NavigationEventEffect(
        event = state.onShowCancelForwardTicketScreen,
        onConsumed = { viewModel.onShowCancelForwardTicketConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToCancelForwardTicketScreen(
            deviceDependentDialogStyle = deviceDependentDialogStyle,
            navigator = safeNavigator,
            cancelForwardTicketNavArgs = args
        )
    }

    NavigationEventEffect(
        event = state.onShowForwardTicketScreen,
        onConsumed = { viewModel.onShowForwardTicketConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToForwardTicketScreen(
            deviceDependentDialogStyle = deviceDependentDialogStyle,
            navigator = safeNavigator,
            forwardTicketNavArgs = args
        )
    }

    NavigationEventEffect(
        event = state.onShowHandBackTicketScreen,
        onConsumed = { viewModel.onShowHandBackTicketConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToHandBackTicketScreen(
            deviceDependentDialogStyle = deviceDependentDialogStyle,
            navigator = safeNavigator,
            handBackTicketNavArgs = args
        )
    }

    NavigationEventEffect(
        event = state.onShowCancelTicketScreen,
        onConsumed = { viewModel.onShowCancelTicketScreenConsumed() }
    ) { args ->
        DialogDestinationNavigator.navigateToCancellationScreen(
            deviceDependentDialogStyle = deviceDependentDialogStyle,
            navigator = safeNavigator,
            cancelTicketNavArgs = args
        )
    }

    // The payload here is a URL. It opens in the in-app web view as a plain web page, with its
    // title localized at the moment the event fires.
    NavigationEventEffect(
        event = state.onOpenFanSalePlatform,
        onConsumed = { viewModel.onOpenFanSalePlatformConsumed() }
    ) { url ->
        DialogDestinationNavigator.navigateToWebViewScreen(
            deviceDependentDialogStyle = deviceDependentDialogStyle,
            navigator = safeNavigator,
            webViewScreenNavArgs = WebViewScreenNavArgs(
                webUrl = url,
                title = textResourceMapper.mapToText(WalletTextRes.info_ticket_on_fansale_action_long),
                action = WebViewAction.WEB_PAGE
            )
        )
    }

    // Handle MyOffersScreen navigation
    NavigationEventEffect(
        event = state.onShowMyOffersScreen,
        onConsumed = { viewModel.onShowMyOffersConsumed() }
    ) {
        // The payload is ignored; only the event's presence matters. No dialog style is passed,
        // only the root-graph flag.
        DialogDestinationNavigator.navigateToMyOffersScreen(
            navigator = safeNavigator,
            isOnRootGraph = isOnRootGraph
        )
    }

    // The payload becomes the sheet's content, while the title is always the same localized info
    // option text.
    NavigationEventEffect(
        event = state.onShowInfoBottomSheet,
        onConsumed = { viewModel.onShowInfoBottomSheetConsumed() }
    ) { content ->
        InfoBottomSheetNavigator.show(
            navigator = safeNavigator,
            title = textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_option),
            content = content,
            isOnRootGraph = isOnRootGraph,
        )
    }

    // May be null. In that case, screenshot protection is never switched on and the brightness
    // callback further down does nothing.
    val activityWindow = getActivityWindow()
    activityWindow?.run {
        // Keyed on Unit, so protection is switched on once per entry into composition and switched
        // off when the screen leaves it. Live updates stop with the state's collection (WhileSubscribed).
        DisposableEffect(Unit) {
            // this@run is the activity window from the enclosing run block, so the same window
            // object is passed to both enable and disable.
            enableScreenshotProtection(this@run)

            onDispose {
                disableScreenshotProtection(this@run)
            }
        }
    }

    // Reactively navigate up when ticketsLoadingState transitions to NoTickets
    val ticketsLoadingState = state.ticketsLoadingState

    // Keyed on the loading-state value, so the effect restarts on every change. For example,
    // Initial to Tickets does nothing, while Tickets to NoTickets calls navigateUp exactly once
    // for that transition.
    LaunchedEffect(ticketsLoadingState) {
        // Reads the same value the effect is keyed on, so this check matches the state that
        // triggered the restart.
        if (state.ticketsLoadingState is TicketsLoadingState.NoTickets) {
            navigator.navigateUp()
        }
    }

    // The top bar is shown in every loading state, so the user can always go back. Its title falls
    // back to an empty string while no event is loaded.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopActionBar(
                title = state.event?.name ?: "",
                action = { navigator.navigateUp() }
            )
        }
    ) { innerPadding ->
        when (state.ticketsLoadingState) {
            // Render nothing
            TicketsLoadingState.Initial -> Unit

            // Render nothing; the effect above navigates up
            TicketsLoadingState.NoTickets -> Unit
            // Tickets present: render the ticket content
            TicketsLoadingState.Tickets -> {
                // Only the scaffold's top inset is applied; the bottom inset from innerPadding is
                // not used. The finished modifier is passed into the content through let.
                Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .background(LocalAppColorScheme.current.background)
                    .let { modifier ->
                        TicketTabDialogContent(
                            state = state,
                            onHandleTicketAction = { data ->
                                viewModel.invokeNavigationEventForTicketAction(data)
                            },
                            onToggleDisplayBrightness = { enabling ->
                                if (activityWindow != null) {
                                    // Runs only when a window was found, because the view model
                                    // needs the window to change the display brightness.
                                    viewModel.toggleFullDisplayBrightness(activityWindow, enabling)
                                }
                            },
                            onTrackEvent = { eventKey -> viewModel.trackEvent(eventKey) },
                            onStartValidation = {
                                DialogDestinationNavigator.navigateToTanValidationScreen(safeNavigator)
                            },
                            onShowTicketByIndexConsumed = { viewModel.onShowTicketByIndexConsumed() },
                            onAddToGoogleWallet = { url ->
                                viewModel.onAddToGoogleWallet(url)
                            },
                            onHandleRepersonalizationAction = { url ->
                                viewModel.onHandleRepersonalizationAction(url)
                            },
                            onExpandableAuxiliaryVisibilityChangeRequest = {
                                viewModel.changeTheVisibilityStateOfExpandableAuxiliary()
                            },
                            onShowWebView = { navArgs ->
                                DialogDestinationNavigator.navigateToWebViewScreen(
                                    deviceDependentDialogStyle = deviceDependentDialogStyle,
                                    navigator = safeNavigator,
                                    webViewScreenNavArgs = navArgs
                                )
                            },
                            onShowTicketOptions = { viewModel.showTicketOptionsBottomSheet(it) },
                            modifier = modifier
                        )
                    }
            }
        }

    }
}

/**
 * Holds no business state of its own. It creates and owns the pager and tab-row scroll states,
 * keeps them in sync, and passes the state fields and callbacks down to the tab bar and the pages.
 */
@Composable
internal fun TicketTabDialogContent(
    state: TicketTabState,
    onHandleTicketAction: (TicketActionData) -> Unit,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onStartValidation: () -> Unit,
    onShowTicketByIndexConsumed: () -> Unit,
    onAddToGoogleWallet: (String) -> Unit,
    onHandleRepersonalizationAction: (String) -> Unit,
    onExpandableAuxiliaryVisibilityChangeRequest: () -> Unit,
    onShowWebView: (WebViewScreenNavArgs) -> Unit,
    modifier: Modifier = Modifier,
    onShowTicketOptions: (String) -> Unit,
) {
    // The page count is a lambda over tabs.size, so the pager follows the tab list as it changes.
    // Pages themselves are filled from the tickets list.
    val pagerState = rememberPagerState(pageCount = { state.tabs.size })
    val lazyRowState = rememberLazyListState()

    // Restarts whenever the settled page changes, whether from a swipe, a tab or the index event.
    // It scrolls the tab row to the item with the same index; for example, landing on page 3
    // animates the row toward tab 3.
    LaunchedEffect(pagerState.currentPage) { lazyRowState.animateScrollToItem(pagerState.currentPage) }

    // The index event jumps the pager straight to the given page without animation, then reports
    // consumption so the view model can clear it. The tab-row effect above then follows the new
    // page.
    EventEffect(
        event = state.onShowTicketByIndex,
        onConsumed = onShowTicketByIndexConsumed,
        action = { position ->
            pagerState.scrollToPage(position)
        }
    )

    // The tab row sits above the pager, and both share the same pagerState.
    Column(modifier = modifier) {
        // Scrollable row with all selectable tickets
        TicketSelectionTabBar(
            lazyRowState = lazyRowState,
            ticketTabLabels = state.tabs,
            pagerState = pagerState,
        )

        // The onShowTicketOptions lambda is rebuilt on each recomposition, but it only forwards
        // the ticket id string to the caller's callback.
        TicketPages(
            onShowTicketOptions = { onShowTicketOptions(it) },
            isLoadingFanSalePlatformInfoLink = state.isLoadingFanSalePlatformInfoLink,
            pagerState = pagerState,
            eventStatus = state.liveEventLifecycleState,
            onAddToGoogleWallet = onAddToGoogleWallet,
            onHandleRepersonalizationAction = { repersonalizationUrl ->
                onHandleRepersonalizationAction(repersonalizationUrl)
            },
            onExpandableAuxiliaryVisibilityChangeRequest = onExpandableAuxiliaryVisibilityChangeRequest,
            onShowWebView = onShowWebView,
            tickets = state.tickets,
            loginState = state.loginState,
            event = state.event,
            isExpandableAuxiliaryVisible = state.isExpandableAuxiliaryVisible,
            onHandleTicketAction = onHandleTicketAction,
            onToggleDisplayBrightness = onToggleDisplayBrightness,
            onTrackEvent = onTrackEvent,
            onStartValidation = onStartValidation,
            eventPostponedInfo = state.eventPostponedInfo,
            appLocale = state.appLocale
        )
    }

}

/**
 * Renders one TicketDetailScreen per pager page. Every page shares the same animated header
 * colour, event, login state and callbacks; only the ticket differs.
 */
@Composable
private fun TicketPages(
    pagerState: PagerState,
    eventStatus: LiveEventLifecycleState?,
    tickets: List<TicketWithActionsAndInfo>,
    loginState: LoginState,
    event: LiveEvent?,
    isExpandableAuxiliaryVisible: Boolean,
    onHandleTicketAction: (TicketActionData) -> Unit,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onStartValidation: () -> Unit,
    eventPostponedInfo: LiveEventPostponedInfo?,
    appLocale: Locale,
    onAddToGoogleWallet: (String) -> Unit,
    onHandleRepersonalizationAction: (String) -> Unit,
    onExpandableAuxiliaryVisibilityChangeRequest: () -> Unit,
    onShowWebView: (WebViewScreenNavArgs) -> Unit,
    isLoadingFanSalePlatformInfoLink: Boolean,
    onShowTicketOptions: (String) -> Unit,
) {
    // Computed once outside the pager, so every page reads the same animating colour. The .value
    // read inside each page picks up the animation frames.
    val currentEventStatusColorScheme = animatedHeaderBackgroundColor(eventStatus)

    // Uses getOrNull, so a page whose index has no ticket, which happens when tabs outnumber
    // tickets, renders nothing. Only the page equal to currentPage gets isShownOnScreen set to
    // true; neighbouring pages the pager composes get false. Ticket options are requested with the
    // ticket's tdlTicketId.
    HorizontalPager(
        state = pagerState,
    ) { pageIndex ->
        tickets.getOrNull(pageIndex)?.let { ticketWithActions ->

            TicketDetailScreen(
                modifier = Modifier.fillMaxSize(),
                isShownOnScreen = pagerState.currentPage == pageIndex,
                p24EventStateBackgroundColor = currentEventStatusColorScheme.value,
                event = event,
                onShowTicketOptions = { onShowTicketOptions(ticketWithActions.ticket.tdlTicketId) },
                isExpandableAuxiliaryVisible = isExpandableAuxiliaryVisible,
                loginState = loginState,
                ticketWithActionAndInfo = ticketWithActions,
                onHandleTicketAction = onHandleTicketAction,
                onToggleDisplayBrightness = onToggleDisplayBrightness,
                onTrackEvent = onTrackEvent,
                onStartValidation = onStartValidation,
                eventPostponedInfo = eventPostponedInfo,
                appLocale = appLocale,
                onAddToGoogleWallet = { walletUrl -> onAddToGoogleWallet(walletUrl) },
                onHandleRepersonalizationAction = { repersonalizationUrl ->
                    onHandleRepersonalizationAction(repersonalizationUrl)
                },
                onExpandableAuxiliaryVisibilityChangeRequest = onExpandableAuxiliaryVisibilityChangeRequest,
                onShowWebView = onShowWebView,
                isLoadingFanSalePlatformInfoLink = isLoadingFanSalePlatformInfoLink,
            )
        }
    }
}

/**
 * A horizontally scrolling row with one item per label. Each item receives its index and the
 * shared pagerState; the row's scroll position is driven by the caller's lazyRowState.
 */
@Composable
private fun TicketSelectionTabBar(
    lazyRowState: LazyListState,
    ticketTabLabels: List<String>,
    pagerState: PagerState
) {
    // Resolved once for the whole row and passed to every item, so each item does not look up the
    // localized text itself.
    val tabClickLabel = rememberLocalizedTextRes(WalletTextRes.a11y_click_select)
    Box(modifier = Modifier.fillMaxWidth()) {
        // With the isMOA toggle on, the row has only start padding and a divider below it.
        // Otherwise, the row is padded on all sides and no divider is drawn.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyRowState,
            contentPadding = if (LocalAppUIFeatureToggle.current.isMOA) {
                PaddingValues(start = LocalAppSizes.current.default)
            } else {
                PaddingValues(all = LocalAppSizes.current.default)
            },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = LocalAppSizes.current.default,
                alignment = Alignment.Start,
            ),
        ) {
            // Item keys come from each label's hashCode, so an item keeps its identity by its text
            // rather than its position when the list changes.
            itemsIndexed(
                items = ticketTabLabels,
                key = { _, ticketOptionText -> ticketOptionText.hashCode() },
            ) { index, ticketOptionText ->
                TicketSelectionTabItem(
                    index = index,
                    label = ticketOptionText,
                    pagerState = pagerState,
                    tabClickLabel = tabClickLabel,
                )
            }

        }
        // Aligned to the bottom centre of the Box, so the divider is drawn over the lower edge of
        // the row rather than below it.
        if (LocalAppUIFeatureToggle.current.isMOA) {
            HorizontalDivider(
                color = LocalAppColorScheme.current.cardOutline,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Maps the event lifecycle state to a target colour: STARTED gives SoftPeach, and any other value,
 * including null, gives Black. The mapping is remembered per state, and animateColorAsState
 * animates from the previous colour, returning a State that callers read through .value.
 */
@Composable
private fun animatedHeaderBackgroundColor(state: LiveEventLifecycleState?) = remember(state) {
    when (state) {
        LiveEventLifecycleState.STARTED -> WalletColors.SoftPeach
        else -> WalletColors.Black
    }
}.let { animateColorAsState(it, label = "ticketHeaderBackgroundColorAnim") }

@Composable
fun TicketTabScreenPreview_P24() {
    DynamicWalletAppTheme {

    }
}

@Composable
fun TicketTabScreenPreview_MOA() {
    DynamicWalletAppTheme(true) {

    }
}
