/*
 * Loads pages of explore-feed swim groups for Paging by requesting the feed at an offset and then
 * fetching each group's lane items, with the lanes of one group fetched concurrently. Groups are
 * processed one after another, and lanes and groups that end up with nothing to show are dropped.
 * Only the first page (offset 0) opens and closes tracing spans: one load span, one API span and
 * one span per lane. Every failure reaches the caller twice, once through the onError callback and
 * once as a LoadResult.Error, while onLoaded receives the response's experiment on every
 * successful page.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirix.moa.android.core.connect.common.asErrorTranslatable
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.FeedLoadOutcome
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.SwimLaneOutcome
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.resultLimit
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/**
 * Keys are feed offsets, and a null nextKey from the service ends forward paging.
 */
class ExploreFeedPagingSource(
    private val exploreFeedService: ExploreFeedService,
    private val experienceService: ExperienceService,
    private val onError: (Translatable) -> Unit,
    private val onLoaded: (ExploreFeedExperiment?) -> Unit,
    private val networkService: NetworkService,
    private val spanTracker: ExploreFeedSpanTracker,
) : PagingSource<Int, SwimGroupState>() {

    private val logger = AndroidKLogger(this)

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, SwimGroupState> {
        // A null key, as on the very first load, means offset 0, which is also the only case
        // counted as an initial load for tracing.
        val startOffset = params.key ?: 0
        val isInitialLoad = startOffset == 0

        // While offline, only pages after the first are refused, so an initial load or refresh
        // still tries the network.
        if (isOffline() && startOffset > 0) {
            return LoadResult.Error(
                IllegalStateException("Offline – cannot load next page")
            )
        }

        if (isInitialLoad) {
            spanTracker.startLoadSpan(isRefresh = false)
            spanTracker.startApiSpan()
        }

        // The early returns inside this try return normally and do not reach the catch blocks
        // below.
        try {
            val result = exploreFeedService.getExploreFeed(
                offset = startOffset,
                context = ExploreFeedContext(contextPath = "app_feed")
            )
            val response = when (result) {
                is ServiceResult.Success -> result.resultObject
                is ServiceResult.Error -> {
                    // Both spans are closed here because the return below skips the span handling
                    // further down.
                    if (isInitialLoad) {
                        spanTracker.endApiSpan(
                            swimGroupCount = 0,
                            hasPagination = false,
                            error = result.sdkException.message,
                        )
                        spanTracker.endLoadSpan(FeedLoadOutcome.API_ERROR)
                    }
                    onError(result.sdkException.asErrorTranslatable())
                    return LoadResult.Error(result.sdkException)
                }
            }

            // The API span closes once the feed call succeeds, before any lane items are fetched,
            // so lane fetch time is not counted in it.
            if (isInitialLoad) {
                spanTracker.endApiSpan(
                    swimGroupCount = response.swimGroups.size,
                    hasPagination = response.nextOffset != null,
                    error = null,
                )
            }

            // mapNotNull visits groups sequentially. Each group waits for all its lanes before the
            // next group starts.
            val swimGroupStates = response.swimGroups.mapNotNull { group ->
                val swimLanes = supervisorScope {
                    group.swimlanes.map { swimlane ->
                        async {
                            val sourceUrl = with(swimlane.contents) {
                                source
                            }

                            // A layout type with no resultLimit falls back to SWIMLANE_ITEM_LIMIT,
                            // which is 10.
                            val itemLimit = swimlane.contents.layout.layoutType.resultLimit
                                ?: SWIMLANE_ITEM_LIMIT

                            // Combines group and lane ids so that lanes with the same id in
                            // different groups get separate span keys.
                            val swimLaneTraceKey = "${group.id} - ${swimlane.id}"

                            if (isInitialLoad) {
                                spanTracker.startSwimLaneSpan(
                                    key = swimLaneTraceKey,
                                    id = swimlane.id,
                                    layoutType = swimlane.contents.layout.layoutType.name,
                                    name = swimlane.details?.headline,
                                )
                            }

                            val experienceFeedResponse = try {
                                // Only FEED lanes fetch items. Every other content type gets null
                                // here and so ends up with an empty item list.
                                when (swimlane.contents.type) {
                                    ExploreFeedSwimLaneContentsType.FEED -> {
                                        if (sourceUrl != null) {
                                            fetchExperienceItems(
                                                swimLaneId = swimlane.id,
                                                sourceUrl = sourceUrl,
                                                limit = itemLimit
                                            )
                                        } else {
                                            logger.e { "Skipping FEED swimlane without source: ${swimlane.id}" }
                                            null
                                        }
                                    }

                                    else -> null
                                }
                            } catch (e: Exception) {
                                // fetchExperienceItems turns ordinary exceptions into null, so
                                // this path is mostly reached by cancellation. The lane span is
                                // closed as ERROR and the exception is rethrown.
                                if (isInitialLoad) {
                                    spanTracker.endSwimLaneSpan(
                                        key = swimLaneTraceKey,
                                        itemCount = 0,
                                        outcome = SwimLaneOutcome.ERROR
                                    )
                                }
                                throw e
                            }

                            // Items that toUiModel maps to null are dropped, and a null response
                            // gives an empty list, not null.
                            val feedItems = experienceFeedResponse?.items
                                ?.mapNotNull { it.toUiModel() }
                                ?.toImmutableList() ?: persistentListOf()

                            val sponsoredBannerItems = experienceFeedResponse?.metadata

                            // A lane span ends as EMPTY when no items survive the mapping, even if
                            // the service returned items.
                            if (isInitialLoad) {
                                spanTracker.endSwimLaneSpan(
                                    key = swimLaneTraceKey,
                                    itemCount = feedItems.size,
                                    outcome = if (feedItems.isEmpty()) SwimLaneOutcome.EMPTY else SwimLaneOutcome.SUCCESS,
                                )
                            }

                            // A missing source is stored as an empty string, and a missing group
                            // headline or summary also becomes an empty string.
                            SwimLaneState(
                                id = swimlane.id,
                                sourceUrl = sourceUrl ?: "",
                                position = swimlane.position,
                                layoutType = swimlane.contents.layout.layoutType,
                                headline = swimlane.details?.headline,
                                title = group.details?.headline ?: "",
                                subtitle = group.details?.summary ?: "",
                                feedItems = feedItems,
                                isLoading = false,
                                swimLane = swimlane,
                                experienceFeedMetadata = sponsoredBannerItems
                            )
                        }
                    }.awaitAll()
                }
                    // Drop lanes without items, but keep BRAZE_CONTAINER lanes,
                    // which may be legitimately empty.
                    .filter {
                        // For example, a lane whose fetch failed has zero items and is removed,
                        // unless its layout is BRAZE_CONTAINER.
                        it.feedItems.isNotEmpty() ||
                                it.layoutType == ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER
                    }
                    .toImmutableList()

                // A group is dropped from the page when all of its lanes were filtered out.
                if (swimLanes.isNotEmpty()) {
                    SwimGroupState(
                        feedId = response.id,
                        id = group.id,
                        position = group.position,
                        layoutType = group.layout.layoutType,
                        layoutVariation = group.layout.variation,
                        details = group.details,
                        swimlanes = swimLanes,
                        swimGroup = group
                    )
                } else {
                    null
                }

            }

            // Runs on every successful page, not only the first one.
            onLoaded(response.experiment)
            if (isInitialLoad) {
                // The load outcome is EMPTY when every group was dropped, even though the API call
                // succeeded.
                spanTracker.endLoadSpan(
                    if (swimGroupStates.isEmpty()) FeedLoadOutcome.EMPTY else FeedLoadOutcome.SUCCESS,
                )
            }

            // prevKey steps back by loadSize and is clamped at 0. For example, offset 20 with
            // loadSize 10 gives 10, and offset 5 gives 0. Offset 0 has no previous page.
            return LoadResult.Page(
                data = swimGroupStates,
                prevKey = if (startOffset == 0) null else (startOffset - params.loadSize).coerceAtLeast(0),
                nextKey = response.nextOffset
            )
        } catch (e: CancellationException) {
            // Close the open load span when the load is cancelled.
            if (isInitialLoad) spanTracker.cancelIfActive()
            // Cancellation is rethrown so that Paging sees the cancellation and does not receive
            // an error result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a lane failure rethrown by awaitAll, turns the whole
            // page into an error.
            logger.e({ "ExploreFeedPagingSource load failed" }, e)
            if (isInitialLoad) {
                // api span may already be closed if the exception came from swimlane fetching
                spanTracker.endApiSpan(swimGroupCount = 0, hasPagination = false, error = e.message)
                spanTracker.endLoadSpan(FeedLoadOutcome.API_ERROR)
            }
            onError(e.asErrorTranslatable())
            return LoadResult.Error(e)
        }
    }

    /**
     * Rethrows only cancellation. Service errors and other exceptions are logged and become null, so the
     * lane ends up with no items and is filtered out unless it is a BRAZE_CONTAINER. Items are
     * always requested from offset 0.
     */
    private suspend fun fetchExperienceItems(
        swimLaneId: String,
        sourceUrl: String,
        limit: Int
    ): ExploreFeedExperienceFeedResponse? {
        // The service error and a thrown exception both log the failure and return null, so the
        // caller cannot tell them apart from a lane with no items.
        return try {
            when (val result =
                experienceService.getItemFeed(swimLaneId, sourceUrl, 0, limit)) {
                is ServiceResult.Success -> result.resultObject
                is ServiceResult.Error -> {
                    logger.e(
                        {
                            "fetchExperienceItems error for swimLaneId: $swimLaneId"
                        },
                        result.sdkException
                    )
                    null
                }
            }
        } catch (e: CancellationException) {
            // Kept separate from the general catch below so that coroutine cancellation keeps
            // propagating.
            throw e
        } catch (e: Exception) {
            logger.e({ "fetchExperienceItems exception for swimLaneId: $swimLaneId" }, e)
            null
        }
    }

    /**
     * Returns null when Paging has no anchor position, or when the closest page has neither a
     * prevKey nor a nextKey.
     */
    override fun getRefreshKey(state: PagingState<Int, SwimGroupState>): Int? {
        // Use the closest page's prevKey + 3, otherwise its nextKey - 3.
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            // For example, a page with prevKey 10 gives 13. A first page has no prevKey, so with
            // nextKey 10 it gives 7.
            page?.prevKey?.plus(3)
                ?: page?.nextKey?.minus(3)
        }
    }

    /**
     * Reads only the current connectivity value at the moment of the call and does not wait for it
     * to change.
     */
    private fun isOffline(): Boolean =
        networkService.watchConnectivityStatus().value == ConnectivityStatus.Disconnected

    private companion object {
        /**
         * Default item count per lane, used only when the layout type defines no resultLimit.
         */
        const val SWIMLANE_ITEM_LIMIT = 10
    }

}
