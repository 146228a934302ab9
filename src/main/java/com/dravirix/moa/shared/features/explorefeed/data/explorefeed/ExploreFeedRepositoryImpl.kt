/*
 * Loads the explore feed, either from the local swim-group cache when the device is offline or
 * from the remote API otherwise, and caches each page the API returns. getExploreFeed runs on the
 * injected dispatcher and checks connectivity first. Online, it loads the remote config (fetching
 * it once if absent), picks v1 or v2 from the experiment flag and builds the request. A successful
 * body is stored under its feed id and offset before domainResultFor maps the v1 or v2 DTO into
 * the domain model. For later v2 pages, the feed id is read back from the cache, so the first page
 * has to be stored before follow-up requests can send it.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.core.domain.permission.PermissionRepository
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database.ExploreFeedDBRepository
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.misc.ExploreFeedRemoteConfigValues
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.misc.getExploreFeedConfig
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteApi
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteRequest
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteResponseDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteResponseV1DTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteResponseV2DTO
import com.dravirix.moa.shared.features.explorefeed.domain.explorefeed.ExploreFeedRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Defaults to Dispatchers.IO so database and network work stays off the caller's thread; tests can
 * inject another dispatcher.
 */
internal class ExploreFeedRepositoryImpl(
    private val exploreFeedDBRepository: ExploreFeedDBRepository,
    private val exploreFeedRemoteApi: ExploreFeedRemoteApi,
    private val sdkConfigRepository: SDKConfigRepository,
    private val coreDbRepository: CoreDBRepository,
    private val exploreFeedExperimentService: ExploreFeedExperimentService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val permissionRepository: PermissionRepository,
    private val networkRepository: NetworkRepository,
    private val grafanaLogger: GrafanaLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExploreFeedRepository {
    private companion object {
        const val LOGGER_PREFIX = "ExploreFeed/ExploreFeedRepository:"
        const val SYSTEM = "moa"
        const val LAYOUT_VERSION = "1"
        /**
         * Sent as the limit on every request, whatever the offset.
         */
        const val INITIAL_REQUEST_RESULT_LIMIT = 3
        const val DEFAULT_API_VERSION = "v1"
    }

    /**
     * simpleName can be null, in which case the tag falls back to an empty string.
     */
    private val logger = Logger.withTag(ExploreFeedRepositoryImpl::class.simpleName ?: "")

    override suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext,
    ): Result<ExploreFeedResponse> = withContext(dispatcher) {
        try {
            // A null offset is treated as the first page, which also clears the cache on success
            // and sends no feed id.
            val requestOffset = offset ?: 0

            // Only Disconnected switches to the cache; any other status goes on to the network.
            // The current value of the status flow is read once, so this does not wait for
            // changes.
            if (networkRepository.watchConnectivityStatus().value == ConnectivityStatus.Disconnected) {
                // Offline: serve the cached feed for the resolved API version.
                logger.d { "$LOGGER_PREFIX Offline mode: Fetch All Swim Groups from DB" }
                // The experiment flag decides which cache table is read offline; the offset is
                // ignored here and the whole cached feed is returned.
                val apiVersion = resolveApiVersion()
                return@withContext when (apiVersion) {
                    "v2" -> try {
                        // An empty v2 cache makes checkNotNull throw, which the catch below turns
                        // into a read of the v1 cache.
                        val rows = checkNotNull(exploreFeedDBRepository.fetchAllSwimGroupsV2())
                        Result.success(rows.toDomainModelV2(grafanaLogger = grafanaLogger))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (cause: Exception) {
                        logger.e { "$LOGGER_PREFIX Offline v2 cache read failed, fallback to v1 cache. cause='${cause.message}'" }
                        // This read sits outside the inner try, so if the v1 cache is also empty
                        // the exception reaches the outer catch and is returned as a failure.
                        Result.success(checkNotNull(exploreFeedDBRepository.fetchAllSwimGroups()).toDomainModel(grafanaLogger = grafanaLogger))
                    }
                    "v1" -> {
                        // An empty v1 cache throws here and ends up as Result.failure through the
                        // outer catch.
                        val rows = checkNotNull(exploreFeedDBRepository.fetchAllSwimGroups())
                        Result.success(rows.toDomainModel(grafanaLogger = grafanaLogger))
                    }
                    else -> Result.failure(
                        GeneralError.InvalidParameter(message = "Unsupported explore feed apiVersion=$apiVersion"),
                    )
                }
            }

            // Without config there is no base URL, realm or affiliate, so the call stops before
            // any network or cache work.
            val remoteConfigValues = getRemoteConfigValues()
            if (remoteConfigValues == null) {
                logger.d { "$LOGGER_PREFIX ❌ Missing remote configuration" }
                throw GeneralError.MissingConfiguration
            }

            val apiVersion = resolveApiVersion()
            // For follow-up v2 pages the cached feed id is sent along.
            val feedId = resolveFeedIdFor(requestOffset, apiVersion)
            // Supplies the device id and profile id sent with the request.
            val deviceData = coreDbRepository.getDeviceData()

            val remoteRequest = ExploreFeedRemoteRequest(
                apiVersion = apiVersion,
                baseUrl = remoteConfigValues.baseUrl,
                system = SYSTEM,
                realm = remoteConfigValues.keycloakRealm,
                affiliate = remoteConfigValues.affiliate,
                context = context.contextPath,
                language = sdkConfigRepository.getServerLanguage(),
                layoutVersion = LAYOUT_VERSION,
                limit = INITIAL_REQUEST_RESULT_LIMIT,
                offset = requestOffset,
                feedId = feedId,
                deviceId = deviceData.deviceId,
                userProfileId = deviceData.upsProfileId,
                isPersonalized = isPersonalized(),
                categoryId = context.categoryId,
                subcategoryId = context.subcategoryId,
                cityId = context.cityId,
            )

            // The cache is written only when the API returns a body, and it stores the raw body
            // rather than the mapped model. Offset 0 wipes all cached groups first, so a fresh
            // first page replaces the old feed. For example, a call at offset 0 clears the cache
            // and then stores its page, and a later call at offset 3 stores its page next to it.
            val apiResult = exploreFeedRemoteApi.getExploreFeed(remoteRequest)
            apiResult.getOrNull()?.let { body ->
                logger.d { "$LOGGER_PREFIX Caching ExploreFeed feedId=${body.feedId} offset=$requestOffset" }
                if (requestOffset == 0) {
                    exploreFeedDBRepository.deleteAllSwimGroups()
                }
                exploreFeedDBRepository.upsertSwimGroupsWithOffset(
                    id = body.feedId,
                    offset = requestOffset,
                    exploreFeedResponse = body.rawBody,
                )
            }
            // Mapping happens after caching, so the stored raw body does not depend on whether
            // mapping succeeds.
            domainResultFor(apiResult, endpoint = "getExploreFeed(offset=$requestOffset)")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Maps the remote response into a domain result, logging the outcome.
     */
    private fun domainResultFor(
        apiResult: Result<ExploreFeedRemoteResponseDTO>,
        endpoint: String,
    ): Result<ExploreFeedResponse> {
        logger.d { "$LOGGER_PREFIX $endpoint requested" }
        return if (apiResult.isSuccess) {
            logger.d { "$LOGGER_PREFIX $endpoint isSuccess" }
            val remoteData = apiResult.getOrNull()
            if (remoteData != null) {
                // Because the when is used as a value, it must cover every DTO subtype. v1 and v2
                // bodies go through different converters.
                when (remoteData) {
                    is ExploreFeedRemoteResponseV1DTO -> Result.success(remoteData.dto.toDomainModel(grafanaLogger = grafanaLogger))
                    is ExploreFeedRemoteResponseV2DTO -> {
                        Result.success(remoteData.dto.toDomainModelV2(grafanaLogger = grafanaLogger))
                    }
                }
            } else {
                logger.e { "$LOGGER_PREFIX ❌ $endpoint failed, invalidResponse" }
                Result.failure(GeneralError.InvalidResponse)
            }
        } else {
            // The original exception is logged and passed on unchanged.
            val error = apiResult.exceptionOrNull() ?: GeneralError.Unknown()
            logger.e { "$LOGGER_PREFIX ❌ $endpoint failed. cause='${error.message}'" }
            Result.failure(error)
        }
    }

    /**
     * The feed is requested as personalized only when FUNCTIONAL tracking consent has been
     * granted.
     */
    private suspend fun isPersonalized(): Boolean = permissionRepository
        .getPermittedTrackingConsents()
        .contains(TrackingConsentOption.FUNCTIONAL)

    /**
     * The locally stored config is used first. Only when it lacks explore feed values is a remote
     * fetch triggered, and the stored config is then read again. If it is still missing, null is
     * returned.
     */
    private suspend fun getRemoteConfigValues(): ExploreFeedRemoteConfigValues? {
        val initialRemoteConfigSQL = coreDbRepository.loadLocalConfigSQL()
        val initialValues = initialRemoteConfigSQL?.getExploreFeedConfig()
        if (initialValues != null) return initialValues
        remoteConfigRepository.fetchAndStoreRemoteConfig()
        val latestRemoteConfigSQL = coreDbRepository.loadLocalConfigSQL()
        return latestRemoteConfigSQL?.getExploreFeedConfig()
    }

    /**
     * Selects the API version from the explore feed experiment flag.
     */
    private fun resolveApiVersion(): String {
        // v2 is used only when the flag is on; otherwise the default v1 applies.
        val useV2 = exploreFeedExperimentService.isExploreFeedApiV2Enabled()
        val apiVersion = if (useV2) "v2" else DEFAULT_API_VERSION
        logger.d {
            "$LOGGER_PREFIX Resolved apiVersion=$apiVersion (explore_feed_api_v2_enabled=$useV2)"
        }
        return apiVersion
    }

    /**
     * For v2 requests past the first page, returns the id of the cached v2 feed; otherwise null.
     */
    private suspend fun resolveFeedIdFor(
        requestOffset: Int,
        apiVersion: String,
    ): String? {
        // For example, v2 at offset 0 returns null, v2 at offset 3 returns the cached feed id, and
        // v1 at any offset returns null.
        if (apiVersion != "v2" || requestOffset <= 0) return null
        // A failed or empty cache read yields null, so the request goes out without a feed id.
        // Cancellation is the one exception that is rethrown.
        return runCatching { exploreFeedDBRepository.fetchAllSwimGroupsV2()?.id }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
    }
}
