/*
 * Collects the contextual feed's paged swim groups and UI state from a view model keyed by the
 * navigation context, turns the paging load states into loading, data or error, and draws the
 * matching content under a back button. A login request from the feed launches an activity whose
 * result goes back to the view model, and a successful login also notifies the shared view model
 * and reloads the list. Tracking depends on the first group's feed id: a screen view once it
 * appears, and a flush of pending impressions when the screen pauses or leaves composition. All
 * item callbacks are bundled into one remembered actions object that every swim group receives.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.SwimGroupSkeleton
import com.dravirix.moa.android.features.explorefeed.ui.models.toLikeRef
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.ExploreFeedActions
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupItem
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Skeleton groups shown while the first page of the contextual feed loads. */
private const val LOADING_SKELETON_COUNT = 3

/**
 * The explore feed scoped to a city, category or subcategory, with a back button above it. Swim
 * groups are drawn as on the main feed; a lane's "see more" opens its target only when that is
 * external, since this graph has no listing page for it.
 */
@Composable
fun ContextualExploreFeedScreen(
    navigationContext: ExploreFeedContext,
    onBackClick: () -> Unit,
    exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
    viewModel: ContextualExploreFeedViewModel = koinViewModel(
        key = navigationContext.toString(),
        parameters = { parametersOf(navigationContext) },
    ),
) {
    val items = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val likedIds by viewModel.likedIds.collectAsStateWithLifecycle()
    val onLoginRequired by viewModel.onLoginRequired.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // Registered during composition, as the activity result API requires, so the launcher exists
    // before the login event below launches it.
    val loginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result -> viewModel.onLoginActivityResult(result.resultCode, result.data) }
    )
    // Launches the intent carried by the event, then marks the event consumed so that a
    // recomposition does not launch the login again.
    OneTimeEventEffect(onLoginRequired) { event ->
        loginLauncher.launch(event.data)
        event.onConsumed()
    }

    // A login made from this feed also reloads the main feed, through the shared view model.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collection runs for as long as the screen stays in composition.
        viewModel.onLoginSuccess.collect {
            exploreFeedSharedViewModel.notifyLoginSuccess()
            reloadAndRefresh(viewModel, items)
        }
    }

    // A finished load with no groups counts as an error, as on the main feed.
    LaunchedEffect(items.loadState) {
        // Only the refresh state sets the screen state, so append errors leave it unchanged; a
        // refresh error uses the error's toString() as its message.
        when (val refresh = items.loadState.refresh) {
            is LoadState.NotLoading ->
                if (items.itemCount > 0) viewModel.setUiStateData()
                else viewModel.setUiStateError(CommonErrorMessage.UNKNOWN.asTranslatable())
            is LoadState.Error -> viewModel.setUiStateError(refresh.error.toString().asTranslatable())
            is LoadState.Loading -> {}
        }
        // The pull indicator shows only when a reload runs over groups already on screen: on the
        // first load itemCount is 0, so isRefreshing stays false.
        val isLoading = items.loadState.refresh is LoadState.Loading
        viewModel.setRefreshing(isLoading && items.itemCount > 0)
    }

    // Stays null until a group is loaded, so neither effect below does anything before the first
    // page arrives.
    val feedId = items.itemSnapshotList.items.firstOrNull()?.feedId
    // The screen view is tracked once the first page has data.
    LaunchedEffect(feedId) {
        feedId?.let { viewModel.onFeedVisible(it) }
    }
    // Pending impressions go out when the screen pauses or leaves composition.
    LifecycleResumeEffect(feedId) {
        // Each run keeps its own feedId, so when the id changes the old effect flushes under the
        // old id before the new one starts.
        onPauseOrDispose { feedId?.let { viewModel.flushViewEvents(it) } }
    }

    // Remembered per view model, so every swim group gets the same actions instance across
    // recompositions; isItemLiked still sees the current liked ids because the delegated likedIds
    // is read each time the lambda runs.
    val actions = remember(viewModel) {
        ExploreFeedActions(
            onFlushViewEvents = { id -> viewModel.flushViewEvents(id) },
            onSetRefreshing = { refreshing -> viewModel.setRefreshing(refreshing) },
            onReload = { viewModel.reload() },
            onTrackClick = { item, position, id, swimGroup, swimLane, metadata ->
                viewModel.trackClickEvent(item, position, id, swimGroup, swimLane, metadata)
            },
            onHandleItemClick = { item -> viewModel.handleSwimLaneItemClick(item) },
            onRegisterItemSeen = { item, swimGroup, swimLane, position ->
                viewModel.registerItemSeen(item, swimGroup, swimLane, position)
            },
            onTrackSeeMore = { trackingId -> viewModel.trackSeeMoreButtonClick(trackingId) },
            onOpenExternalBrowser = { uri -> viewModel.openInExternalBrowser(uri) },
            onTrackSwipe = { id, direction, trackingId, position ->
                viewModel.trackSwimLaneSwipe(id, direction, trackingId, position)
            },
            onLikeClick = { item -> viewModel.toggleLike(item) },
            isItemLiked = { item -> item.toLikeRef()?.first in likedIds },
        )
    }

    // Padding computed by swimgroupPadding for the current device type, applied to the back
    // button.
    val padding = swimgroupPadding(rememberDeviceType())
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.page.background.primary)
    ) {
        BackButton(onClick = onBackClick, modifier = Modifier.padding(padding))
        // Switches on the UI state that the load-state effect above sets.
        when (val uiState = state.uiState) {
            is ContextualExploreFeedUiState.Loading -> ContextualExploreFeedLoading()
            is ContextualExploreFeedUiState.Error -> ContextualExploreFeedError(
                onRetry = { scope.launch { reloadAndRefresh(viewModel, items) } }
            )
            is ContextualExploreFeedUiState.Data -> {
                val verticalGap = LocalDimens.current.container.gap.xxl
                PullToRefreshBox(
                    isRefreshing = state.isRefreshing,
                    onRefresh = { scope.launch { reloadAndRefresh(viewModel, items) } },
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Keys come from peek, which reads an item without triggering a page load,
                        // and unloaded slots get placeholder_index; the index is part of every
                        // key, so a group id that appears twice still gets distinct keys.
                        items(
                            count = items.itemCount,
                            key = { index -> items.peek(index)?.let { "${it.id}_$index" } ?: "placeholder_$index" },
                        ) { index ->
                            val swimGroup = items[index] ?: return@items
                            // Null placeholders and groups with no swim lanes keep their slot but
                            // draw nothing.
                            if (swimGroup.swimlanes.isEmpty()) return@items
                            // The lane's target url, if it has one, is passed to openInternalLink
                            // and the first callback argument is ignored; imageReloadKey is fixed
                            // at 0 here.
                            SwimGroupItem(
                                state = swimGroup,
                                actions = actions,
                                onNavigateToListingPage = { _, swimLaneState ->
                                    swimLaneState.swimLane.details?.target?.url?.let(viewModel::openInternalLink)
                                },
                                imageReloadKey = 0,
                                verticalGap = verticalGap,
                            )
                        }
                        // While the next page loads, one skeleton group is added as the last list
                        // item.
                        if (items.loadState.append is LoadState.Loading) {
                            item {
                                SwimGroupSkeleton()
                                VerticalSpacer(verticalGap)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Icon-only button whose accessibility description is the localized BACK_TO_HOME text.
 */
@Composable
internal fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val backLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.BACK_TO_HOME)
    EDSAppMonoIconButton(
        hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
        icon = painterResource(R.drawable.ic_chevron_backward),
        onClick = onClick,
        modifier = modifier.semantics { contentDescription = backLabel },
    )
}

@Composable
internal fun ContextualExploreFeedLoading() {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Shows a fixed LOADING_SKELETON_COUNT skeleton groups, spaced with the same xxl gap the
        // data list uses.
        items(LOADING_SKELETON_COUNT) {
            SwimGroupSkeleton()
            VerticalSpacer(LocalDimens.current.container.gap.xxl)
        }
    }
}

@Composable
internal fun ContextualExploreFeedError(onRetry: () -> Unit) {
    // Retrying is left to the onRetry that the caller passes in.
    ExploreFeedError(onRetry = onRetry)
}
