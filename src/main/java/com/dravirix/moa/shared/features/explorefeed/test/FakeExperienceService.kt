/*
 * Answers lane page requests for the experience feed without a network. Each call runs fixed
 * checks in order. A configured throwable forces an error. The optional shared sets then make
 * repeat requests for a lane fail or come back empty. After that come a response provider, a fixed
 * response, and finally paged dummy data picked by URL prefix. The lane sets are mutable and may
 * be handed to several instances, so the order of calls across them decides each outcome.
 */
package com.dravirix.moa.shared.features.explorefeed.test

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.createSystemUUID
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.dataprovider.ExploreFeedDummyDataProvider

/**
 * Every constructor argument is optional; with none given, each call pages dummy data chosen from
 * the URL.
 */
class FakeExperienceService(
    private val defaultResponse: ExploreFeedExperienceFeedResponse? = null,
    private val throwable: Throwable? = null,
    private val sharedSeenLaneIds: MutableSet<String>? = null,
    private val sharedEmptyLaneIds: MutableSet<String>? = null,
    private val responseProvider: (suspend (swimLaneId: String, url: String, offset: Int, limit: Int?) -> ExploreFeedExperienceFeedResponse)? = null,
) : ExperienceService {

    override suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): ServiceResult<ExploreFeedExperienceFeedResponse> {
        // Only whether a throwable is set matters: it is never thrown, and the returned error
        // carries nothing from it.
        if (throwable != null) {
            return ServiceResult.Error(GeneralError.Unknown())
        }

        // Set.add returns false for an id already present, so the first request for each lane
        // passes and every later one for that lane, from any service holding the same set, gets an
        // error.
        if (sharedSeenLaneIds != null && !sharedSeenLaneIds.add(swimLaneId)) {
            return ServiceResult.Error(GeneralError.Unknown())
        }

        // The first request for a lane passes here too, but a repeated lane gets a successful page
        // with no items and a null next offset.
        if (sharedEmptyLaneIds != null && !sharedEmptyLaneIds.add(swimLaneId)) {
            return ServiceResult.Success(
                ExploreFeedExperienceFeedResponse(
                    emptyList(),
                    null,
                    createSystemUUID(),
                    null
                )
            )
        }

        // A provider takes precedence over defaultResponse and receives every request argument, so
        // tests can vary pages per lane or offset.
        responseProvider?.let { provider ->
            return ServiceResult.Success(provider(swimLaneId, url, offset, limit))
        }

        defaultResponse?.let { response ->
            return ServiceResult.Success(response)
        }

        // Only url picks the data here; swimLaneId plays no part.
        val items = itemsFor(url)
        return ServiceResult.Success(paginatedResponse(items, offset, limit))
    }

    private fun itemsFor(url: String): List<ExploreFeedExperienceItem> {
        // Case-insensitive prefix match on the mock URL
        infix fun String.startsWithIgnoreCase(prefix: String): Boolean =
            this.startsWith(prefix, ignoreCase = true)

        // No prefix below is a prefix of another, so branch order does not change the match; an
        // unmatched URL gets the same event series items as the first branch.
        return when {
            url startsWithIgnoreCase "mock://eventSeries" ->
                ExploreFeedDummyDataProvider.provideExperienceEventSeriesItemsFromJsons()

            url startsWithIgnoreCase "mock://campaignInAppBanner" ->
                ExploreFeedDummyDataProvider.provideCampaignItems()

            url startsWithIgnoreCase "mock://quick-access" ->
                ExploreFeedDummyDataProvider.provideDummyQuickAccessTiles()

            url startsWithIgnoreCase "mock://grid/cities" ->
                ExploreFeedDummyDataProvider.provideDummyItemsForGrid()

            url startsWithIgnoreCase "mock://cards/events" ->
                ExploreFeedDummyDataProvider.provideDummyItemsForCard()

            url startsWithIgnoreCase "mock://city-events/one" ->
                ExploreFeedDummyDataProvider.provideCityEventItems("City One")

            url startsWithIgnoreCase "mock://city-events/two" ->
                ExploreFeedDummyDataProvider.provideCityEventItems("City Two")

            url startsWithIgnoreCase "mock://city-events/three" ->
                ExploreFeedDummyDataProvider.provideCityEventItems("City Three")

            else ->
                ExploreFeedDummyDataProvider.provideExperienceEventSeriesItemsFromJsons()
        }
    }

    /**
     * Builds one page and its continuation offset. Example with 25 items, offset 20 and no limit:
     * pageSize 10, items 20 to 24, nextOffset 25, which is not below 25, so the next offset is
     * null.
     */
    private fun paginatedResponse(
        allItems: List<ExploreFeedExperienceItem>,
        offset: Int,
        limit: Int?,
    ): ExploreFeedExperienceFeedResponse {
        // A limit of zero or below still yields pages of one item.
        val pageSize = (limit ?: 10).coerceAtLeast(minimumValue = 1)
        // An out-of-range offset pages from the start of the list
        val source = if (offset in 0..allItems.size) allItems.drop(offset) else allItems
        val items = source.take(pageSize)
        // nextOffset counts from the requested offset, not from where the page actually started.
        val nextOffset = offset + items.size
        return ExploreFeedExperienceFeedResponse(
            items,
            nextOffset.takeIf { it < allItems.size },
            createSystemUUID(),
            null
        )
    }
}
