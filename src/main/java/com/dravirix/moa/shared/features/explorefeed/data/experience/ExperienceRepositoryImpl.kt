/*
 * Serves one page of a swim lane's item feed, either from the local store or from the remote
 * experience service, depending on current connectivity. getItemFeed runs on the injected
 * dispatcher, which is I/O by default. Offline, it maps the stored page for the given id and
 * offset. Online, it fetches the page, stores its raw body under that same id and offset, then
 * maps the response DTO. Errors other than cancellation come back as a failed Result instead of
 * being thrown.
 */
package com.dravirix.moa.shared.features.explorefeed.data.experience

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.network.experienceservice.ExperienceServiceApi
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database.ExploreFeedDBRepository
import com.dravirix.moa.shared.features.explorefeed.domain.experience.ExperienceRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExperienceRepositoryImpl(
    private val exploreFeedDBRepository: ExploreFeedDBRepository,
    private val experienceRemoteApi: ExperienceServiceApi,
    private val networkRepository: NetworkRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExperienceRepository {
    private val logger = Logger.withTag(ExperienceRepositoryImpl::class.simpleName ?: "")

    override suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): Result<ExploreFeedExperienceFeedResponse> =
        withContext(dispatcher) {
            runCatching {

                // Reads the current connectivity snapshot without waiting for changes. Only
                // Disconnected uses the store; every other status goes to the network, and a
                // network failure does not fall back to the store.
                if (networkRepository.watchConnectivityStatus().value ==
                    ConnectivityStatus.Disconnected
                ) {
                    val swimLaneDTO = exploreFeedDBRepository.fetchSwimLane(swimLaneId, offset)
                    return@runCatching toDomainModel(swimLaneDTO)
                } else {
                    val itemFeed = experienceRemoteApi.getItemFeed(swimLaneId, url, offset, limit)
                    logger.d("$LOGGER_PREFIX getItemFeed requested - $swimLaneId, url: $url, offset: $offset, limit: $limit")
                    // Rethrowing lets runCatching return the remote error as a failed Result. It
                    // also skips the upsert, so any stored page is left untouched.
                    itemFeed.exceptionOrNull()?.let {
                        logger.e { "$LOGGER_PREFIX ❌ getItemFeed failed. cause='${it.message}'" }
                        throw it
                    }
                    val network = itemFeed.getOrThrow()
                    logger.d("$LOGGER_PREFIX getItemFeed isSuccess")
                    // The swimLaneId and offset used here are the key the offline branch reads
                    // back. Storing runs before mapping, so the body is kept even if mapping then
                    // throws.
                    exploreFeedDBRepository.upsertSwimLane(swimLaneId, offset, network.rawBody)

                    return@runCatching toDomainModel(network.dto)
                }
            }.onFailure {
                // Cancellation must propagate instead of becoming a failed result
                if (it is CancellationException) throw it
            }
        }

    private companion object {
        const val LOGGER_PREFIX = "ExploreFeed/ExperienceRepository:"
    }
}
