package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.navigation.rememberBottomSheetNavigator
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.calculatePaneScaffoldDirective
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreen
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenViewModel
import com.dravirix.moa.walletui.ui.screens.eventdetail.NoEventSelectedScreen
import com.dravirix.moa.walletui.ui.screens.eventdetail.eventDetailScreenNavArgsSaver
import com.dravirix.moa.walletui.ui.screens.overview.OverviewMode
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenPane
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.overview.views.DravirixOverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FakeSplashScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootBasketWebViewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootOverlayDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewScreenDestination
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.utils.navGraph
import com.ramcosta.composedestinations.utils.route
import com.ramcosta.composedestinations.utils.toDestinationsNavigator
import de.palm.composestateevents.EventEffect
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinActivityViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Composes both panes and their hosts, then hands the controllers to navigationHandling; that call
 * sits outside the CompositionLocalProvider, so it sees the outer LocalAppDisplayInformation, not
 * the one carrying the pane flags.
 */
@Composable
fun NavigationSetup(
    onScreenVisit: (screenKey: TrackingScreenKey) -> Unit,
    modifier: Modifier = Modifier,
    navigationHandling: @Composable (WalletNavControllers) -> Unit,
) {
    // Scope tied to this composable; pane navigations launched from tap and close handlers are
    // cancelled when NavigationSetup leaves composition.
    val scope = rememberCoroutineScope()
    // The directive comes from the current window adaptive info, so how many panes can be expanded
    // at once follows the window size; the partition spacer is zero so the two panes meet with no
    // gap.
    val paneNavigator = rememberListDetailPaneScaffoldNavigator<Any>(
        scaffoldDirective = calculatePaneScaffoldDirective(currentWindowAdaptiveInfo()).copy(
            horizontalPartitionSpacerSize = 0.dp
        ),
        isDestinationHistoryAware = false
    )

    // True only in a two-pane layout; on a narrow window where just one role is Expanded it is
    // false.
    val areBothPanesExpanded = paneNavigator.isDetailPaneVisible() && paneNavigator.isListPaneVisible()
    // Passed into AppDisplayInformation for everything composed inside the provider below.
    val isDetailGraph = isDetailGraphActive(paneNavigator)

    // Separate controllers give each pane its own back stack, which the close handler and the
    // deep-link handler pop independently.
    val navControllerOverview = rememberNavController()
    val navControllerDetail = rememberNavController()

    // One sheet navigator per controller, so a bottom-sheet destination opens inside the
    // ModalBottomSheetLayout of its own pane.
    val bottomSheetNavigatorOverview = rememberBottomSheetNavigator()
    val bottomSheetNavigatorDetail = rememberBottomSheetNavigator()

    // Registered before the DestinationsNavHosts below compose, since the graphs' bottom-sheet
    // destinations need this navigator to resolve to.
    navControllerOverview.navigatorProvider.addNavigator(bottomSheetNavigatorOverview)
    navControllerDetail.navigatorProvider.addNavigator(bottomSheetNavigatorDetail)

    // Kept false on every recomposition, the same value given when the navigator was created.
    paneNavigator.isDestinationHistoryAware = false

    // Read from the outer provider first so the dialog style passes through unchanged into the
    // overriding value.
    val deviceDependentDialogStyle = LocalAppDisplayInformation.current.deviceDependentDialogStyle

    // Arguments are positional: both-panes flag, detail-graph flag, then the inherited dialog
    // style.
    CompositionLocalProvider(
        LocalAppDisplayInformation provides AppDisplayInformation(areBothPanesExpanded, isDetailGraph, deviceDependentDialogStyle)
    ) {
        // Saved across recreation and handed to openDetailFromArgs on each content-key change.
        val shouldOpenOnboardingHub = rememberSaveable { mutableStateOf(false) }
        // The selected event survives configuration change and saved-state restore through
        // eventDetailScreenNavArgsSaver; it starts as default arguments, meaning no event.
        val eventDetailScreenNavArgsState =
            rememberSaveable(stateSaver = eventDetailScreenNavArgsSaver) { mutableStateOf(EventDetailScreenNavArgs()) }
        Column {
            val uiFeatureToggle = LocalAppUIFeatureToggle.current
            // The header above the scaffold appears only for MOA in split mode; for any other
            // flavor this is false whatever the display is.
            val isSplitModeEnabled =
                if (uiFeatureToggle.isMOA) LocalAppDisplayInformation.current.isSplitMode else false
            if (isSplitModeEnabled) {
                // Activity-scoped, so the header shows the same customer and error-screen flag as
                // the rest of the activity.
                val walletAppViewModel: WalletAppViewModel = koinActivityViewModel()
                val calledFromErrorScreen by walletAppViewModel.calledFromErrorScreen.collectAsStateWithLifecycle()
                val customerInfo by walletAppViewModel.customerInfo.collectAsStateWithLifecycle()

                // Fixed 80dp header; the back arrow shows only when the wallet was opened from the
                // error screen, and pressing it closes the activity.
                DravirixOverviewHeaderView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    name = customerInfo?.fullName(),
                    showBack = calledFromErrorScreen,
                    onBackPressed = { walletAppViewModel.closeActivity() }
                )
            }

            // Which panes are drawn is decided by paneNavigator.scaffoldValue; the list pane holds
            // the root graph and the detail pane the detail graph.
            ListDetailPaneScaffold(
                modifier = Modifier.fillMaxWidth(),
                directive = paneNavigator.scaffoldDirective,
                value = paneNavigator.scaffoldValue,
                listPane = {
                    val isListPaneReady = remember { mutableStateOf(false) }
                    AnimatedPane {
                        // Sets the flag when the list pane content enters composition and clears
                        // it when that content is disposed.
                        DisposableEffect(Unit) {
                            isListPaneReady.value = true
                            onDispose { isListPaneReady.value = false }
                        }
                        // Sheets from the overview graph take shape and background from the theme
                        // tokens.
                        ModalBottomSheetLayout(
                            bottomSheetNavigator = bottomSheetNavigatorOverview,
                            sheetShape = LocalShapes.current.bottomSheet,
                            sheetBackgroundColor = LocalColors.current.container.background.primary
                        ) {
                            // Start is chosen by flavor: MOA opens on the overview screen, any
                            // other flavor on FakeSplashScreen; the caller's modifier is applied
                            // to this host and to the detail host alike.
                            DestinationsNavHost(
                                navGraph = NavGraphs.root,
                                modifier = modifier,
                                navController = navControllerOverview,
                                start = if (LocalAppUIFeatureToggle.current.isMOA) {
                                    Direction(OverviewScreenDestination.route)
                                } else {
                                    Direction(FakeSplashScreenDestination.route)
                                },
                                manualComposableCallsBuilder = {
                                    composable(OverviewScreenDestination) {
                                        // Remembered so the callback keeps its identity unless
                                        // scope, navigator or detail controller change. Each tap
                                        // launches handleTdlEvent; tapping event "abc" stores args
                                        // with tdlEventId "abc", pops the detail stack to its
                                        // event-detail root and moves the pane navigator to Detail
                                        // with those args.
                                        val handleTdlEvent: (String) -> Unit =
                                            remember(scope, paneNavigator, navControllerDetail) {
                                                { tdlEventId: String ->
                                                    scope.launch {
                                                        handleTdlEvent(
                                                            paneNavigator,
                                                            tdlEventId,
                                                            eventDetailScreenNavArgsState,
                                                            navControllerDetail
                                                        )
                                                    }
                                                }
                                            }
                                        // MOA in split mode gives false, because the header is
                                        // already drawn above the scaffold; MOA outside split mode
                                        // and every other flavor give true.
                                        val isSelectionEnabled = if (LocalAppUIFeatureToggle.current.isMOA) {
                                            val appDisplayInformation = LocalAppDisplayInformation.current
                                            !appDisplayInformation.isSplitMode
                                        } else {
                                            true
                                        }
                                        // Remembered per destination scope; uses that scope's
                                        // navController, the overview host's controller, to open
                                        // the TAN validation screen.
                                        val onTanRequested = remember(this) {
                                            { DialogDestinationNavigator.navigateToTanValidationScreen(navigator = navController.toDestinationsNavigator()) }
                                        }

                                        // The overview pane receives its own controller directly
                                        // and the remembered tap and TAN callbacks.
                                        OverviewScreenPane(
                                            navigator = navControllerOverview,
                                            onShowEventDetailScreen = handleTdlEvent,
                                            showHeader = isSelectionEnabled,
                                            onTanAction = onTanRequested
                                        )
                                    }
                                }
                            )
                        }
                    }
                },
                detailPane = {
                    val currentDestinationContentKey = paneNavigator.currentDestination?.contentKey
                    val eventDetailScreenNavArgsFromContentKey =
                        if (paneNavigator.currentDestination?.pane == ListDetailPaneScaffoldRole.Detail) currentDestinationContentKey as? EventDetailScreenNavArgs else null
                    val overviewScreenViewModel: OverviewScreenViewModel = koinActivityViewModel()
                    val overviewScreenState by overviewScreenViewModel.uiState.collectAsStateWithLifecycle()
                    val showSponsorsOnOverview = overviewScreenState.overviewMode == OverviewMode.SUNSET
                    LaunchedEffect(eventDetailScreenNavArgsFromContentKey) {
                        // Restarts whenever the content key changes. The key counts only while the
                        // current destination is on the Detail pane and is an
                        // EventDetailScreenNavArgs; otherwise it is null and the saved selection
                        // is left as it was.
                        openDetailFromArgs(
                            eventDetailScreenNavArgsFromContentKey,
                            eventDetailScreenNavArgsState,
                            shouldOpenOnboardingHub,
                            navControllerDetail
                        )
                    }
                    EventEffect(
                        event = overviewScreenState.onShowMyOffersFromOverview,
                        onConsumed = MyOffersConsumedReference(overviewScreenViewModel),
                        action = {
                            handleMyOffersEvent(
                                areBothPanesExpanded,
                                navControllerDetail,
                                navControllerOverview
                            )
                        }
                    )
                    AnimatedPane {
                        // The detail graph has its own sheet layout, so sheets opened from it
                        // cover only this pane.
                        ModalBottomSheetLayout(
                            bottomSheetNavigator = bottomSheetNavigatorDetail,
                            sheetShape = LocalShapes.current.bottomSheet,
                            sheetBackgroundColor = LocalColors.current.container.background.primary
                        ) {
                            // No start is passed, so the detail-pane graph begins at its own
                            // declared start destination.
                            DestinationsNavHost(
                                navGraph = NavGraphs.detailPane,
                                modifier = modifier,
                                navController = navControllerDetail,
                                manualComposableCallsBuilder = {
                                    composable(DetailPaneEventDetailScreenDestination) {
                                        // In SUNSET overview mode the event-detail destination
                                        // shows a centered sponsor banner instead of an event,
                                        // whatever the selected arguments are.
                                        if (showSponsorsOnOverview) {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(LocalAppColorScheme.current.background),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // Shadows the outer modifier so the caller's
                                                // modifier is not applied to SponsorsView.
                                                val modifier = Modifier.fillMaxWidth()
                                                val isPreview = LocalInspectionMode.current
                                                // LocalInspectionMode is true in previews and is
                                                // passed through to the banner lookup; the tracking
                                                // callback is a no-op, so no event is sent from
                                                // here.
                                                val sponsorBanner = P24InfoProvider.getSponsorBanner(isPreview)
                                                SponsorsView(
                                                    sponsorData = sponsorBanner,
                                                    onTrackEvent = {},
                                                    modifier = modifier
                                                )
                                            }
                                        } else {
                                            // Only a non-blank tdlEventId renders the event
                                            // screen; null arguments, a null id, "" or "  " fall
                                            // through to the run block. The non-null assertion
                                            // below holds because let runs only when the arguments
                                            // exist.
                                            eventDetailScreenNavArgsFromContentKey?.tdlEventId.takeIfNotBlank()?.let {
                                                EventDetailScreen(
                                                    navigator = destinationsNavigator,
                                                    navArgs = eventDetailScreenNavArgsFromContentKey!!,
                                                    viewModel = koinViewModel<EventDetailScreenViewModel> {
                                                        // The arguments go to Koin as a parameter so the
                                                        // view model is built for this event.
                                                        parametersOf(eventDetailScreenNavArgsFromContentKey)
                                                    },
                                                    onCloseDetailScreen = {
                                                        if (navControllerDetail.previousBackStackEntry != null) {
                                                            navControllerDetail.popBackStack()
                                                        } else if (navControllerOverview.previousBackStackEntry != null) {
                                                            navControllerOverview.popBackStack()
                                                        } else if (paneNavigator.isDetailPaneVisible() && !paneNavigator.isListPaneVisible()
                                                        ) {
                                                            // Navigates to the bare event-detail route and pops
                                                            // the existing entry inclusively, so the stack keeps
                                                            // one event-detail entry rather than stacking a
                                                            // second.
                                                            navControllerDetail.toDestinationsNavigator()
                                                                .navigate(
                                                                    Direction(DetailPaneEventDetailScreenDestination.route)
                                                                ) {
                                                                    popUpTo(DetailPaneEventDetailScreenDestination) {
                                                                        inclusive = true
                                                                    }
                                                                }
                                                            // NavigateBackAction suspends, so it runs in the
                                                            // composable's scope rather than inside this click
                                                            // callback.
                                                            scope.launch {
                                                                ensureDetailPaneVisible(paneNavigator)
                                                            }
                                                        }
                                                    }
                                                )
                                            } ?: run {
                                                // With no event selected the placeholder shows only
                                                // in split mode; in a single-pane layout nothing is
                                                // drawn.
                                                val appDisplayInformation = LocalAppDisplayInformation.current
                                                if (appDisplayInformation.isSplitMode) NoEventSelectedScreen(
                                                    modifier = Modifier.fillMaxSize()
                                                )
                                            }
                                        }
                                    }
                                    composable(DetailPaneResaleMyOffersScreenDestination) {
                                        // Rendered through resaleMyOffersDestination with this
                                        // destination scope.
                                        ComposableSingletonsNavigationSetup.resaleMyOffersDestination(this)
                                    }
                                },
                            )
                        }
                    }
                },
            )
        }
        // The reset callback pops the overview stack back to OverviewScreen, keeping it; replaces
        // the detail entry with empty args if that pane is visible; asks the pane navigator to
        // move when only the detail pane shows; and finally clears the saved selection.
        DeepLinkNavigationEventHandler(
            paneNavigator = paneNavigator,
            primaryNavController = navControllerOverview,
            detailNavController = navControllerDetail,
            onGoBackToOverviewScreen = {
                navControllerOverview.toDestinationsNavigator().popBackStack(OverviewScreenDestination, false)
                if (paneNavigator.isDetailPaneVisible()) {
                    // Empty args have a blank id, so the detail pane falls to the placeholder
                    // branch; the inclusive popUpTo keeps no stale event entry below it.
                    navControllerDetail.toDestinationsNavigator()
                        .navigate(DetailPaneEventDetailScreenDestination(EventDetailScreenNavArgs())) {
                            popUpTo(DetailPaneEventDetailScreenDestination) { inclusive = true }
                        }
                }

                if (paneNavigator.isListPaneVisible().not() && paneNavigator.isDetailPaneVisible()) {
                    // Runs only in a single-pane layout showing the detail pane, where the list
                    // would otherwise stay hidden.
                    scope.launch { ensureDetailPaneVisible(paneNavigator) }
                }
                eventDetailScreenNavArgsState.value = EventDetailScreenNavArgs()
            },

            )
        // isExpandedMode is read inside the provider, so it reflects the display information given
        // to the panes.
        TrackScreenWithAnalytics(
            onScreenVisit = onScreenVisit,
            navController = navControllerOverview,
            nestedNavController = navControllerDetail,
            isExpandedMode = LocalAppDisplayInformation.current.isSplitMode
        )
    }

    // Runs on every recomposition of NavigationSetup with the same remembered controllers and
    // navigator.
    navigationHandling(WalletNavControllers(navControllerOverview, navControllerDetail, paneNavigator))
}

/**
 * Maps the top back-stack entry's route to a tracking key, sending at most one call per new top
 * entry; routes with no branch send nothing.
 */
@Composable
private fun TrackScreenWithAnalytics(
    onScreenVisit: (screenKey: TrackingScreenKey) -> Unit,
    navController: NavHostController,
    nestedNavController: NavHostController,
    isExpandedMode: Boolean
) {
    // Used for login tracking, which suspends; it outlives any single run of the effect below.
    val coroutineScope = rememberCoroutineScope()
    // Split mode watches the detail controller, otherwise the overview controller; changing mode
    // switches the watched stack.
    val backStackEntries by (if (isExpandedMode) nestedNavController else navController)
        .currentBackStack.collectAsStateWithLifecycle()
    val currentEntry = backStackEntries.lastOrNull()
    // Both holders are keyed by isExpandedMode, so switching mode resets them to null and the
    // first entry afterwards has no previous entry.
    val previousEntry = remember(isExpandedMode) { mutableStateOf<NavBackStackEntry?>(null) }
    val currentEntryState = remember(isExpandedMode) { mutableStateOf<NavBackStackEntry?>(null) }
    // Keyed by entry id, so it fires once per new top entry rather than on every recomposition.
    LaunchedEffect(currentEntry?.id) {
        // previousEntry must take the old current value before current is replaced; the
        // message-hub branch reads it to tell where the user came from.
        previousEntry.value = currentEntryState.value
        currentEntryState.value = currentEntry
        // Any exception while resolving the route yields null, which matches no branch, so nothing
        // is tracked.
        val ddCurrentRoute = runCatching { currentEntryState.value?.route()?.route }.getOrDefault(null)
        when (ddCurrentRoute) {
            RootOverlayDialogScreenDestination.route -> {
                onScreenVisit(WalletTrackingScreenKey.CRM_OVERLAY)
            }

            RootEventDetailScreenDestination.route -> {
                onScreenVisit(WalletTrackingScreenKey.EVENTS_DETAILS)
            }

            RootMessageHubInfoDialogScreenDestination.route -> {
                // Message hub is tracked only when reached from event detail or from the overview;
                // arriving from any other route sends nothing.
                when (runCatching { previousEntry.value?.route()?.route }.getOrDefault(null)) {
                    RootEventDetailScreenDestination.route -> {
                        onScreenVisit(WalletTrackingScreenKey.MESSAGE_HUB_FROM_EVENT_DETAIL)
                    }

                    OverviewScreenDestination.route -> {
                        onScreenVisit(WalletTrackingScreenKey.MESSAGE_HUB_FROM_OVERVIEW)
                    }
                }
            }

            // Launched in the composable's scope, so tracking continues even if a new entry
            // restarts the effect.
            RootLoginScreenDestination.route -> {
                coroutineScope.launch {
                    trackLoginScreen(onScreenVisit)
                }
            }

            // Web views are only logged here, never sent to onScreenVisit.
            RootBasketWebViewScreenDestination.route -> {
                Log.d(TAG, "--> TrackScreenWithAnalytics route : $ddCurrentRoute")
            }

            RootWebViewScreenDestination.route -> {
                Log.d(TAG, "--> RootWebViewScreenDestination route : $ddCurrentRoute")
            }
        }
    }
}

/**
 * Helper composable function that handles deep link navigation events.
 * While the primary nav controller shows the root graph, this function observes
 * navigation events and processes them as long as the lifecycle is at least STARTED.
 *
 * @param paneNavigator Navigator for the two-pane layout.
 * @param primaryNavController Navigation controller for the overview pane.
 * @param detailNavController Navigation controller for the detail pane.
 * @param onGoBackToOverviewScreen Callback to trigger navigation like resetting the main overview screen.
 * @param navigationEventBus The event bus responsible for emitting navigation events.
 * @param overviewScreenViewModel ViewModel for the overview screen.
 */
@Composable
private fun DeepLinkNavigationEventHandler(
    paneNavigator: ThreePaneScaffoldNavigator<Any>,
    primaryNavController: NavHostController,
    detailNavController: NavHostController,
    onGoBackToOverviewScreen: () -> Unit,
    navigationEventBus: NavigationEventBus = koinInject(),
    overviewScreenViewModel: OverviewScreenViewModel = koinActivityViewModel()
) {
    // Context and dialog style are captured at composition and passed unchanged to each event
    // handling run.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val deviceDependentDialogStyle = LocalAppDisplayInformation.current.deviceDependentDialogStyle
    // Observing the back stack recomposes this handler whenever the overview controller's top
    // entry changes.
    val backStackEntries by primaryNavController.currentBackStack.collectAsStateWithLifecycle()
    // True only when the top entry belongs to the root graph; an empty stack or an exception while
    // resolving the graph yields false.
    val isOverviewScreenPresent = runCatching { backStackEntries.lastOrNull()?.navGraph() }.getOrNull() == NavGraphs.root
    // A flip of isOverviewScreenPresent restarts the effect: on false the running collection is
    // cancelled and nothing collects until it becomes true again.
    LaunchedEffect(lifecycleOwner.lifecycle, isOverviewScreenPresent) {
        if (isOverviewScreenPresent) {
            // Destinations navigators are built once per effect run, not per event.
            val overviewDestinationsNavigator = primaryNavController.toDestinationsNavigator()
            val detailDestinationsNavigator = detailNavController.toDestinationsNavigator()

            // Collection starts when the lifecycle reaches STARTED, is cancelled when it falls
            // below, and restarts on the next STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleDeepLinkEvents(
                    navigationEventBus = navigationEventBus,
                    navigateToOverviewScreen = onGoBackToOverviewScreen,
                    navigatorOverview = overviewDestinationsNavigator,
                    viewModelOverview = overviewScreenViewModel,
                    paneNavigator = paneNavigator,
                    navControllerDetail = detailNavController,
                    context = context,
                    dialogStyle = deviceDependentDialogStyle,
                    detailDestinationsNavigator = detailDestinationsNavigator
                )
            }
        }
    }
}

/**
 * Both clauses require the detail pane to be Expanded and together cover both list states, so the
 * result is true exactly when the detail pane is Expanded: list Hidden and detail Expanded gives
 * true, both Expanded gives true, detail Hidden gives false.
 */
private fun isDetailGraphActive(paneNavigator: ThreePaneScaffoldNavigator<Any>): Boolean {
    return (paneNavigator.isDetailPaneVisible() && paneNavigator.isListPaneVisible().not()) ||
            (paneNavigator.isDetailPaneVisible() && paneNavigator.isListPaneVisible())

}

/**
 * Only PaneAdaptedValue.Expanded counts as visible; any other adapted value for the List role
 * gives false.
 */
fun <T> ThreePaneScaffoldNavigator<T>.isListPaneVisible(): Boolean {
    return this.scaffoldValue[ListDetailPaneScaffoldRole.List] == PaneAdaptedValue.Expanded
}

/**
 * Same rule for the Detail role: visible only when its adapted value is Expanded.
 */
fun <T> ThreePaneScaffoldNavigator<T>.isDetailPaneVisible(): Boolean {
    return this.scaffoldValue[ListDetailPaneScaffoldRole.Detail] == PaneAdaptedValue.Expanded
}

/**
 * Tag passed to Log.d by the web-view branches of the analytics tracker.
 */
private const val TAG = "NavigationSetup"
private const val CONSENT_SAVE_DELAY = 1000L
/**
 * Null, "" and whitespace-only strings give null; "42" is returned unchanged.
 */
private fun String?.takeIfNotBlank(): String? {
    return this?.takeIf { it.isNotBlank() }
}

/**
 * Opens the tapped event in the detail pane: the detail graph returns to its root entry, and the
 * pane navigator shows the event's arguments, which the detail pane reads from its content key.
 */
private suspend fun handleTdlEvent(
    paneNavigator: ThreePaneScaffoldNavigator<Any>,
    tdlEventId: String,
    eventDetailScreenNavArgsState: MutableState<EventDetailScreenNavArgs>,
    navControllerDetail: NavHostController,
) {
    // Only the event id is set; the other argument fields keep their defaults.
    val navArgs = EventDetailScreenNavArgs(tdlEventId = tdlEventId)
    // Saved before navigating so the stored selection already matches when the detail pane reads
    // the new key.
    eventDetailScreenNavArgsState.value = navArgs
    // Pops everything above the detail graph's event-detail entry but keeps that entry, so a
    // resale offers screen on top is removed; if the route is not on the stack nothing is popped.
    navControllerDetail.popBackStack(DetailPaneEventDetailScreenDestination.route, inclusive = false)
    // The args become the content key of the Detail destination, which the detail pane reads back
    // to pick the event.
    paneNavigator.navigateTo(ListDetailPaneScaffoldRole.Detail, navArgs)
}

/**
 * Keeps the selected event, which survives recreation, in step with the pane navigator's content
 * key.
 */
private suspend fun openDetailFromArgs(
    eventDetailScreenNavArgs: EventDetailScreenNavArgs?,
    eventDetailScreenNavArgsState: MutableState<EventDetailScreenNavArgs>,
    shouldOpenOnboardingHub: MutableState<Boolean>,
    navControllerDetail: NavHostController,
) {
    // Null arguments, when the pane is not on Detail or the key has another type, leave the
    // previous selection untouched.
    if (eventDetailScreenNavArgs != null) {
        eventDetailScreenNavArgsState.value = eventDetailScreenNavArgs
    }
}

private suspend fun handleMyOffersEvent(
    areBothPanesExpanded: Boolean,
    navControllerDetail: NavHostController,
    navControllerOverview: NavHostController,
) {
    // Builds a fresh MyOffersNavigationAction on each event and runs it with the current two-pane
    // flag and both controllers.
    MyOffersNavigationAction(areBothPanesExpanded, navControllerDetail, navControllerOverview).invoke()
}

private suspend fun ensureDetailPaneVisible(paneNavigator: ThreePaneScaffoldNavigator<Any>) {
    // coroutineScope returns only after every child the action launches has finished, so the
    // caller's launched job stays active until then.
    coroutineScope { NavigateBackAction(paneNavigator).invoke(this) }
}

private suspend fun trackLoginScreen(onScreenVisit: (screenKey: TrackingScreenKey) -> Unit) {
    // Same pattern: the login tracking job lasts until everything the action launches in this
    // scope completes.
    coroutineScope { TrackWelcomeScreenAction(onScreenVisit).invoke(this) }
}
