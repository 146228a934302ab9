/*
 * Fetches one page of a swim lane's items. getItemFeed resolves the source URL, builds query
 * parameters from the SDK language and the stored profile id, and adds the OAuth token when one
 * exists. It then decodes the body. Every outcome comes back as a Result: cancellation is
 * rethrown, and every other error is logged and mapped through the delegated KtorApi.
 */
package com.dravirix.moa.network.experienceservice.internal

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.core.http.QueryParameter
import com.dravirix.moa.network.experienceservice.ExperienceServiceApi
import com.dravirix.moa.network.experienceservice.ExperienceServiceResponse
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceDTO
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * GET {source}?offset=&limit=&language=[&userProfileId=], with a Bearer token when the user is
 * logged in. A relative source is resolved against the remote config's experience service base
 * URL. Only 200 is a success.
 */
internal class ExperienceServiceApiImpl(
    private val ktorApi: KtorApi,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val dispatcher: CoroutineDispatcher,
) : ExperienceServiceApi, KtorApi by ktorApi {

    /**
     * Lenient decoder: unknown keys are skipped, so extra server fields do not break parsing.
     * encodeDefaults matters only when encoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    override suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): Result<ExperienceServiceResponse> = try {
        val feedUrl = resolveUrl(url)
        // listOfNotNull drops limit when [limit] is null and drops userProfileId when no profile
        // id is stored. For example, offset 20 with limit null sends only offset=20, language and,
        // if present, userProfileId.
        val params = listOfNotNull<QueryParameter>(
            QueryParameter(OFFSET, offset.toString()),
            limit?.let { QueryParameter(LIMIT, it.toString()) },
            QueryParameter(LANGUAGE, sdkConfigRepository.getServerLanguage()),
            deviceDataRepository.getUpsProfileId()?.let { QueryParameter(USER_PROFILE_ID, it) },
        ).toTypedArray()
        // The token is read before the dispatcher switch. When it is null, secureApiUrl is skipped
        // and the request is built by apiUrl alone.
        val accessToken = getOAuthInfo()?.accessToken
        val response = withContext(dispatcher) {
            cachingClient.get {
                if (accessToken != null) {
                    secureApiUrl(feedUrl, null, accessToken, upperCasedBearer = true)
                }
                apiUrl(feedUrl, null, *params)
            }
        }
        // Any status other than 200, including other 2xx codes such as 204, is thrown here so the
        // catch below turns it into a failure.
        if (response.status != HttpStatusCode.OK) throw mapResponseException(response.status, null)
        val body = response.bodyAsText()
        // The raw text is kept next to the decoded DTO. A body that does not match
        // ESV1ExperienceDTO, for example an unknown item type, throws and becomes a failure below.
        Result.success(ExperienceServiceResponse(json.decodeFromString<ESV1ExperienceDTO>(body), body))
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        logger.e { "getItemFeed($swimLaneId) failed: ${cause.message}" }
        // This branch also receives GeneralError.MissingConfiguration from resolveUrl and the
        // status exception thrown above.
        Result.failure(mapException(null, cause))
    }

    private suspend fun resolveUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val baseUrl = remoteConfigRepository.getRemoteConfig()?.experienceServiceBaseUrl
            ?: throw GeneralError.MissingConfiguration
        return baseUrl.trimEnd('/') + "/" + url.trimStart('/')
    }

    /**
     * Query parameter names used by getItemFeed; limit and userProfileId are sent only when
     * present.
     */
    private companion object {
        const val OFFSET = "offset"
        const val LIMIT = "limit"
        const val LANGUAGE = "language"
        const val USER_PROFILE_ID = "userProfileId"
    }
}
