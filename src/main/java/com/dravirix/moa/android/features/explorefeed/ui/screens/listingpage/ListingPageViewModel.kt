/*
 * Drives a listing page that shows one swimlane's experiences as a paged list, built from the
 * route arguments stored in the SavedStateHandle. The screen's state, the refresh flag, live
 * connectivity and a screen-view-tracked flag are merged into one StateFlow, while items load
 * separately through a Pager backed by ListingPagePagingSource. Impression tracking runs in two
 * steps: registerItemSeen buffers each newly seen item, and flushViewEvents sends the buffer to
 * the tracker grouped by swim group and lane. Like and bookmark actions go to a LikeActionHandler,
 * which calls back into trackItemLikedOrBookmarked so that each action is also tracked.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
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
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.explorefeed.ListingPage
import com.dravirix.moa.android.features.explorefeed.ui.like.LikeActionHandler
import com.dravirix.moa.android.features.explorefeed.ui.like.isBookmarkBacked
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenExperienceItem
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenKey
import com.dravirix.moa.android.features.explorefeed.ui.models.indexedItem
import com.dravirix.moa.android.features.explorefeed.util.toNavigationEvent
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedTrackingScreenType
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedCallToActionType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTrackingContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ListingPageViewModel(
    private val experienceService: ExperienceService,
    private val coordinator: Coordinator,
    private val exploreFeedTracker: ExploreFeedTracker,
    networkService: NetworkService,
    savedStateHandle: SavedStateHandle,
    exploreFeedLikeService: ExploreFeedLikeService,
    deviceHapticFeedbackService: DeviceHapticFeedbackService,
    loginHelper: LoginHelper,
    userService: UserService,
) : ViewModel() {

    /**
     * The route is decoded once at construction, so title and subtitle stay fixed for the
     * ViewModel's lifetime and are reused by every state setter below.
     */
    private val swimLaneArgs = savedStateHandle.toRoute<ListingPage>()
    private val swimlaneId: String = swimLaneArgs.id
    private val url: String = swimLaneArgs.sourceUrl
    private val title: String = swimLaneArgs.title
    private val subtitle: String = swimLaneArgs.subtitle
    private val feedId: String = swimLaneArgs.feedId
    /**
     * Used only as the initial value of uiState; once the combined flow emits, the live
     * connectivity status decides instead.
     */
    private val hasInternetConnection: Boolean = swimLaneArgs.hasInternetConnection

    //ui state
    private val _uiState = MutableStateFlow<ListingPageUiState>(
        ListingPageUiState.Loading(title, subtitle)
    )

    private val isRefreshing = MutableStateFlow(false)
    private val connectivityStatus: StateFlow<ConnectivityStatus> =
        networkService.watchConnectivityStatus()
    private val hasTrackedScreenView = MutableStateFlow(false)
    /**
     * Keys of items already queued. Together with the pending list they stop one item in one lane
     * from being reported more than once between calls to clearPendingItemsForFlush.
     */
    private val seenItemKeys = mutableSetOf<SeenKey>()
    private val pendingItemsForFlush = mutableListOf<SeenExperienceItem>()
    /**
     * Any change in one of the four sources produces a new ListingPageState; connectivity is
     * reduced to true only for Connected, so every other status counts as offline.
     */
    private val flow: Flow<ListingPageState> = combine(
        _uiState.asStateFlow(),
        isRefreshing.asStateFlow(),
        connectivityStatus,
        hasTrackedScreenView,
    ) { state, refreshing, connectivity, trackedScreenView ->
        ListingPageState(
            state,
            refreshing,
            connectivity == ConnectivityStatus.Connected,
            trackedScreenView
        )
    }
    /**
     * Before the combined flow emits, the page state only has the connectivity flag taken from the
     * route.
     */
    val uiState: StateFlow<ListingPageState> = flow.stateInLifecycleAware(
        viewModelScope,
        initialValue = ListingPageState(hasInternetConnection = hasInternetConnection)
    )

    /**
     * Pages of 20 with a first load of 30; the next page is requested when the list is within 5
     * items of the loaded end; at most 150 items are kept in memory, and no placeholders are used.
     * cachedIn shares the loaded pages across collectors until viewModelScope is cancelled. The
     * factory builds a new paging source on each call, as a refresh needs.
     */
    val pagingDataFlow: Flow<PagingData<ExploreFeedExperienceItemUiModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 30,
                maxSize = 150
            ),
            pagingSourceFactory = {
                ListingPagePagingSource(
                    experienceService,
                    swimlaneId,
                    url
                )
            }
        ).flow
            .cachedIn(viewModelScope)

    /**
     * Passing the tracking method reference lets the handler report each like or bookmark without
     * knowing about the tracker.
     */
    private val likeActionHandler = LikeActionHandler(
        loginHelper = loginHelper,
        exploreFeedLikeService = exploreFeedLikeService,
        deviceHapticFeedbackService = deviceHapticFeedbackService,
        userService = userService,
        scope = viewModelScope,
        onItemLikedOrBookmarked = ::trackItemLikedOrBookmarked,
    )
    /**
     * These three streams come straight from the handler, so the UI observes the handler's own
     * state.
     */
    val likedIds: StateFlow<Set<String>> = likeActionHandler.likedIds
    val onLoginSuccess: SharedFlow<Unit> = likeActionHandler.onLoginSuccess
    val onLoginRequired: StateFlow<OneTimeEvent<Intent>> = likeActionHandler.onLoginRequired

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing.value = refreshing
    }

    /**
     * One-way flag: nothing in this class sets it back to false.
     */
    fun setHasTrackedScreenView() {
        hasTrackedScreenView.value = true
    }

    fun setUiStateLoading() {
        _uiState.value = ListingPageUiState
            .Loading(title, subtitle)
    }

    fun setUiStateData() {
        _uiState.value = ListingPageUiState
            .Data(title, subtitle)
    }

    /**
     * The page's title and subtitle are passed on so the error state keeps the same header as
     * Loading and Data.
     */
    fun setUiStateError(errorMsg: Translatable) {
        setError(errorMsg, title, subtitle)
    }

    /**
     * A tracking context is built on every click. itemIndex is reported as the item's position in
     * the swimlane, and the metadata may be null.
     */
    fun trackClickEvent(
        experienceItem: ExploreFeedExperienceItemUiModel,
        itemIndex: Int,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        experienceFeedMetadata: ExperienceFeedMetadata?,
    ) {
        val trackingContext = ExploreFeedTrackingContext(
            exploreFeedId = feedId,
            swimLane = swimLane,
            swimGroup = swimGroup,
            experienceFeedMetadata = experienceFeedMetadata
        )

        exploreFeedTracker.trackExperienceItemClick(
            screen = ExploreFeedTrackingScreenType.LISTING_PAGE,
            experienceItem = experienceItem.domainItem,
            itemPositionInSwimLane = itemIndex,
            trackingContext = trackingContext
        )
    }

    /**
     * Runs in viewModelScope, so a call still pending when the ViewModel is cleared is cancelled.
     */
    fun trackScreenView() {
        viewModelScope.launch {
            exploreFeedTracker.trackScreenView(
                screen = ExploreFeedTrackingScreenType.LISTING_PAGE,
                feedId = feedId,
            )
        }
    }

    /**
     * The key combines item, group and lane ids, so the same item shown in another lane counts as
     * a separate impression.
     */
    fun registerItemSeen(
        experienceItem: ExploreFeedExperienceItemUiModel,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        index: Int
    ) {
        val key = SeenKey(experienceItem.id, swimGroup.id, swimLane.id)
        // add returns false for a known key, so duplicates are dropped without being queued.
        if (seenItemKeys.add(key)) {
            pendingItemsForFlush += SeenExperienceItem(experienceItem, swimGroup, swimLane, index)
        }
    }

    fun clearPendingItemsForFlush() {
        pendingItemsForFlush.clear()
        seenItemKeys.clear()
    }

    /**
     * Does nothing when the buffer is empty. Otherwise, for example, pending A and B in (G1, L1)
     * plus C in (G1, L2) produce two tracker calls: [A, B] and then [C], in the order in which
     * each pair first appears.
     */
    fun flushViewEvents() {
        if (pendingItemsForFlush.isEmpty()) return
        // Groups are formed by equality of the swim group and swimlane objects themselves, not by
        // their ids.
        val grouped = pendingItemsForFlush.groupBy { Pair(it.swimGroup, it.swimLane) }
        grouped.forEach { (groupAndLane, items) ->
            val (swimGroup, swimLane) = groupAndLane
            val indexedItems = items.map { it.indexedItem() }
            // View events carry no experience feed metadata, unlike click events.
            val trackingContext = ExploreFeedTrackingContext(feedId, swimGroup, swimLane, null)
            trackViewEventWithIndexes(indexedItems, trackingContext)
        }
        // Only the buffer is emptied; seenItemKeys stays filled, so items already flushed are not
        // queued again until clearPendingItemsForFlush resets both.
        pendingItemsForFlush.clear()
    }

    private fun trackViewEventWithIndexes(
        indexedItems: List<Pair<ExploreFeedExperienceItem, Int>>,
        trackingContext: ExploreFeedTrackingContext
    ) {
        exploreFeedTracker.trackSwimLaneImpressionWithIndexes(
            screen = ExploreFeedTrackingScreenType.LISTING_PAGE,
            trackingContext = trackingContext,
            indexedItems = indexedItems
        )
    }

    fun isItemLiked(item: ExploreFeedExperienceItemUiModel): Boolean =
        likeActionHandler.isItemLiked(item)

    fun toggleLike(item: ExploreFeedExperienceItemUiModel) {
        likeActionHandler.toggleLike(item)
    }

    private fun trackItemLikedOrBookmarked(
        item: ExploreFeedExperienceItemUiModel,
        type: ExploreFeedLikeType
    ) {
        // Like types backed by bookmarks are reported as BOOKMARK, and all others as LIKE.
        val ctaType = if (type.isBookmarkBacked())
            ExploreFeedCallToActionType.BOOKMARK
        else
            ExploreFeedCallToActionType.LIKE
        exploreFeedTracker.trackItemCardCallToActionTap(
            ExploreFeedTrackingScreenType.LISTING_PAGE,
            ctaType,
            item.domainItem
        )
    }

    /**
     * The login result goes to the handler, which owns the login and pending-like flow.
     */
    fun onLoginActivityResult(resultCode: Int, data: Intent?) {
        likeActionHandler.onLoginResult(resultCode, data)
    }

    fun handleSwimLaneItemClick(item: ExploreFeedExperienceItemUiModel) {
        // The item is turned into a navigation event, and navigation runs in viewModelScope so it
        // is cancelled along with the ViewModel.
        viewModelScope.launch { coordinator.navigate(item.toNavigationEvent()) }
    }

    /**
     * The empty defaults apply only when no header is passed; setUiStateError always passes the
     * page's title and subtitle.
     */
    private fun setError(
        errorMsg: Translatable,
        title: String = "",
        subtitle: String = ""
    ) {
        _uiState.value = ListingPageUiState.Error(errorMsg, title, subtitle)

    }
}
