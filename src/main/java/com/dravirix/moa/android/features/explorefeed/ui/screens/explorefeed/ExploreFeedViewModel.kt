/*
 * Backs the explore feed screen: it exposes paged swim groups from a `Pager`, folds six state
 * flows into one `ExploreFeedState`, sends tracking events and navigates through the
 * `Coordinator`. The paging source reports load errors through `setError` and the active
 * experiment through a callback, and `trackExperiment` later sends whatever experiment was last
 * stored. Impressions are buffered: `registerItemSeen` dedups items into a pending list,
 * `flushViewEvents` sends and empties that list, and `reload` clears both the list and the dedup
 * keys. Like and bookmark actions are delegated to `LikeActionHandler`, which calls back here only
 * to track the tap.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.braze.events.BannersUpdatedEvent
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.stateInLifecycleAware
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.explorefeed.domain.GetBasketCountUseCase
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBannerCache
import com.dravirix.moa.android.features.explorefeed.ui.like.LikeActionHandler
import com.dravirix.moa.android.features.explorefeed.ui.like.isBookmarkBacked
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenExperienceItem
import com.dravirix.moa.android.features.explorefeed.ui.models.indexedItem
import com.dravirix.moa.android.features.explorefeed.ui.models.SeenKey
import com.dravirix.moa.android.features.explorefeed.util.toNavigationEvent
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedTrackingScreenType
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedCallToActionType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTrackingContext
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The last four constructor parameters are not kept as properties; they are used only to build
 * `likeActionHandler`.
 */
class ExploreFeedViewModel(
    private val exploreFeedService: ExploreFeedService,
    private val experienceService: ExperienceService,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val coordinator: Coordinator,
    private val exploreFeedTracker: ExploreFeedTracker,
    private val permissionService: PermissionService,
    private val networkService: NetworkService,
    private val brazeBannerCache: BrazeBannerCache,
    private val exploreFeedSpanTracker: ExploreFeedSpanTracker,
    exploreFeedLikeService: ExploreFeedLikeService,
    deviceHapticFeedbackService: DeviceHapticFeedbackService,
    loginHelper: LoginHelper,
    userService: UserService,
) : ViewModel() {

    /**
     * Written only by the paging source callback, so it stays null until a page load reports an
     * experiment; `trackExperiment` forwards the current value, null included.
     */
    private var currentExperiment: ExploreFeedExperiment? = null
    /**
     * Starts as `Loading` and moves to `Data` through `setUiStateData` or to `Error` through
     * `setError`.
     */
    private val _uiState = MutableStateFlow<ExploreExperienceUiState>(ExploreExperienceUiState.Loading)
    private val checkoutState = MutableStateFlow(ExploreFeedCheckoutState())
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Public and mutable; the init collector sets it to true on a consent change and the UI resets
     * it through `setTrackingConsentsChanged`.
     */
    val trackingConsentsChanged = MutableStateFlow(false)
    /**
     * Turned on by `showBasket` and turned off only by `hideLoadingSpinner`.
     */
    private val showScreenBlockingLoadingSpinner = MutableStateFlow(false)
    /**
     * Outlives each flush, so an item is queued once per feed load; only `reload` clears it.
     */
    private val seenItemKeys = mutableSetOf<SeenKey>()
    /**
     * Holds impressions registered since the last successful `flushViewEvents`.
     */
    private val pendingItemsForFlush = mutableListOf<SeenExperienceItem>()
    private val hasInternetConnection: StateFlow<ConnectivityStatus> = networkService.watchConnectivityStatus()

    /**
     * Each page holds three swim groups, the initial load is also three, and the next page is
     * requested when the visible position comes within one item of the end; without placeholders,
     * the list contains only loaded items.
     */
    private val pager = Pager(
        PagingConfig(
            pageSize = 3,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 3,
        )
    ) {
        // The factory builds a fresh paging source on every refresh, handing it this view model's
        // error setter and a lambda that records the experiment.
        ExploreFeedPagingSource(
            exploreFeedService,
            experienceService,
            ::setError,
            { experiment -> currentExperiment = experiment },
            networkService,
            exploreFeedSpanTracker,
        )
    }

    /**
     * `cachedIn` keeps loaded pages in `viewModelScope`, so a collector that resubscribes, for
     * example after a configuration change, reuses them instead of reloading.
     */
    val pagingDataFlow: Flow<PagingData<SwimGroupState>> = pager.flow.cachedIn(viewModelScope)
    /**
     * The connectivity status is collapsed to a boolean that is true only for `Connected`; until
     * the upstream flows emit, observers see a default `ExploreFeedState()`.
     */
    val uiState: StateFlow<ExploreFeedState> = combine(
        _uiState.asStateFlow(),
        checkoutState.asStateFlow(),
        isRefreshing.asStateFlow(),
        hasInternetConnection,
        showScreenBlockingLoadingSpinner.asStateFlow(),
        brazeBannerCache.banners,
    ) { experienceFeedState, checkoutState, isRefreshing, networkState, showScreenBlocking, brazeBannerInfo ->
        ExploreFeedState(
            experienceFeedState,
            checkoutState,
            isRefreshing,
            networkState is ConnectivityStatus.Connected,
            showScreenBlocking,
            brazeBannerInfo,
        )
    }.stateInLifecycleAware(
        scope = viewModelScope,
        initialValue = ExploreFeedState()
    )

    init {
        viewModelScope.launch {
            // The first emission is the current consent state, only later changes count
            permissionService.watchPermittedTrackingConsents()
                .distinctUntilChanged()
                .drop(1)
                .collectLatest { trackingConsentsChanged.value = true }
        }
    }

    /**
     * This is declared after `init`, but since `init` does not use it, the initialization order is
     * harmless; the callback turns each like or bookmark into a call-to-action tracking event.
     */
    private val likeActionHandler = LikeActionHandler(
        loginHelper = loginHelper,
        exploreFeedLikeService = exploreFeedLikeService,
        deviceHapticFeedbackService = deviceHapticFeedbackService,
        userService = userService,
        scope = viewModelScope,
        onItemLikedOrBookmarked = ::trackItemLikedOrBookmarked,
    )
    val likedIds: StateFlow<Set<String>> = likeActionHandler.likedIds
    val onLoginSuccess: SharedFlow<Unit> = likeActionHandler.onLoginSuccess
    val onLoginRequired: StateFlow<OneTimeEvent<Intent>> = likeActionHandler.onLoginRequired

    fun setTrackingConsentsChanged(changed: Boolean) {
        trackingConsentsChanged.value = changed
    }

    fun setUiStateError(errorMsg: Translatable) {
        setError(errorMsg)
    }

    /**
     * A Loading or Error state switches to `Data`; a state that is already `Data` is left
     * untouched.
     */
    fun setUiStateData() {
        if (_uiState.value !is ExploreExperienceUiState.Data) {
            _uiState.value = ExploreExperienceUiState.Data
        }
    }

    fun updateBanners(event: BannersUpdatedEvent?) {
        brazeBannerCache.update(event)
    }

    /**
     * Any status other than `Disconnected` lets the reload go ahead. When offline, only the
     * refresh indicator is cleared and the impression buffers are kept. Otherwise, unflushed
     * impressions and seen keys are dropped so items shown again after the refresh are counted
     * anew. The pager itself is not touched here.
     */
    fun reload() {
        val noInternetConnection = hasInternetConnection.value == ConnectivityStatus.Disconnected
        if (noInternetConnection) {
            isRefreshing.value = false
            return
        }
        isRefreshing.value = true
        pendingItemsForFlush.clear()
        seenItemKeys.clear()
    }

    fun setRefreshing(newValue: Boolean) {
        isRefreshing.value = newValue
    }

    private fun setError(errorMsg: Translatable) {
        _uiState.value = ExploreExperienceUiState.Error(errorMsg)
    }

    fun updateBasketCount() {
        // The count is read synchronously and merged into a copy of the checkout state, leaving
        // the other fields unchanged.
        val basketItemCount = getBasketCountUseCase.call()
        checkoutState.updateWith {
            copy(basketCount = basketItemCount)
        }
    }

    fun showBasket() {
        // The spinner is raised before navigation starts and stays up until the screen calls
        // `hideLoadingSpinner`.
        showScreenBlockingLoadingSpinner.value = true
        viewModelScope.launch {
            coordinator.navigate(NavigationEvent.GoToDefaultCheckout)
        }
    }

    fun hideLoadingSpinner() {
        showScreenBlockingLoadingSpinner.value = false
    }

    fun showDebugMenu() {
        viewModelScope.launch {
            coordinator.navigate(NavigationEvent.ShowDebugMenu)
        }
    }

    fun trackSeeMoreButtonClick(title: String) {
        exploreFeedTracker.trackSeeMoreButtonClick(title)
    }

    fun trackScreenView(feedId: String) {
        viewModelScope.launch {
            exploreFeedTracker.trackScreenView(
                ExploreFeedTrackingScreenType.EXPLORE_FEED,
                feedId
            )
        }
    }

    /**
     * The screen view is sent from a coroutine, but the experiment is sent right away, so it is
     * null if no page has reported one yet.
     */
    fun onFeedVisible(feedId: String) {
        trackScreenView(feedId)
        trackExperiment()
    }

    fun trackClickEvent(
        experienceItem: ExploreFeedExperienceItemUiModel,
        itemIndex: Int,
        feedId: String,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        experienceFeedMetadata: ExperienceFeedMetadata?,
    ) {
        // No impression dedup applies here; every click is sent with its position in the swim
        // lane.
        val trackingContext = ExploreFeedTrackingContext(feedId, swimGroup, swimLane, experienceFeedMetadata)
        exploreFeedTracker.trackExperienceItemClick(
            ExploreFeedTrackingScreenType.EXPLORE_FEED,
            experienceItem.domainItem,
            itemPositionInSwimLane = itemIndex,
            trackingContext
        )
    }

    fun registerItemSeen(
        experienceItem: ExploreFeedExperienceItemUiModel,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        indexInSwimlane: Int,
    ) {
        // The key combines item, swim group and swim lane, so the same item in two lanes counts
        // twice, but within one lane only once. For example, item "a" seen twice in lane 1 gives
        // one pending entry, and seeing it in lane 2 adds a second.
        val key = SeenKey(experienceItem.id, swimGroup.id, swimLane.id)
        if (seenItemKeys.add(key)) {
            pendingItemsForFlush.add(
                SeenExperienceItem(
                    experienceItem,
                    swimGroup,
                    swimLane,
                    indexInSwimlane,
                )
            )
        }
    }

    fun flushViewEvents(feedId: String) {
        // An empty feed id or empty buffer returns early; with an empty id, the pending items wait
        // for a later flush.
        if (feedId.isEmpty() || pendingItemsForFlush.isEmpty()) return

        // Items are grouped by their swim group and swim lane pair, giving one tracker call per
        // pair. For example, three pending items, two in lane X and one in lane Y, produce two
        // calls.
        pendingItemsForFlush.groupBy { it.swimGroup to it.swimLane }
            .forEach { (groupKey, items) ->
                val (swimGroup, swimLane) = groupKey
                // Impression contexts carry no experience feed metadata, unlike click contexts.
                val context = ExploreFeedTrackingContext(feedId, swimGroup, swimLane, null)
                // Each entry becomes a pair of domain item and an Int, the shape the tracker
                // expects.
                val pairs = items.map { it.indexedItem() }
                trackViewEventWithIndexes(pairs, context)
            }

        // Only the buffer is cleared; `seenItemKeys` stays, so already flushed items are not
        // queued again.
        pendingItemsForFlush.clear()
    }

    private fun trackViewEventWithIndexes(
        indexedItems: List<Pair<ExploreFeedExperienceItem, Int>>,
        trackingContext: ExploreFeedTrackingContext,
    ) {
        exploreFeedTracker.trackSwimLaneImpressionWithIndexes(
            ExploreFeedTrackingScreenType.EXPLORE_FEED,
            trackingContext,
            indexedItems,
        )
    }

    fun trackSwimLaneSwipe(
        feedId: String,
        direction: SwipeDirection,
        trackingId: String,
        swimlanePosition: Int
    ) {
        exploreFeedTracker.trackSwimLaneSwipeRightAndLeft(feedId, direction, trackingId, swimlanePosition)
    }

    fun trackExperiment() {
        exploreFeedTracker.trackExperiment(currentExperiment)
    }

    fun isItemLiked(item: ExploreFeedExperienceItemUiModel) =
        likeActionHandler.isItemLiked(item)

    fun toggleLike(item: ExploreFeedExperienceItemUiModel) =
        likeActionHandler.toggleLike(item)

    private fun trackItemLikedOrBookmarked(item: ExploreFeedExperienceItemUiModel, type: ExploreFeedLikeType) {
        // Like types that are bookmark-backed are reported as `BOOKMARK`; all others are reported
        // as `LIKE`.
        val cta = if (type.isBookmarkBacked()) ExploreFeedCallToActionType.BOOKMARK
        else ExploreFeedCallToActionType.LIKE
        exploreFeedTracker.trackItemCardCallToActionTap(ExploreFeedTrackingScreenType.EXPLORE_FEED, cta, item.domainItem)
    }

    /**
     * This forwards the login activity result so the handler can finish the action that required
     * login.
     */
    fun onLoginActivityResult(resultCode: Int, data: Intent?) =
        likeActionHandler.onLoginResult(resultCode, data)

    fun openInExternalBrowser(url: String) {
        viewModelScope.launch {
            coordinator.navigate(NavigationEvent.GoToExternalWebBrowser(url))
        }
    }

    fun handleSwimLaneItemClick(item: ExploreFeedExperienceItemUiModel) {
        viewModelScope.launch {
            // The destination is derived from the item by `toNavigationEvent`; this method only
            // launches the navigation.
            coordinator.navigate(item.toNavigationEvent())
        }
    }
}
