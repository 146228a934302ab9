/*
 * Shows one swim lane's experience items as a paged list, with a loading skeleton, an error panel
 * or the list depending on a UI state held in ListingPageViewModel. The root collects the view
 * model's state, login events and paging flow, and turns each paging refresh state into a view
 * model call that sets Loading, Data or Error. That state then picks which of the three
 * composables draws inside the scaffold and pull-to-refresh box. Cards report first visibility,
 * clicks and likes back to the view model, and pending view events are flushed before refreshes,
 * navigation, taps and pauses, and when the page is hidden. Previews render each state with sample
 * data.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppListingCardXS
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.toCardData
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ListingPageScaffold
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.toLikeRef
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import org.koin.compose.viewmodel.koinViewModel
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.ListingCardXSBookmarkSkeleton

/**
 * Stateful entry point. The view model is resolved through Koin by default, while the shared
 * explore feed view model must be passed in; it supplies the listing page visibility flag and
 * receives login notices. The swim group, swim lane and feed metadata are only passed down for
 * event tracking.
 */
@Composable
internal fun ListingPageScreenRoot(
    viewModel: ListingPageViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    swimGroup: ExploreFeedSwimGroup,
    swimLane: ExploreFeedSwimlane,
    experienceFeedMetadata: ExperienceFeedMetadata?,
    exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
) {
    val deviceType = rememberDeviceType()
    // The padding depends on the device type, and the same value pads both the data list and the
    // loading skeleton, so the two line up when one replaces the other.
    val swimgroupPadding = swimgroupPadding(deviceType)

    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val loginRequired by viewModel.onLoginRequired.collectAsStateWithLifecycle()
    // The paging items' load state, not uiState, is what moves the screen between Loading, Data
    // and Error, through the load state effect below.
    val items = viewModel.pagingDataFlow.collectAsLazyPagingItems()

    val listState = rememberLazyListState()
    val pullRefreshState = rememberPullToRefreshState()
    // Collected without lifecycle awareness; the value is passed to the content, where false
    // triggers a flush of pending view events.
    val isListingPageVisible by exploreFeedSharedViewModel.isListingPageVisible.collectAsState()

    // The result code and data intent are handed to the view model as they are; this code does not
    // inspect them.
    val loginLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            viewModel.onLoginActivityResult(result.resultCode, result.data)
        }
    // Each login-required event launches the intent carried in its data, and onConsumed is called
    // on the event only after the launch.
    OneTimeEventEffect(loginRequired) { intent ->
        loginLauncher.launch(intent.data)
        intent.onConsumed()
    }

    // Keyed on Unit, so the collection runs for the whole time the root is composed. Each login
    // success asks the feed, through the shared view model, to reload after login, and reloads the list.
    LaunchedEffect(Unit) {
        viewModel.onLoginSuccess.collect {
            exploreFeedSharedViewModel.notifyLoginSuccess()
            items.refresh()
        }
    }

    // True once the first visible index is past 0, that is, once the header item has scrolled off:
    // index 0 gives false and index 3 gives true. derivedStateOf makes readers recompose only when
    // this boolean flips, not on every scroll offset change.
    val isScrolled by remember {
        derivedStateOf {
            val firstVisibleItemIndex = listState.firstVisibleItemIndex
            firstVisibleItemIndex > 0
        }
    }

    // Track previous internet connection state for retry on reconnect
    var prevHasInternet by remember { mutableStateOf(state.hasInternetConnection) }
    // Starts at 0, goes up by one after each reconnect retry and is passed to every card, so the
    // cards receive a new key after coming back online.
    var imageReloadKey by remember { mutableIntStateOf(0) }

    // Runs on every connectivity change but retries only on an offline-to-online transition. If
    // the connection drops again during the 600 ms delay, the effect is cancelled before items.retry(),
    // so no retry happens and the previous value stays offline.
    LaunchedEffect(state.hasInternetConnection) {
        if (!prevHasInternet && state.hasInternetConnection) {
            delay(600)
            items.retry()
            imageReloadKey++
        }
        // Updated after the check, so on the first run the stored value equals the current one and
        // nothing is retried. Going from offline to online, false then true, retries after 600 ms
        // and stores true.
        prevHasInternet = state.hasInternetConnection
    }

    // Restarts on each load state change. With refresh Loading and 0 items, isInitialLoad is true,
    // so refreshing is set false and the UI switches to Loading. With refresh Loading and 20
    // items, refreshing is set true and the UI state is left as is, so the list stays on screen
    // under the indicator.
    LaunchedEffect(items.loadState) {
        val loadStateFlow = items.loadState
        val refresh = loadStateFlow.refresh
        val isLoading = refresh is LoadState.Loading
        val isInitialLoad = isLoading && items.itemCount == 0

        // Only show the pull-to-refresh indicator when content is already present
        viewModel.setRefreshing(isLoading && !isInitialLoad)

        when (refresh) {
            is LoadState.Loading -> {
                // Pending view events are flushed at the start of every refresh load, whether it
                // came from a pull, a retry, a reconnect or a login.
                viewModel.flushViewEvents()
                if (isInitialLoad) {
                    viewModel.setUiStateLoading()
                }
            }

            is LoadState.NotLoading -> {
                // A finished refresh with zero items is shown as the unknown error, so an empty
                // result never reaches the Data state.
                if (items.itemCount > 0) {
                    viewModel.setUiStateData()
                } else {
                    viewModel.setUiStateError(CommonErrorMessage.UNKNOWN.asTranslatable())
                }
            }

            is LoadState.Error -> {
                // The message is the throwable's toString, which holds the exception class name
                // followed by its message.
                viewModel.setUiStateError(refresh.error.toString().asTranslatable())
            }
        }
    }

    // The back lambda is remembered on the view model and callback so it keeps the same identity
    // across recompositions, and it flushes view events before navigating.
    ListingPageScaffold(
        state = state.listingPageUiState,
        onNavigateBack = remember(viewModel, onNavigateBack) {
            {
                viewModel.flushViewEvents()
                onNavigateBack()
            }
        },
        hasScrolledPastFirstItem = isScrolled,
        hasInternetConnection = state.hasInternetConnection
    ) { innerPadding ->

        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = {
                if (state.hasInternetConnection) {
                    // Offline, a pull does nothing and the indicator below is also hidden. Online,
                    // events are flushed and pending items cleared before the refresh starts.
                    viewModel.flushViewEvents()
                    viewModel.clearPendingItemsForFlush()
                    items.refresh()
                }
            },
            state = pullRefreshState,
            indicator = {
                if (state.hasInternetConnection) {
                    // The indicator's top offset is the scaffold's inner top padding, so it
                    // appears below the scaffold's top inset and not behind it.
                    PullToRefreshDefaults.Indicator(
                        state = pullRefreshState,
                        isRefreshing = state.isRefreshing,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = innerPadding.calculateTopPadding()),
                        containerColor = LocalColors.current.container.background.secondary,
                        color = LocalColors.current.content.primary,
                    )
                }
            },
        ) {
            when (val uiState = state.listingPageUiState) {
                is ListingPageUiState.Data -> ListingPageScreenContent(
                    viewModel = viewModel,
                    swimGroup = swimGroup,
                    swimLane = swimLane,
                    state = uiState,
                    listState = listState,
                    items = items,
                    innerPadding = innerPadding,
                    imageReloadKey = imageReloadKey,
                    hasTrackedScreenView = state.hasTrackedScreenView,
                    isListingPageVisible = isListingPageVisible,
                    experienceFeedMetadata = experienceFeedMetadata,
                    horizontalPadding = swimgroupPadding,
                )

                is ListingPageUiState.Error -> ListingPageScreenError(
                    innerPadding = innerPadding,
                    state = uiState,
                    onRetry = remember(items) {
                        {
                            // Remembered on the paging items, so the retry lambda is rebuilt only
                            // when the LazyPagingItems instance changes.
                            items.refresh()
                        }
                    }
                )

                is ListingPageUiState.Loading -> ListingPageScreenLoading(
                    state = uiState,
                    innerPadding = innerPadding,
                    horizontalPadding = swimgroupPadding
                )
            }
        }
    }
}

/**
 * Draws a header item, then one card per loaded item that maps to card data, then a trailing
 * skeleton while the next page loads or after it fails.
 */
@Composable
internal fun ListingPageScreenContent(
    viewModel: ListingPageViewModel,
    swimGroup: ExploreFeedSwimGroup,
    swimLane: ExploreFeedSwimlane,
    listState: LazyListState,
    state: ListingPageUiState.Data,
    items: LazyPagingItems<ExploreFeedExperienceItemUiModel>,
    innerPadding: PaddingValues,
    imageReloadKey: Int,
    hasTrackedScreenView: Boolean,
    isListingPageVisible: Boolean,
    experienceFeedMetadata: ExperienceFeedMetadata?,
    horizontalPadding: Dp,
) {
    // Each card checks its like key against this set, so a change in likes recomposes the cards
    // that read it.
    val likedIds by viewModel.likedIds.collectAsStateWithLifecycle()
    val openDetails = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)

    // Track screen view
    LaunchedEffect(Unit) {
        // The flag lives in the root's state, so the screen view is tracked once even if the
        // content leaves composition and comes back, for example after an error followed by a
        // successful refresh.
        if (!hasTrackedScreenView) {
            viewModel.trackScreenView()
            viewModel.setHasTrackedScreenView()
        }
    }

    // Flush pending views on major navigation or background states.
    LifecycleResumeEffect(viewModel) {
        // onPauseOrDispose also runs when the effect leaves composition, such as when the UI state
        // switches away from Data.
        onPauseOrDispose {
            viewModel.flushViewEvents()
        }
    }

    // Flush pending views when the listing page is no longer visible.
    LaunchedEffect(isListingPageVisible) {
        if (!isListingPageVisible) {
            viewModel.flushViewEvents()
        }
    }

    // The same constant is set as test tag and content description, so tests can find the list
    // either way. mergeDescendants false keeps each card's semantics separate.
    LazyColumn(
        modifier = Modifier
            .testTag(LISTING_PAGE_CONTENT_TEST_TAG)
            .semantics(mergeDescendants = false) {
                contentDescription = LISTING_PAGE_CONTENT_TEST_TAG
            }
            .fillMaxWidth()
            .padding(top = innerPadding.calculateTopPadding())
            .padding(horizontal = horizontalPadding),
        state = listState,
        contentPadding = PaddingValues(bottom = LocalDimens.current.container.gap.xs),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs),
    ) {
        // The header is list index 0, so each card's list index is one higher than its paging
        // index; isScrolled depends on this header being first.
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.padding.xxs),
            ) {
                EDSAppText(
                    text = state.title,
                    style = LocalTextStyles.current.title.emphasize.medium,
                    color = LocalColors.current.content.primary,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = TEXT_MULTI_LINE,
                )
                // An empty subtitle is left out entirely instead of drawing a blank line.
                if (state.subtitle.isNotEmpty()) {
                    EDSAppText(
                        text = state.subtitle,
                        style = LocalTextStyles.current.subtitle.default.medium,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_SINGLE_LINE,
                    )
                }
            }
        }

        // One slot per item count. Reading items[index] notifies paging of the access, which is
        // what triggers loading further pages near the end. A null placeholder, or an item whose
        // toCardData gives null, draws nothing, so fewer cards can show than the count.
        items(
            count = items.itemCount,
        ) { index ->
            val item = items[index]
            item?.let {
                val cardData = it.toCardData()
                // The spoken position is 1-based: index 0 of 20 items gives 1 and 20 with the
                // localized events word, while the tracking calls below receive the raw 0-based
                // index.
                cardData?.let { activeCardData ->
                    val itemPosition = rememberLocalizedTextRes(
                        TextRes.ExploreFeed.ITEM_POSITION,
                        index + 1,
                        items.itemCount,
                        rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
                    )

                    val onVisible = remember(viewModel, item, swimGroup, swimLane, index) {
                        { viewModel.registerItemSeen(item, swimGroup, swimLane, index) }
                    }

                    // The like ref is nullable. When it is null, the card has no like control and
                    // isLiked is false; otherwise its first element is looked up in the liked set.
                    val likeRef = item.toLikeRef()
                    val hasLiked = likeRef?.first?.let { likedIds.contains(it) } ?: false
                    // The visibility callback fires the first time at least half of the card is on
                    // screen. mergeDescendants true makes the card a single accessibility node
                    // that announces its position.
                    EDSAppListingCardXS(
                        modifier = Modifier
                            .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE, callback = onVisible)
                            .semantics(mergeDescendants = true) {
                                contentDescription = itemPosition
                                // The accessibility action records the click event, opens the item
                                // and returns true to report the action as handled.
                                onClick(label = openDetails) {
                                    viewModel.trackClickEvent(
                                        experienceItem = item,
                                        itemIndex = index,
                                        swimGroup = swimGroup,
                                        swimLane = swimLane,
                                        experienceFeedMetadata = experienceFeedMetadata
                                    )
                                    viewModel.handleSwimLaneItemClick(item)
                                    true
                                }
                            },
                        title = activeCardData.title,
                        subtitle = activeCardData.subtitle,
                        eventSeries = activeCardData.eventSeries,
                        numEvents = activeCardData.numEvents,
                        venue = activeCardData.venue,
                        city = activeCardData.city,
                        dateStart = activeCardData.dateStart,
                        dateEnd = activeCardData.dateEnd,
                        timeZone = activeCardData.timeZone,
                        rating = activeCardData.rating.toString(),
                        numRatings = activeCardData.numRatings,
                        imageUrl = activeCardData.imageUrl,
                        onItemClick = remember(
                            viewModel,
                            item,
                            index,
                            swimGroup,
                            swimLane,
                            experienceFeedMetadata
                        ) {
                            {
                                // A tap flushes view events, then records the click, then opens
                                // the item, in that order.
                                viewModel.flushViewEvents()
                                viewModel.trackClickEvent(
                                    experienceItem = item,
                                    itemIndex = index,
                                    swimGroup = swimGroup,
                                    swimLane = swimLane,
                                    experienceFeedMetadata = experienceFeedMetadata
                                )
                                viewModel.handleSwimLaneItemClick(item)
                            }
                        },
                        hasLike = (item.toLikeRef() != null),
                        isLiked = hasLiked,
                        onLikeClick = remember(viewModel, item) {
                            { viewModel.toggleLike(item) }
                        },
                        imageReloadKey = imageReloadKey
                    )
                }
            }
        }
        // The trailing skeleton shows while the next page loads and also stays after a failed
        // append.
        if (items.loadState.append is LoadState.Loading || items.loadState.append is LoadState.Error) {
            item {
                ListingCardXSBookmarkSkeleton()
            }
        }
    }
}

/**
 * Draws the state's title and optional subtitle with page padding over the primary page
 * background, followed by the shared error component, whose retry calls onRetry.
 */
@Composable
internal fun ListingPageScreenError(
    state: ListingPageUiState.Error,
    innerPadding: PaddingValues,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.page.background.primary)
            .padding(top = innerPadding.calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = LocalDimens.current.page.padding.xxs),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.padding.xxs),
        ) {
            EDSAppText(
                text = state.title,
                style = LocalTextStyles.current.title.emphasize.medium,
                color = LocalColors.current.content.primary,
                modifier = Modifier.fillMaxWidth(),
                maxLines = TEXT_MULTI_LINE,
            )
            if (state.subtitle.isNotEmpty()) {
                EDSAppText(
                    text = state.subtitle,
                    style = LocalTextStyles.current.subtitle.default.medium,
                    color = LocalColors.current.content.secondary,
                    maxLines = TEXT_SINGLE_LINE,
                )
            }
        }
        ExploreFeedError(onRetry = onRetry)
    }
}

/**
 * Shows the same header as the data state, then a fixed number of skeleton cards whatever the
 * screen size. It has its own list state, so scroll position is not carried into the data list.
 */
@Composable
internal fun ListingPageScreenLoading(
    state: ListingPageUiState.Loading,
    innerPadding: PaddingValues,
    horizontalPadding: Dp,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = innerPadding.calculateTopPadding())
            .padding(horizontal = horizontalPadding),
        contentPadding = PaddingValues(bottom = LocalDimens.current.container.gap.xs),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs),
    ) {
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.padding.xxs),
            ) {
                EDSAppText(
                    text = state.title,
                    style = LocalTextStyles.current.title.emphasize.medium,
                    color = LocalColors.current.content.primary,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = TEXT_MULTI_LINE,
                )
                if (state.subtitle.isNotEmpty()) {
                    EDSAppText(
                        text = state.subtitle,
                        style = LocalTextStyles.current.subtitle.default.medium,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_SINGLE_LINE,
                    )
                }
            }
        }
        // Fifteen skeleton cards, from LOADING_SKELETON_COUNT.
        items(LOADING_SKELETON_COUNT) {
            ListingCardXSBookmarkSkeleton()
        }
    }
}

// ======= Preview

/** Device specs of the previews: a small phone, and a small tablet upright and on its side. */
private const val GAIA_PORTRAIT_SMALL = "spec:width=360dp,height=640dp,dpi=320"
private const val GAIA_PORTRAIT_TABLET_SMALL = "spec:width=600dp,height=960dp,dpi=240"
private const val GAIA_LANDSCAPE_TABLET_SMALL = "spec:width=960dp,height=600dp,dpi=240"

/**
 * Builds paging items from a single static PagingData of dummy items and resolves the view model
 * through Koin.
 */
@Preview(group = "Data state", name = "Listing Page Screen", device = GAIA_PORTRAIT_SMALL)
@Composable
internal fun ListingPageScreenRoot_Preview() {
    val providerData = ExploreFeedPreviewDataProvider.provideDummyItemsForCard()
    val pagingItems: LazyPagingItems<ExploreFeedExperienceItemUiModel> =
        flowOf(PagingData.from<ExploreFeedExperienceItemUiModel>(providerData)).collectAsLazyPagingItems()

    EDSAppTheme {
        ListingPageScreenContent(
            viewModel = koinViewModel(),
            swimGroup = ExploreFeedSwimGroup(
                UUID.randomUUID().toString(),
                null,
                ExploreFeedSwimGroupLayout(
                    ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
                    null
                ),
                0,
                null,
                emptyList()
            ),
            swimLane = ExploreFeedPreviewDataProvider.provideDummySwimLane(),
            listState = LazyListState(),
            state = ListingPageUiState.Data(
                title = "Your personal recommendations",
                subtitle = "Based on your preferences and purchases.",
            ),
            items = pagingItems,
            innerPadding = PaddingValues(),
            imageReloadKey = 0,
            hasTrackedScreenView = false,
            isListingPageVisible = true,
            experienceFeedMetadata = null,
            horizontalPadding = LocalDimens.current.page.padding.xxs
        )
    }
}

/**
 * Marked for screenshot testing; retry is a no-op.
 */
@ScreenshotTest
@Preview(group = "Error state", name = "Listing Page Screen - Error", device = GAIA_PORTRAIT_SMALL)
@Composable
internal fun ListingPageScreenError_Preview() {
    EDSAppTheme {
        ListingPageScreenError(
            innerPadding = PaddingValues(0.dp),
            state = ListingPageUiState.Error(
                message = CommonErrorMessage.UNKNOWN.asTranslatable(),
                title = "Your personal recommendations",
                subtitle = "Based on your preferences and purchases.",
            ),
            onRetry = {},
        )
    }
}

/**
 * The three loading previews share a name and differ only in device spec, so the skeleton list is
 * checked on a small phone and on a small tablet held upright and on its side.
 */
@Preview(
    group = "Loading state",
    showBackground = false,
    name = "Listing Page Screen Skeleton",
    device = GAIA_PORTRAIT_SMALL
)
@Preview(
    group = "Loading state",
    showBackground = false,
    name = "Listing Page Screen Skeleton",
    device = GAIA_PORTRAIT_TABLET_SMALL
)
@Preview(
    group = "Loading state",
    showBackground = false,
    name = "Listing Page Screen Skeleton",
    device = GAIA_LANDSCAPE_TABLET_SMALL
)
@Composable
internal fun ListingPageScreenLoading_Preview_ScreenSizes() {
    EDSAppTheme {
        ListingPageScreenLoading(
            innerPadding = PaddingValues(0.dp),
            state = ListingPageUiState.Loading(
                title = "Your personal recommendations",
                subtitle = "Based on your preferences and purchases.",
            ),
            horizontalPadding = LocalDimens.current.page.padding.xxs
        )
    }
}

/**
 * Used as both the test tag and the content description of the data list.
 */
private const val LISTING_PAGE_CONTENT_TEST_TAG = "LISTING_PAGE_SCREEN_CONTENT"

private const val LOADING_SKELETON_COUNT = 15
/**
 * Half of a card's area must be on screen before its first-visibility callback runs.
 */
private const val MIN_FRACTION_VISIBLE = 0.50f
/**
 * Line limit for subtitles.
 */
private const val TEXT_SINGLE_LINE = 1
/**
 * Line limit for titles.
 */
private const val TEXT_MULTI_LINE = 2
