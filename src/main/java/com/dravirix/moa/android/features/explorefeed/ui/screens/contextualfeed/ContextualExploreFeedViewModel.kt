/*
 * Backs a contextual explore feed screen: it pages swim groups through a Pager over
 * ContextualExploreFeedPagingSource, merges screen state, a refresh flag and connectivity into one
 * StateFlow, and sends views, clicks, swipes, impressions and likes to the tracker, all tagged
 * with the same context parameters. The paging source writes load errors into the screen state and
 * hands back the experiment that onFeedVisible later tracks. Impressions are buffered:
 * registerItemSeen dedupes and queues items, flushViewEvents sends them in batches and empties the
 * queue, and reload clears both so items count again after a refresh. Likes and login results go
 * through LikeActionHandler, and navigation goes through the Coordinator.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.stateInLifecycleAware
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.android.features.explorefeed.ui.like.LikeActionHandler
import com.dravirix.moa.android.features.explorefeed.ui.like.isBookmarkBacked
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenExperienceItem
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenKey
import com.dravirix.moa.android.features.explorefeed.ui.models.indexedItem
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
import com.dravirix.moa.android.features.explorefeed.util.toNavigationEvent
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedTrackingScreenType
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedCallToActionType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTrackingContext
import com.dravirix.moa.shared.features.explorefeed.api.tracking.FeedContextParams
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContextualExploreFeedViewModel(
    private val exploreFeedService: ExploreFeedService,
    private val experienceService: ExperienceService,
    private val coordinator: Coordinator,
    private val exploreFeedTracker: ExploreFeedTracker,
    private val networkService: NetworkService,
    private val context: ExploreFeedContext,
    exploreFeedLikeService: ExploreFeedLikeService,
    deviceHapticFeedbackService: DeviceHapticFeedbackService,
    loginHelper: LoginHelper,
    userService: UserService,
) : ViewModel() {

    /**
     * Written by the paging source's onLoaded callback; it stays null until the first load reports
     * one, so onFeedVisible before that tracks null.
     */
    private var currentExperiment: ExploreFeedExperiment? = null
    /**
     * Built once from the feed context, and every tracking call in this class passes this same
     * object.
     */
    private val feedContextParams = FeedContextParams(
        feedContext = context.contextPath,
        cityId = context.cityId,
        categoryId = context.categoryId,
        subcategoryId = context.subcategoryId
    )

    /**
     * Starts as Loading; only setError and setUiStateData change it afterwards.
     */
    private val _uiState =
        MutableStateFlow<ContextualExploreFeedUiState>(ContextualExploreFeedUiState.Loading)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Combined into uiState as a flow, and read by its current value in reload.
     */
    private val hasInternetConnection = networkService.watchConnectivityStatus()

    /**
     * Kept across flushes, so an item already queued is not queued again until reload clears the
     * set.
     */
    private val seenItemKeys = mutableSetOf<SeenKey>()
    /**
     * Items seen since the last successful flush, in the order they were registered.
     */
    private val pendingItemsForFlush = mutableListOf<SeenExperienceItem>()

    /**
     * Loads three swim groups on the first load and three per page after that, and requests the
     * next page when the list is within one item of its end. cachedIn keeps loaded pages in
     * viewModelScope, so a new collector, for example after a configuration change, reuses them
     * instead of reloading; the factory builds a new source on every invalidation.
     */
    val pagingDataFlow: Flow<PagingData<SwimGroupState>> = Pager(
        config = PagingConfig(
            pageSize = INITIAL_PAGE_SIZE,
            prefetchDistance = PREFETCH_DISTANCE,
            enablePlaceholders = false,
            initialLoadSize = INITIAL_PAGE_SIZE
        ),
        pagingSourceFactory = {
            ContextualExploreFeedPagingSource(
                exploreFeedService = exploreFeedService,
                experienceService = experienceService,
                networkService = networkService,
                context = context,
                onError = { error -> setError(errorMsg = error) },
                onLoaded = {
                    currentExperiment = it
                }
            )
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Only ConnectivityStatus.Connected counts as online; any other status shows as offline. Until
     * the combined flows emit, collectors see a default ContextualExploreFeedState().
     */
    val uiState: StateFlow<ContextualExploreFeedState> = combine(
        _uiState.asStateFlow(),
        isRefreshing.asStateFlow(),
        hasInternetConnection
    ) { feedState, refreshing, online ->
        ContextualExploreFeedState(
            uiState = feedState,
            isRefreshing = refreshing,
            hasInternetConnection = online is ConnectivityStatus.Connected
        )
    }.stateInLifecycleAware(viewModelScope, ContextualExploreFeedState())

    /**
     * Shares viewModelScope, and reports each successful like or bookmark back through
     * trackItemLikedOrBookmarked.
     */
    private val likeActionHandler = LikeActionHandler(
        loginHelper = loginHelper,
        exploreFeedLikeService = exploreFeedLikeService,
        deviceHapticFeedbackService = deviceHapticFeedbackService,
        userService = userService,
        scope = viewModelScope,
        onItemLikedOrBookmarked = ::trackItemLikedOrBookmarked
    )

    val likedIds = likeActionHandler.likedIds
    val onLoginSuccess = likeActionHandler.onLoginSuccess
    val onLoginRequired = likeActionHandler.onLoginRequired

    /**
     * Any error replaces the whole screen state, whatever it was before, including Data.
     */
    private fun setError(errorMsg: Translatable) {
        _uiState.value = ContextualExploreFeedUiState.Error(errorMsg)
    }

    /**
     * Writes only when the state isn't already Data, so both Loading and Error move to Data.
     */
    fun setUiStateData() {
        if (_uiState.value !is ContextualExploreFeedUiState.Data)
            _uiState.value = ContextualExploreFeedUiState.Data
    }

    fun setUiStateError(errorMsg: Translatable) {
        setError(errorMsg)
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing.value = refreshing
    }

    /**
     * Only the Disconnected status skips the refresh; any other status sets the refreshing flag
     * and clears both impression buffers. It doesn't touch the pager itself, and the flag reaches
     * the UI through uiState.
     */
    fun reload() {
        if (hasInternetConnection.value == ConnectivityStatus.Disconnected) {
            isRefreshing.value = false
        } else {
            isRefreshing.value = true
            pendingItemsForFlush.clear()
            seenItemKeys.clear()
        }
    }

    /**
     * The screen view is sent from a coroutine, but the experiment is tracked right away with
     * whatever the last load stored.
     */
    fun onFeedVisible(feedId: String) {
        trackScreenView(feedId)
        exploreFeedTracker.trackExperiment(currentExperiment)
    }

    fun trackScreenView(feedId: String) {
        viewModelScope.launch {
            exploreFeedTracker.trackScreenView(
                screen = ExploreFeedTrackingScreenType.CUSTOM_FEED,
                feedId = feedId,
                feedContextParams = feedContextParams
            )
        }
    }

    fun trackClickEvent(
        experienceItem: ExploreFeedExperienceItemUiModel,
        itemIndex: Int,
        feedId: String,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        experienceFeedMetadata: ExperienceFeedMetadata?
    ) {
        // Sends the domain item, not the UI model, along with the item's position in its lane.
        exploreFeedTracker.trackExperienceItemClick(
            screen = ExploreFeedTrackingScreenType.CUSTOM_FEED,
            experienceItem = experienceItem.domainItem,
            itemPositionInSwimLane = itemIndex,
            trackingContext = ExploreFeedTrackingContext(
                exploreFeedId = feedId,
                swimLane = swimLane,
                swimGroup = swimGroup,
                experienceFeedMetadata = experienceFeedMetadata
            ),
            feedContextParams = feedContextParams
        )
    }

    fun registerItemSeen(
        experienceItem: ExploreFeedExperienceItemUiModel,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        index: Int
    ) {
        // The key includes group and lane, so the same item shown in two lanes is counted once in
        // each.
        val key = SeenKey(experienceItem.id, swimGroup.id, swimLane.id)
        // add returns false for a key already present, so repeat sightings are ignored.
        if (!seenItemKeys.add(key)) return
        pendingItemsForFlush += SeenExperienceItem(experienceItem, swimGroup, swimLane, index)
    }

    fun flushViewEvents(feedId: String) {
        // With an empty feed id the queue is kept, not dropped, and the items wait for a later
        // flush.
        if (feedId.isEmpty() || pendingItemsForFlush.isEmpty()) return
        // One impression event per swim group and swimlane pair
        pendingItemsForFlush.groupBy { it.swimGroup to it.swimLane }
            .forEach { (pair, batch) ->
                exploreFeedTracker.trackSwimLaneImpressionWithIndexes(
                    screen = ExploreFeedTrackingScreenType.CUSTOM_FEED,
                    trackingContext = ExploreFeedTrackingContext(feedId, pair.first, pair.second, null),
                    indexedItems = batch.map { it.indexedItem() },
                    feedContextParams = feedContextParams
                )
            }
        // Cleared only after every group has been sent; the seen keys stay, so these items are not
        // queued again.
        pendingItemsForFlush.clear()
    }

    fun trackSwimLaneSwipe(
        feedId: String, direction: SwipeDirection, trackingId: String,
        swimlanePosition: Int,
    ) {
        // Arguments are passed by position, so their order must match the tracker's parameters.
        exploreFeedTracker.trackSwimLaneSwipeRightAndLeft(
            feedId,
            direction,
            trackingId,
            swimlanePosition,
            feedContextParams
        )
    }

    fun trackSeeMoreButtonClick(title: String) {
        exploreFeedTracker.trackSeeMoreButtonClick(title, feedContextParams)
    }

    fun isItemLiked(item: ExploreFeedExperienceItemUiModel): Boolean =
        likeActionHandler.isItemLiked(item)

    fun toggleLike(item: ExploreFeedExperienceItemUiModel) = likeActionHandler.toggleLike(item)

    private fun trackItemLikedOrBookmarked(
        item: ExploreFeedExperienceItemUiModel,
        likeType: ExploreFeedLikeType
    ) {
        // Like types backed by bookmarks are reported as BOOKMARK taps and all others as LIKE.
        val callToActionType =
            if (likeType.isBookmarkBacked()) ExploreFeedCallToActionType.BOOKMARK
            else ExploreFeedCallToActionType.LIKE

        exploreFeedTracker.trackItemCardCallToActionTap(
            screen = ExploreFeedTrackingScreenType.CUSTOM_FEED,
            actionType = callToActionType,
            item = item.domainItem,
            feedContextParams = feedContextParams
        )
    }

    /**
     * Forwards the login activity result so the handler can finish a like that needed a login.
     */
    fun onLoginActivityResult(resultCode: Int, data: Intent?) =
        likeActionHandler.onLoginResult(resultCode, data)

    /**
     * Each navigation runs in its own viewModelScope coroutine, so the call returns at once.
     */
    fun handleSwimLaneItemClick(item: ExploreFeedExperienceItemUiModel) {
        viewModelScope.launch {
            val event = item.toNavigationEvent()
            coordinator.navigate(event)
        }
    }

    fun openInExternalBrowser(url: String) {
        viewModelScope.launch {
            coordinator.navigate(NavigationEvent.GoToExternalWebBrowser(url))
        }
    }

    fun openInternalLink(url: String) {
        viewModelScope.launch {
            coordinator.navigate(NavigationEvent.InternalLink(url))
        }
    }

    /**
     * One small page with a prefetch distance of one keeps each request to a few swim groups.
     */
    private companion object {
        const val INITIAL_PAGE_SIZE = 3
        const val PREFETCH_DISTANCE = 1
    }
}
