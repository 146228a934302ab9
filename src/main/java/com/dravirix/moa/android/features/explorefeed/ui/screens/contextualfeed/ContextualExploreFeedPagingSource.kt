/*
 * Loads the contextual explore feed a page at a time, keyed by an integer offset, and turns each
 * page's swim groups into SwimGroupState for the paging library. load refuses later pages while
 * offline, requests the feed page, then works through the groups in order, fetching the items of
 * each group's FEED swimlanes concurrently through fetchExperienceItems, which turns a failed
 * fetch into null. Lanes without items are dropped unless their layout is BRAZE_CONTAINER, and
 * groups left with no lanes are dropped. The owner receives failures through onError and each
 * successful page's experiment through onLoaded.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirix.moa.android.core.connect.common.asErrorTranslatable
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.resultLimit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import java.util.concurrent.CancellationException

/**
 * [PagingSource] that loads offset-based contextual explore feed pages from [ExploreFeedService]
 * and fetches the items of FEED swimlanes from [ExperienceService].
 */
class ContextualExploreFeedPagingSource(
    private val exploreFeedService: ExploreFeedService,
    private val experienceService: ExperienceService,
    private val networkService: NetworkService,
    private val context: ExploreFeedContext,
    private val onError: (Translatable) -> Unit,
    private val onLoaded: (ExploreFeedExperiment?) -> Unit,
) : PagingSource<Int, SwimGroupState>() {

    private val logger = AndroidKLogger(this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SwimGroupState> {
        // A null key marks the initial load, which starts at offset 0.
        val offset = params.key ?: 0

        // Only later pages are blocked offline, so a first load or refresh at offset 0 still goes
        // to the network.
        if (isOffline() && offset > 0) {
            return LoadResult.Error(IllegalStateException("Offline – cannot load next page"))
        }

        return try {
            // On a service error, onError is called and load returns early, so the generic catch
            // below does not report the same failure a second time.
            val feedIdToResponse = when (val result = exploreFeedService.getExploreFeed(offset, context)) {
                is ServiceResult.Error -> {
                    onError(result.sdkException.asErrorTranslatable())
                    return LoadResult.Error(result.sdkException)
                }

                is ServiceResult.Success -> result.resultObject
            }

            // Groups are built one after another in feed order, while the lanes within a single
            // group are fetched in parallel.
            val groupStates = mutableListOf<SwimGroupState>()

            feedIdToResponse.swimGroups.forEach { swimGroup ->
                val swimlaneItems = supervisorScope {
                    swimGroup.swimlanes.map { swimlane ->
                        async {
                            val sourceUrl = swimlane.contents.source
                            // The layout type's own resultLimit takes precedence, and the constant
                            // of 10 applies only when it is null.
                            val limit = swimlane.contents.layout.layoutType.resultLimit ?: SWIMLANE_ITEM_LIMIT
                            // Only FEED lanes are fetched; BRAZE, COMPONENT and unknown (null)
                            // types get a null response and therefore an empty item list.
                            val feedResponse: ExploreFeedExperienceFeedResponse? = when (swimlane.contents.type) {
                                ExploreFeedSwimLaneContentsType.FEED -> {
                                    if (sourceUrl != null) {
                                        fetchExperienceItems(swimlane.id, sourceUrl, limit)
                                    } else {
                                        logger.e { "Skipping FEED swimlane without source: ${swimlane.id}" }
                                        null
                                    }
                                }
                                ExploreFeedSwimLaneContentsType.BRAZE,
                                ExploreFeedSwimLaneContentsType.COMPONENT,
                                null -> null
                            }
                            // Items that toUiModel maps to null are skipped, and a null response
                            // becomes an empty list.
                            val items: ImmutableList<ExploreFeedExperienceItemUiModel> = feedResponse?.items
                                ?.mapNotNull { it.toUiModel() }
                                ?.toImmutableList()
                                ?: persistentListOf()
                            // A missing source is stored as an empty string, and title and
                            // subtitle come from the group's details rather than the lane's.
                            SwimLaneState(
                                id = swimlane.id,
                                sourceUrl = sourceUrl ?: "",
                                position = swimlane.position,
                                layoutType = swimlane.contents.layout.layoutType,
                                headline = swimlane.details?.headline,
                                title = swimGroup.details?.headline ?: "",
                                subtitle = swimGroup.details?.summary ?: "",
                                feedItems = items,
                                isLoading = false,
                                swimLane = swimlane,
                                experienceFeedMetadata = feedResponse?.metadata,
                            )
                        }
                    }.awaitAll()
                }

                // For example, if a group has a FEED lane whose fetch failed and a COMPONENT lane
                // with a non-BRAZE_CONTAINER layout, both lanes are filtered out and the group is
                // omitted.
                val nonEmptyLanes = swimlaneItems
                    .filter { lane ->
                        lane.feedItems.isNotEmpty() ||
                            lane.layoutType == ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER
                    }
                    .toImmutableList()
                if (nonEmptyLanes.isNotEmpty()) {
                    groupStates.add(
                        SwimGroupState(
                            feedId = feedIdToResponse.id,
                            id = swimGroup.id,
                            position = swimGroup.position,
                            layoutType = swimGroup.layout.layoutType,
                            layoutVariation = swimGroup.layout.variation,
                            details = swimGroup.details,
                            swimlanes = nonEmptyLanes,
                            swimGroup = swimGroup,
                        )
                    )
                }
            }

            // Called only after every group is built on a successful load, and the experiment
            // passed in may be null.
            onLoaded(feedIdToResponse.experiment)

            // prevKey steps back by loadSize and is clamped at 0, so offset 20 with loadSize 30
            // gives 0. A null nextOffset from the service ends appending.
            LoadResult.Page(
                data = groupStates,
                prevKey = if (offset == 0) {
                    null
                } else {
                    (offset - params.loadSize).coerceAtLeast(0)
                },
                nextKey = feedIdToResponse.nextOffset,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates rather than
            // turning into a LoadResult.Error.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged, reported through onError and returned as an error
            // result, including a lane failure rethrown by awaitAll.
            logger.e(e) { "ContextualExploreFeedPagingSource load failed" }
            onError(e.asErrorTranslatable())
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SwimGroupState>): Int? {
        // With no anchor the result is null and the next load starts at offset 0. Otherwise the
        // closest page's prevKey plus 3 is used, falling back to its nextKey minus 3, so prevKey
        // 10 gives 13.
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(3) ?: page?.nextKey?.minus(3)
        }
    }

    /**
     * Requests items from offset 0 up to limit. An error result or an exception is logged and
     * returns null, which the caller treats as an empty lane.
     */
    private suspend fun fetchExperienceItems(
        swimLaneId: String,
        sourceUrl: String,
        limit: Int,
    ): ExploreFeedExperienceFeedResponse? {
        return try {
            when (val result = experienceService.getItemFeed(swimLaneId, sourceUrl, 0, limit)) {
                is ServiceResult.Success -> result.resultObject
                is ServiceResult.Error -> {
                    logger.e(result.sdkException) { "fetchExperienceItems error for swimLaneId: $swimLaneId" }
                    null
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(e) { "fetchExperienceItems exception for swimLaneId: $swimLaneId" }
            null
        }
    }

    private fun isOffline(): Boolean {
        // This reads the flow's current value without suspending, and only Disconnected counts as
        // offline.
        return networkService.watchConnectivityStatus().value == ConnectivityStatus.Disconnected
    }

    private companion object {
        /**
         * Used only when the layout type provides no resultLimit.
         */
        @Deprecated("This limit should be controlled from API response metadata")
        const val SWIMLANE_ITEM_LIMIT = 10
    }
}
