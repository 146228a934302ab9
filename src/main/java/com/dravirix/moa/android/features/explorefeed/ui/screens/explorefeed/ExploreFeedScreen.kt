/*
 * Drives the explore feed screen from ExploreFeedViewModel. ExploreFeedScreenRoot collects the
 * paged swim groups and UI state, mirrors paging load states into the view model, and renders
 * ExploreFeedLoading, ExploreFeedScreenContent or an error scaffold. Several effects share one
 * LazyPagingItems instance and refresh or retry it after login success, reconnection, visibility
 * or consent changes. ExploreFeedScreenContent lists the groups with pull-to-refresh, requests
 * Braze banners for the placements found in the items, and drops banner lanes that have no banner.
 * SwimGroupItem maps each group's layout type to its composable and wires ExploreFeedActions so
 * that item clicks flush pending view events before tracking and handling the item.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ExploreFeedScaffold
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.braze.events.BannersUpdatedEvent
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppForceEncoreColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.SwimGroupSkeleton
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue.SwimGroupGradientDarkBlue
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light.SwimGroupLight
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue.SwimGroupPetrolBlue
import com.dravirix.moa.android.features.explorefeed.ui.models.toLikeRef
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.util.rememberBraze
import com.dravirix.moa.android.features.explorefeed.util.rememberPlacementIds
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTargetType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.dravirix.moa.android.features.explorefeed.util.hasValidTarget

/**
 * Preview of the error state inside the scaffold, with the error pushed below the scaffold's top
 * inset.
 */
@Preview
@Composable
private fun ExploreFeedErrorPreview() {
  EDSAppTheme {
    ExploreFeedScaffold(
      state = ExploreFeedCheckoutState(basketCount = 2),
      onShowBasket = { },
      hasInternetConnection = true,
    ) { innerPadding ->
      ExploreFeedError(
        modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
        onRetry = {},
      )
    }
  }
}


/**
 * Owns every effect that talks to the view models, while ExploreFeedScreenContent only receives
 * values and callbacks. The navigation callback gets the connectivity state added to the clicked
 * group and lane.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun ExploreFeedScreenRoot(
    onNavigateToListingPage: (
        clickedSwimGroup: SwimGroupState,
        clickedSwimLane: SwimLaneState,
        isOnline: Boolean
    ) -> Unit,
    onShowDebugMenu: (() -> Unit)? = null,
    viewModel: ExploreFeedViewModel = koinViewModel(),
    exploreFeedSharedViewModel: ExploreFeedSharedViewModel
) {
    // Paging data is collected once here and this same items object is passed down. Refreshes
    // started by the effects below and by pull-to-refresh therefore all act on one list.
    val items = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val likedIds by viewModel.likedIds.collectAsStateWithLifecycle()
    val onLoginRequired by viewModel.onLoginRequired.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // The login screen is started for a result, and its result code and data go back to the view
    // model.
    val loginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            viewModel.onLoginActivityResult(result.resultCode, result.data)
        }
    )

    // Marks the event consumed right after launching, so the same login request does not start the
    // activity a second time.
    OneTimeEventEffect(onLoginRequired) { event ->
        loginLauncher.launch(event.data)
        event.onConsumed()
    }

    // Each login success reported by the view model reloads the paged feed.
    LaunchedEffect(Unit) {
        viewModel.onLoginSuccess.collect {
            items.refresh()
        }
    }

    // These use collectAsState, so they keep updating while the screen is stopped, unlike the
    // lifecycle-aware flows collected above.
    val isReloadRequiredAfterLogin by exploreFeedSharedViewModel.refreshAfterLogin.collectAsState()
    val trackingConsentsChanged by viewModel.trackingConsentsChanged.collectAsState()

    val isExploreFeedVisible by exploreFeedSharedViewModel.isExploreFeedVisible.collectAsState()

    // Holds the last seen connection state, so the effect on hasInternetConnection can tell an
    // offline-to-online change from any other change.
    var hasInternet by remember { mutableStateOf(state.hasInternetConnection) }

    // Bumped after reconnection and passed down to every swim group as imageReloadKey.
    var imageReloadKey by remember { mutableIntStateOf(0) }

    // Null when no debug menu callback was given, so the scaffold gets none. Otherwise the menu
    // opens through the view model rather than through the passed callback.
    val showDebugMenu = onShowDebugMenu?.let { { viewModel.showDebugMenu() } }

    val activityView = LocalView.current
    val announceForAccessibility =
        rememberLocalizedTextRes(TextRes.ExploreFeed.BACK_ON_HOMEPAGE)

    // Announces the return to the home page to accessibility services each time the feed becomes
    // visible; nothing is announced when it is hidden.
    LaunchedEffect(isExploreFeedVisible) {
        if (!isExploreFeedVisible) return@LaunchedEffect
        activityView.announceForAccessibility(announceForAccessibility)
    }

    // snapshotFlow reads the State-backed values, so this single effect emits a new pair whenever
    // either value changes, without restarting. FeedVisibleCollector receives each pair with the
    // paging items and the view model. The next two effects follow the same pattern.
    LaunchedEffect(Unit) {
        snapshotFlow {
            isExploreFeedVisible to state.exploreExperienceUiState
        }.collect(FeedVisibleCollector(items, viewModel))
    }

    // Pairs consent changes with visibility for TrackingConsentsCollector.
    LaunchedEffect(Unit) {
        snapshotFlow {
            trackingConsentsChanged to isExploreFeedVisible
        }.collect(TrackingConsentsCollector(viewModel, items))
    }

    // Pairs the shared login reload flag with visibility for ReloadAfterLoginCollector, which also
    // receives the shared view model.
    LaunchedEffect(Unit) {
        snapshotFlow {
            isReloadRequiredAfterLogin to isExploreFeedVisible
        }.collect(ReloadAfterLoginCollector(viewModel, items, exploreFeedSharedViewModel))
    }

    // On every resume the basket count is refreshed and the loading spinner hidden; nothing
    // happens on pause.
    LifecycleResumeEffect(viewModel) {
        viewModel.updateBasketCount()
        viewModel.hideLoadingSpinner()
        onPauseOrDispose {}
    }

    // Worked case: hasInternet is false and the new value is true, so the device came back online.
    // After the 600 ms delay, failed page loads are retried and the image key goes from 0 to 1. If
    // connectivity changes during the delay, the effect is cancelled before the last line and
    // hasInternet keeps its old value, so the next online value still counts as a reconnection.
    LaunchedEffect(state.hasInternetConnection) {
        if (!hasInternet && state.hasInternetConnection) {

            delay(FIX_FOR_EVOLV2_3306_TIMER)
            items.retry()
            imageReloadKey += 1
        }
        hasInternet = state.hasInternetConnection
    }

    // Runs on each paging load state change and mirrors only the refresh state into the view
    // model; append states are handled inside the list.
    LaunchedEffect(items.loadState) {
        when (val refresh = items.loadState.refresh) {
            is LoadState.NotLoading -> {
                // A finished load with no groups is shown as an error with the common unknown
                // message rather than as an empty feed.
                if (items.itemCount > 0) {
                    viewModel.setUiStateData()
                } else {
                    viewModel.setUiStateError(CommonErrorMessage.UNKNOWN.asTranslatable())
                }
            }

            is LoadState.Error -> {
                // The text shown to the user is the throwable's toString.
                viewModel.setUiStateError(refresh.error.toString().asTranslatable())
            }

            is LoadState.Loading -> {}
        }
        val isLoading = items.loadState.refresh is LoadState.Loading
        // The expression equals loading with at least one item. Loading with 0 items gives false,
        // so a first load shows no pull indicator; loading with 5 items gives true; not loading
        // always gives false.
        viewModel.setRefreshing(isLoading && !(isLoading && items.itemCount == 0))
    }

    // Built once per view model. isItemLiked reads likedIds through its State delegate on every
    // call, so it sees current likes even though the object is never rebuilt.
    val actions = remember(viewModel) {
        ExploreFeedActions(
            onBannersRefreshed = { bannersUpdatedEvent ->
                viewModel.updateBanners(bannersUpdatedEvent)
            },
            onFlushViewEvents = { feedId ->
                viewModel.flushViewEvents(feedId)
            },
            onSetRefreshing = { isRefreshing -> viewModel.setRefreshing(isRefreshing) },
            onReload = { viewModel.reload() },
            onTrackClick = { item, position, feedId, swimGroup, swimLane, metadata ->
                viewModel.trackClickEvent(
                    item,
                    position,
                    feedId,
                    swimGroup,
                    swimLane,
                    metadata
                )
            },
            onHandleItemClick = { experienceFeedSwimLaneItem ->
                viewModel.handleSwimLaneItemClick(experienceFeedSwimLaneItem)
            },
            onRegisterItemSeen = { item, swimGroup, swimLane, position ->
                viewModel.registerItemSeen(
                    item,
                    swimGroup,
                    swimLane,
                    position
                )
            },
            onTrackSeeMore = { trackingId ->
                viewModel.trackSeeMoreButtonClick(trackingId)
            },
            onOpenExternalBrowser = { uri ->
                viewModel.openInExternalBrowser(uri)
            },
            onTrackSwipe = { feedId, direction, trackingId, position ->
                viewModel.trackSwimLaneSwipe(
                    feedId,
                    direction,
                    trackingId,
                    position,
                )
            },
            onLikeClick = { feedItem -> viewModel.toggleLike(feedItem) },
            isItemLiked = { feedItem -> feedItem.toLikeRef()?.first in likedIds },
        )
    }

    // The view model's UI state picks the whole screen; the loading and error branches keep the
    // scaffold but show no list.
    when (state.exploreExperienceUiState) {
        is ExploreExperienceUiState.Loading -> {
            ExploreFeedLoading(
                checkoutState = state.exploreFeedCheckoutState,
                hasInternetConnection = state.hasInternetConnection,
                onShowBasket = { viewModel.showBasket() },
                onShowDebugMenu = showDebugMenu,
            )
        }

        is ExploreExperienceUiState.Data -> {
            // The navigation wrapper reads state.hasInternetConnection when it is called, so the
            // listing page gets the connectivity state at click time.
            ExploreFeedScreenContent(
                actions = actions,
                items = items,
                state = state.exploreFeedCheckoutState,
                isRefreshing = state.isRefreshing,
                bannersUpdatedEvent = state.bannersUpdatedEvent,
                onShowBasket = { viewModel.showBasket() },
                onShowDebugMenu = showDebugMenu,
                onNavigateToListingPage = { clickedSwimGroup: SwimGroupState, clickedSwimLane: SwimLaneState ->
                    onNavigateToListingPage(
                        clickedSwimGroup,
                        clickedSwimLane,
                        state.hasInternetConnection
                    )
                },
                hasInternetConnection = state.hasInternetConnection,
                imageReloadKey = imageReloadKey,
                isExploreFeedVisible = isExploreFeedVisible,
            )
        }

        is ExploreExperienceUiState.Error -> {
            // The error branch keeps the scaffold, so the basket and debug menu stay reachable.
            ExploreFeedScaffold(
                state = state.exploreFeedCheckoutState,
                onShowBasket = { viewModel.showBasket() },
                onShowDebugMenu = showDebugMenu,
                hasInternetConnection = state.hasInternetConnection,
            ) { paddingValues ->
                ExploreFeedError(
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                    onRetry = {
                        scope.launch {
                            // Retry reloads through the view model first and then refreshes the
                            // paged items, both inside the composable's coroutine scope.
                            viewModel.reload()
                            items.refresh()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Stateless list for the data state. It renders paged groups with pull-to-refresh, requests Braze
 * banners, and flushes view events when the screen pauses or the feed is hidden.
 */
@Composable
private fun ExploreFeedScreenContent(
    actions: ExploreFeedActions,
    items: LazyPagingItems<SwimGroupState>,
    state: ExploreFeedCheckoutState,
    isRefreshing: Boolean,
    bannersUpdatedEvent: BannersUpdatedEvent?,
    onShowBasket: () -> Unit,
    onShowDebugMenu: (() -> Unit)?,
    onNavigateToListingPage: (
        clickedSwimGroup: SwimGroupState, clickedSwimLane: SwimLaneState
    ) -> Unit,
    hasInternetConnection: Boolean,
    imageReloadKey: Int = 0,
    isExploreFeedVisible: Boolean,
) {
    val pullToRefreshState = rememberPullToRefreshState()
    val scope = rememberCoroutineScope()
    val loggingService = rememberLoggingService()
    val inspectionMode = LocalInspectionMode.current
    // Braze stays null in previews, so the banner request below is skipped there.
    val braze = if (inspectionMode) null else rememberBraze()
    val placementIds = rememberPlacementIds(items)

    // Whenever the placement ids derived from the items change, banners are requested. The result
    // goes to actions.onBannersRefreshed and returns as bannersUpdatedEvent, which drives the lane
    // filtering in the list.
    LaunchedEffect(placementIds) {
        braze?.requestBannersRefresh(placementIds) { bannersUpdatedEvent ->
            actions.onBannersRefreshed(bannersUpdatedEvent)
        }
    }

    val verticalGap = LocalDimens.current.container.gap.xxl

    // The first loaded group supplies the feed id used when flushing on pause or hide.
    val firstSwimGroup: SwimGroupState? = items.itemSnapshotList.items.firstOrNull()
    // Runs when the item count changes and only logs. For ids a, b, a the grouping leaves {a}.
    // Duplicates do not break the list, because its keys also include the index.
    LaunchedEffect(items.itemCount) {
        val duplicateKeys = items.itemSnapshotList.items
            .map { it.id }
            .groupBy { it }
            .filter { it.value.size > 1 }
            .keys
        if (duplicateKeys.isNotEmpty()) {
            loggingService.logMessage(
                message = "ExploreFeedScreenContent, " +
                    "duplicate LazyColumn swim group key(s) detected: $duplicateKeys"
            )
        }
    }

    val feedId: String? = firstSwimGroup?.feedId
    // The pause callback is registered once per actions object, so rememberUpdatedState lets it
    // flush with the latest feed id rather than the one present at registration.
    val currentFeedId by rememberUpdatedState(feedId)
    LifecycleResumeEffect(actions) {
        onPauseOrDispose {
            currentFeedId?.let { actions.onFlushViewEvents(it) }
        }
    }
    // Flushes pending view events when the feed is hidden; nothing happens while it is visible or
    // before any group has loaded.
    LaunchedEffect(isExploreFeedVisible) {
        if (isExploreFeedVisible) return@LaunchedEffect
        feedId?.let { actions.onFlushViewEvents(it) }
    }

    // The pull indicator follows isRefreshing from the view model, which ExploreFeedScreenRoot
    // sets from the refresh load state, and a pull starts a paging refresh.
    ExploreFeedScaffold(
        state = state,
        onShowBasket = onShowBasket,
        onShowDebugMenu = onShowDebugMenu,
        hasInternetConnection = hasInternetConnection,
    ) { paddingValues ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { scope.launch { items.refresh() } },
            state = pullToRefreshState,
            indicator = {
                if (hasInternetConnection) {
                    // Drawn only when online; offline, a pull still calls onRefresh but shows no
                    // indicator.
                    val colors = LocalColors.current
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = isRefreshing,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = paddingValues.calculateTopPadding()),
                        containerColor = colors.container.background.secondary,
                        color = colors.content.primary,
                    )
                }
            }
        ) {
            // Top padding keeps the list below the scaffold's top bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(LocalColors.current.page.background.primary),
            ) {
                // Keys combine group id and index, such as a_2. peek reads without asking Paging
                // to load more, and slots that have not loaded yet get placeholder keys.
                items(
                    count = items.itemCount,
                    key = { index ->
                        items.peek(index)?.let { swimGroup ->
                            "${swimGroup.id}_$index"
                        } ?: "placeholder_$index"
                    },
                ) { i ->
                    val swimGroup = items[i] ?: return@items

                    // Drop the Braze container lane when no banner is available for its placement
                    val visibleSwimGroup = remember(swimGroup, bannersUpdatedEvent) {
                        // Recomputed only when the group or the banner event changes. Only the
                        // first BRAZE_CONTAINER lane of a group is checked.
                        var filteredSwimGroup = swimGroup
                        swimGroup.swimlanes.firstOrNull {
                            it.layoutType ==
                                ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER
                        }?.let { brazeSwimlane ->

                            val placementId = brazeSwimlane.swimLane.contents.placementId
                            // The lane is removed when it has no placement id or the latest event
                            // holds no banner for it, including before any event has arrived.
                            // Removal compares by identity, so other lanes equal to it stay.
                            if (placementId == null ||
                                bannersUpdatedEvent?.getBanner(placementId) == null
                            ) {
                                filteredSwimGroup = swimGroup.copy(
                                    swimlanes = swimGroup.swimlanes
                                        .filter { it !== brazeSwimlane }
                                        .toImmutableList(),
                                )
                            }
                        }
                        filteredSwimGroup
                    }

                    // A group left with no lanes is not drawn, which also means SwimGroupItem
                    // never receives an empty lane list.
                    if (visibleSwimGroup.swimlanes.isEmpty()) return@items

                    SwimGroupItem(
                        state = visibleSwimGroup,
                        actions = actions,
                        onNavigateToListingPage = onNavigateToListingPage,
                        imageReloadKey = imageReloadKey,
                        verticalGap = verticalGap
                    )
                }
                val append = items.loadState.append
                // A single skeleton at the end stands in for the next page while it loads or after
                // it fails.
                if (append is LoadState.Loading || append is LoadState.Error) {
                    item {
                        SwimGroupSkeleton()
                        VerticalSpacer(height = verticalGap)
                    }
                }
            }
        }
    }
}

/**
 * Chooses the composable for the group's layout type; any other type renders nothing, not even the
 * gap. Every item click flushes pending view events for the feed, tracks the click with position,
 * group, lane and metadata, and then handles the item, in that order.
 */
@Composable
internal fun SwimGroupItem(
    state: SwimGroupState,
    actions: ExploreFeedActions,
    onNavigateToListingPage: (
        clickedSwimGroup: SwimGroupState, clickedSwimLane: SwimLaneState
    ) -> Unit,
    imageReloadKey: Int,
    verticalGap: Dp
) {
    when (state.layoutType) {
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> {
            // This layout and PETROLBLUE are drawn under the forced colour scheme; LIGHT uses the
            // surrounding one.
            EDSAppForceEncoreColorScheme {
                SwimGroupGradientDarkBlue(
                    state.swimlanes,
                    { index, swimLaneState, item ->
                        actions.onFlushViewEvents(state.feedId)
                        actions.onTrackClick(
                            item,
                            index,
                            state.feedId,
                            state.swimGroup,
                            swimLaneState.swimLane,
                            swimLaneState.experienceFeedMetadata
                        )
                        actions.onHandleItemClick(item)
                    },
                    { index, swimLaneState, item ->
                        actions.onRegisterItemSeen(item, state.swimGroup, swimLaneState.swimLane, index)
                    },
                    imageReloadKey,
                )
            }
            VerticalSpacer(height = verticalGap)
        }

        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> {
            EDSAppForceEncoreColorScheme {

                // A missing headline or summary becomes an empty string, and a missing variation
                // becomes NONE.
                SwimGroupPetrolBlue(
                    state.details?.headline ?: "",
                    state.details?.summary ?: "",
                    state.layoutVariation
                        ?: ExploreFeedSwimGroupLayoutVariation.NONE,
                    state.swimlanes,
                    state.swimGroup.hasValidTarget,
                    { swimLaneState ->
                        actions.onFlushViewEvents(state.feedId)
                        actions.onTrackSeeMore(swimLaneState.swimLane.metadata.trackingId)
                        // Here the see-more target comes from the lane's own details: INTERNAL
                        // opens the listing page, EXTERNAL opens the lane's URL in a browser, and
                        // no target only flushes and tracks the tap.
                        when (swimLaneState.swimLane.details?.target?.type) {
                            ExploreFeedSwimTargetType.INTERNAL ->
                                onNavigateToListingPage(state, swimLaneState)

                            ExploreFeedSwimTargetType.EXTERNAL ->
                                actions.onOpenExternalBrowser(
                                    swimLaneState.swimLane.details?.target?.url ?: ""
                                )

                            null -> {}
                        }
                    },
                    actions.onLikeClick,
                    actions.isItemLiked,
                    { index, swimLaneState, item ->
                        actions.onFlushViewEvents(state.feedId)
                        actions.onTrackClick(
                            item,
                            index,
                            state.feedId,
                            state.swimGroup,
                            swimLaneState.swimLane,
                            swimLaneState.experienceFeedMetadata
                        )
                        actions.onHandleItemClick(item)
                    },
                    { index, swimLaneState, item ->
                        actions.onRegisterItemSeen(item, state.swimGroup, swimLaneState.swimLane, index)
                    },
                    { swimLaneState ->
                        actions.onTrackSwipe(
                            state.feedId,
                            SwipeDirection.RIGHT,
                            swimLaneState.swimLane.metadata.trackingId,
                            swimLaneState.swimLane.position
                        )
                    },
                    { swimLaneState ->
                        actions.onTrackSwipe(
                            state.feedId,
                            SwipeDirection.LEFT,
                            swimLaneState.swimLane.metadata.trackingId,
                            swimLaneState.swimLane.position
                        )
                    },
                    imageReloadKey,
                )
            }
            VerticalSpacer(height = verticalGap)
        }

        ExploreFeedSwimGroupLayoutType.LIGHT -> {
            // first() needs at least one lane, which the empty check in ExploreFeedScreenContent
            // guarantees; this layout shows only that first lane.
            SwimGroupLight(
                state.details?.headline ?: "",
                state.details?.summary ?: "",
                state.swimlanes.first(),
                state.swimGroup.hasValidTarget,
                { swimLaneState ->
                    actions.onFlushViewEvents(state.feedId)
                    actions.onTrackSeeMore(swimLaneState.swimLane.metadata.trackingId)
                    // Unlike PETROLBLUE, the see-more target here is the group's target, not the
                    // lane's.
                    when (state.swimGroup.details?.target?.type) {
                        ExploreFeedSwimTargetType.INTERNAL ->
                            onNavigateToListingPage(state, swimLaneState)

                        ExploreFeedSwimTargetType.EXTERNAL ->
                            actions.onOpenExternalBrowser(
                                state.swimGroup.details?.target?.url ?: ""
                            )

                        null -> {}
                    }
                },
                actions.onLikeClick,
                actions.isItemLiked,
                { index, swimLaneState, item ->
                    actions.onFlushViewEvents(state.feedId)
                    actions.onTrackClick(
                        item,
                        index,
                        state.feedId,
                        state.swimGroup,
                        swimLaneState.swimLane,
                        swimLaneState.experienceFeedMetadata
                    )
                    actions.onHandleItemClick(item)
                },
                { index, swimLaneState, item ->
                    actions.onRegisterItemSeen(item, state.swimGroup, swimLaneState.swimLane, index)
                },
                { swimLaneState ->
                    actions.onTrackSwipe(
                        state.feedId,
                        SwipeDirection.RIGHT,
                        swimLaneState.swimLane.metadata.trackingId,
                        swimLaneState.swimLane.position
                    )
                },
                { swimLaneState ->
                    actions.onTrackSwipe(
                        state.feedId,
                        SwipeDirection.LEFT,
                        swimLaneState.swimLane.metadata.trackingId,
                        swimLaneState.swimLane.position
                    )
                },
                imageReloadKey,
            )
            VerticalSpacer(height = verticalGap)
        }

        else -> {}
    }
}

/**
 * Delay in milliseconds between regaining connectivity and retrying the paged load.
 */
private const val FIX_FOR_EVOLV2_3306_TIMER = 600L

/**
 * Preview of the data state with static paging data built from dummy gradient dark blue groups and
 * actions created from ExploreFeedActions' defaults.
 */
@Preview
@Composable
fun ExploreFeedScreen_Preview() {
    val immutableList = ExploreFeedPreviewDataProvider.provideDummySwimGroupGradientDarkBlue()
    val items = flowOf(PagingData.from(immutableList)).collectAsLazyPagingItems()

    EDSAppTheme {
        ExploreFeedScreenContent(
            actions = ExploreFeedActions(),
            items = items,
            state = ExploreFeedCheckoutState(basketCount = 2),
            isRefreshing = false,
            bannersUpdatedEvent = null,
            onShowBasket = {},
            onShowDebugMenu = {},
            onNavigateToListingPage =  { _,_ -> },
            hasInternetConnection = true,
            isExploreFeedVisible = true,
        )
    }
}

/**
 * Screenshot test of the error preview.
 */
@ScreenshotTest
@Composable
fun ExploreFeedScreenError_Preview() {
    EDSAppTheme {
        ExploreFeedErrorPreview()
    }
}
