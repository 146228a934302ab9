/*
 * Stores explore feed and swim lane responses as raw JSON strings keyed by id and offset, and
 * decodes them on read with one lenient Json instance. Every query runs inside withContext on the
 * injected dispatcher, IO by default, whatever the caller's context. Swim group rows are read
 * either one page at a time or all at once, merged into a single feed. The same rows can be
 * decoded as V1 or V2 feeds.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExploreFeedDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2FeedDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Caches the raw explore feed and swim lane responses for offline use. The cached pages of the feed
 * are read back as one feed: the first page's id and experiment with the groups of every page.
 */
internal class ExploreFeedDBRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExploreFeedDBRepository {
    /**
     * Unknown keys are skipped, so cached JSON with fields the DTOs lack still decodes; a missing
     * required field or malformed JSON still throws.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Read from the database on each access rather than stored.
     */
    private val queries get() = appDatabase.exploreFeedQueries

    /**
     * Null when no row matches the id and offset; executeAsOneOrNull throws if more than one row
     * matches.
     */
    override suspend fun fetchSwimLane(id: String, offset: Int): ESV1ExperienceDTO? = withContext(dispatcher) {
        queries.selectOneSwimLaneData(id, offset.toLong()).executeAsOneOrNull()
            ?.let { json.decodeFromString<ESV1ExperienceDTO>(it) }
    }

    /**
     * Same lookup for a single swim group page, decoded as a V1 feed.
     */
    override suspend fun fetchSwimGroupByIdAndOffset(id: String, offset: Int): EFV1ExploreFeedDTO? = withContext(dispatcher) {
        queries.selectSwimGroupDataByIdAndOffset(id, offset.toLong()).executeAsOneOrNull()
            ?.let { json.decodeFromString<EFV1ExploreFeedDTO>(it) }
    }

    override suspend fun fetchAllSwimGroups(): EFV1ExploreFeedDTO? = withContext(dispatcher) {
        // Decodes every stored page; one undecodable row makes the whole call throw.
        val pages = queries.selectAllSwimGroupData().executeAsList().map { json.decodeFromString<EFV1ExploreFeedDTO>(it) }
        // Null when no page is cached. Otherwise the first page's fields are kept, the groups of
        // all pages are concatenated in row order, and nextOffset is cleared so the result reads
        // as a last page. Pages of 3 and 2 groups give one feed of 5 groups.
        pages.firstOrNull()?.copy(swimGroups = pages.flatMap { it.swimGroups }, nextOffset = null)
    }

    override suspend fun fetchAllSwimGroupsV2(): EFV2FeedDTO? = withContext(dispatcher) {
        val pages = queries.selectAllSwimGroupData().executeAsList().map { json.decodeFromString<EFV2FeedDTO>(it) }
        // Same merge over the same rows, decoded as V2 feeds.
        pages.firstOrNull()?.copy(swimGroups = pages.flatMap { it.swimGroups }, nextOffset = null)
    }

    override suspend fun upsertSwimLane(id: String, offset: Int, experienceResponse: String) {
        // The response string is stored as given and only parsed when read back.
        withContext(dispatcher) { queries.upsertSwimLaneData(id, offset.toLong(), experienceResponse) }
    }

    override suspend fun upsertSwimGroupsWithOffset(id: String, offset: Int, exploreFeedResponse: String) {
        withContext(dispatcher) { queries.upsertSwimGroupDataWithOffset(id, offset.toLong(), exploreFeedResponse) }
    }

    override suspend fun deleteSwimLanes() {
        // Removes every cached swim lane page, not just one id.
        withContext(dispatcher) { queries.deleteAllSwimLanesData() }
    }

    override suspend fun deleteAllSwimGroups() {
        // Clears all cached swim group pages, so the merged read then returns null.
        withContext(dispatcher) { queries.deleteAllSwimGroupData() }
    }
}
