/*
 * Loads pages of explore-feed items for one swimlane from ExperienceService, using item offsets as
 * keys. Each load maps service items to UI models and drops any that fail to map. The next key
 * comes from the server's nextOffset, and the previous key steps back by loadSize. Service errors
 * and thrown exceptions both become LoadResult.Error, and refresh always restarts at offset 0.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService

private const val INITIAL_PAGE_KEY = 0

internal class ListingPagePagingSource(
    private val experienceService: ExperienceService,
    private val swimlaneId: String,
    private val url: String,
) : PagingSource<Int, ExploreFeedExperienceItemUiModel>() {
    private val logger = AndroidKLogger(this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExploreFeedExperienceItemUiModel> {
        val offset = params.key ?: INITIAL_PAGE_KEY
        // A negative key is clamped to 0 so the service never gets a negative start index.
        val startIndex = maxOf(0, offset)
        val loadSize = params.loadSize

        return try {
            val result = experienceService.getItemFeed(swimlaneId, url, startIndex, loadSize)

            when (result) {
                is ServiceResult.Success -> {
                    val items =
                        result.resultObject.items.mapNotNull { it.toUiModel() }

                    val rawNextOffset = result.resultObject.nextOffset
                    // Paging ends when the mapped page is empty, when no offset is returned, or
                    // when the offset does not move past startIndex, so the same page is not
                    // requested over and over; for example startIndex 20 with nextOffset 20 gives
                    // null.
                    val nextKey =
                        if (items.isEmpty() || rawNextOffset == null || rawNextOffset <= startIndex) {
                            null
                        } else {
                            rawNextOffset
                        }

                    logger.d {
                        "Loaded page: offset=$startIndex, loadSize=$loadSize, itemsLoaded=${items.size}, nextKey=$nextKey"
                    }

                    LoadResult.Page(
                        data = items,
                        prevKey = if (startIndex == INITIAL_PAGE_KEY) null else maxOf(INITIAL_PAGE_KEY, startIndex - loadSize),
                        nextKey = nextKey,
                    )
                }
                is ServiceResult.Error -> {
                    LoadResult.Error(result.sdkException)
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor position is ignored, so every refresh reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, ExploreFeedExperienceItemUiModel>): Int? = INITIAL_PAGE_KEY
}
