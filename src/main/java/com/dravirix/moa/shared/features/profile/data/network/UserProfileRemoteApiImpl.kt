/*
 * Reads and writes a user profile's areas, bookmarks and likes on the user profile service over
 * HTTP, and looks up a profile by external user type and id. Every public call moves to
 * Dispatchers.IO and gets an access token through fetchAccessToken. It then builds the URL with
 * getBaseUrl from the SDK configuration and sends the request through loadingApiClient. Any other
 * status is logged with its body and thrown as mapException(status, null). The catch turns every
 * throwable except cancellation into a failed Result, keeping GeneralError as is and mapping
 * anything else with no status. The token is fetched before the URL, so a missing token is
 * reported ahead of a missing configuration.
 */
package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileProfileDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements KtorApi by forwarding to the injected ktorApi, so members of that interface not
 * overridden here are served by it; the only state held is the two injected dependencies.
 */
internal class UserProfileRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
) : UserProfileRemoteApi, KtorApi by ktorApi {
    /**
     * Overrides the logger declared by KtorApi so every log line written below carries this
     * class's simple name as its tag.
     */
    override val logger = Logger.withTag(UserProfileRemoteApiImpl::class.simpleName.toString())

    companion object {
        private const val VERSION = "/api/v1"
        private const val PROFILE_BASE_PATH = "/profiles"
        private const val BOOKMARKS_BASE_PATH = "/bookmarks"
        private const val LIKES_BASE_PATH = "/likes"
        private const val AREA_BASE_PATH = "/areas"
        private const val PARAM_PROFILE_ID = "profile_id"
        private const val PARAM_EXTERNAL_USER_ID = "external_user_id"
        private const val PARAM_EXTERNAL_USER_TYPE = "external_user_type"
        private const val PARAM_STATUS = "status"
    }

    /**
     * GETs the areas of one profile and accepts only 200 OK; a 201 or 204 is treated as a failure
     * like any other status.
     */
    override suspend fun getAreas(profileId: String): Result<List<UserProfileAreaDTO>> {
        val basePath = AREA_BASE_PATH

        // Runs the token lookup, request and body parsing on the IO dispatcher; the Result is
        // returned to the caller's context.
        return withContext(Dispatchers.IO) {
            val result: Result<List<UserProfileAreaDTO>> = try {
                // Only the access token is needed; the customer id paired with it is dropped.
                val accessToken = fetchAccessToken().first
                val baseUrl = getBaseUrl(basePath)
                val httpBuilder = HttpRequestBuilder().apply {
                    headers {
                        append(HttpHeaders.Accept, ContentType.Application.Json.toString())
                        // When the configuration or its platform is null, orEmpty sends the header
                        // with an empty value instead of omitting it.
                        append("X-Client-Platform", sdkConfigRepository.getSDKConfiguration()?.platform.orEmpty())
                    }
                    // Called with the service base URL and the token, with both other arguments
                    // left null.
                    secureApiDeltaUrl(baseUrl, null, accessToken, null)
                    // Runs after secureApiDeltaUrl, so the profile id is appended to the URL built
                    // so far, e.g. ending "/api/v1/areas" with id p7 gives ".../api/v1/areas/p7".
                    url {
                        appendPathSegments(profileId)
                    }
                    method = HttpMethod.Get
                }

                val response = loadingApiClient.request(httpBuilder)
                // On a failing status this logs the status and body here, and the fold below logs
                // the thrown error a second time.
                if (response.status != HttpStatusCode.OK) {
                    val errorBody = response.bodyAsText()
                    logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $errorBody" }
                    throw mapException(response.status, null)
                }
                // Deserializes the JSON body as a list; a parse failure is caught below and mapped
                // with no status.
                Result.success(response.body<List<UserProfileAreaDTO>>())
            } catch (exception: Throwable) {
                // Cancellation must propagate instead of being turned into a failed result
                if (exception is CancellationException) throw exception
                Result.failure(exception)
            }
            // A GeneralError, including any that mapException returned for the status, passes
            // through unchanged, while other throwables are mapped by mapException(null,
            // throwable).
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = { exception ->
                    val wrapped = (exception as? GeneralError) ?: mapException(null, exception)
                    logger.e(exception) { "Failed to fetch from path '$basePath'" }
                    Result.failure(wrapped)
                },
            )
        }
    }

    // Fetches an access token, sends the areas to the remote API and turns the response
    // or any failure into a Result.
    override suspend fun updateAreas(profileId: String, areas: List<UserProfileAreaDTO>): Result<List<UserProfileAreaDTO>> = withContext(Dispatchers.IO) {
        // Same "/areas" base path as getAreas, so the PUT goes to the same per-profile URL.
        val path = "/areas"
        try {
            val accessToken = fetchAccessToken().first
            val baseUrl = getBaseUrl(basePath = path)
            val httpClient = loadingApiClient
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                headers { appendDefaultHeaders() }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                url {
                    appendPathSegments(profileId)
                }
                contentType(ContentType.Application.Json)
                setBody(areas)
            }
            // The builder already carries method PUT and the JSON body set from the areas list.
            val httpResponse = httpClient.put(requestBuilder)
            when (httpResponse.status) {
                // Both 200 and 201 are success and their body is read back as the stored list.
                HttpStatusCode.OK, HttpStatusCode.Created -> {
                    Result.success(httpResponse.call.body<List<UserProfileAreaDTO>>())
                }
                else -> {
                    val message = httpResponse.bodyAsText()
                    logger.e { "Failed to update '$baseUrl'. Status: ${httpResponse.status}, Body: $message" }
                    throw mapException(httpResponse.status, null)
                }
            }
        } catch (
            @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException") ex: Throwable
        ) {
            if (ex is CancellationException) {
                throw ex
            }
            // The explicit type argument lets the try and catch branches form one Result before
            // the fold.
            Result.failure<List<UserProfileAreaDTO>>(ex)
        }.fold(
            onSuccess = { areaList -> Result.success(areaList) },
            onFailure = { throwable ->
                val exception = throwable as? GeneralError
                    ?: mapException(null, throwable)
                logger.e(throwable) { "Failed to update '$path'" }
                Result.failure<List<UserProfileAreaDTO>>(exception)
            }
        )
    }

    /**
     * Deletes the area with the given id: fetches an access token, sends a DELETE request
     * and maps any failure to an SDK exception.
     */
    override suspend fun deleteArea(areaId: String): Result<Unit> = withContext(Dispatchers.IO) {
        val result = try {
            // Destructuring takes only the first component of the pair, which is the access token.
            val (accessToken) = fetchAccessToken()
            // The area id goes straight into the path string, e.g. id a3 gives "/api/v1/areas/a3"
            // after getBaseUrl, with no profile segment.
            val path = "/areas/$areaId"
            val url = getBaseUrl(path)

            // prepareDelete already sets DELETE, and execute sends the prepared statement and
            // returns its response.
            val response = loadingApiClient.prepareDelete {
                method = HttpMethod.Delete
                // This request sends only the Accept-Language header, not the JSON Accept or
                // platform headers.
                headers { append(HttpHeaders.AcceptLanguage, sdkConfigRepository.getServerLanguage()) }
                secureApiDeltaUrl(url, null, accessToken, null)
            }.execute()
            when (response.status) {
                // 200 and 204 count as success; the response body is not read on that path.
                HttpStatusCode.OK, HttpStatusCode.NoContent -> Unit
                else -> {
                    val body = response.bodyAsText()
                    logger.e { "Failed to delete '$url'. Status: ${response.status}, Body: $body" }
                    throw mapException(httpStatusCode = response.status, throwable = null)
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Same mapping as the other calls: GeneralError is kept, anything else goes through
        // mapException with no status.
        result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { throwable ->
                val exception = throwable as? GeneralError ?: mapException(httpStatusCode = null, throwable = throwable)
                logger.e(throwable) { "Failed to delete from path '/areas' for areaId=$areaId" }
                Result.failure(exception)
            },
        )
    }

    /**
     * Uses runCatching, which catches every throwable including cancellation, so the onFailure
     * block has to rethrow cancellation itself.
     */
    override suspend fun getBookmarks(profileId: String): Result<List<UserProfileBookmarkDTO>> {
        val basePath = "/bookmarks"
        return withContext(Dispatchers.IO) {
            // On success, the Result built here is returned unchanged, because onFailure hands
            // back its receiver when there is no failure.
            runCatching {
                val (accessToken, _) = fetchAccessToken()
                val baseUrl = getBaseUrl(basePath)

                val response = loadingApiClient.request {
                    headers { appendDefaultHeaders() }
                    secureApiDeltaUrl(baseUrl = baseUrl, path = null, accessToken = accessToken, deltaValue = null)
                    url {
                        appendPathSegments(profileId)
                    }

                    method = HttpMethod.Get
                }

                if (response.status == HttpStatusCode.OK) {
                    // Parsed only for 200 OK; any other status goes to the else branch and is
                    // thrown.
                    response.body<List<UserProfileBookmarkDTO>>()
                } else {
                    val errorBody = response.bodyAsText()

                    logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $errorBody" }

                    throw mapException(httpStatusCode = response.status, throwable = null)
                }
            }.onFailure {
                // Cancellation must reach the caller instead of becoming a failed result.
                if (it is CancellationException) throw it

                val specificError = it as? GeneralError ?: mapException(httpStatusCode = null, throwable = it)

                logger.e(throwable = it) { "Failed to fetch from path '$basePath'" }

                // Non-local return out of withContext replaces the raw failure with the mapped
                // error; without it the unmapped Result from runCatching would be returned.
                return@withContext Result.failure(specificError)
            }
        }
    }

    /**
     * PUTs the whole bookmark list for a profile and returns the list from the response body on
     * 200 or 201.
     */
    override suspend fun updateBookmarks(
        profileId: String,
        bookmarks: List<UserProfileBookmarkDTO>
    ): Result<List<UserProfileBookmarkDTO>> = withContext(Dispatchers.IO) {
        val endpoint = "/bookmarks"
        // The chain order matters: onFailure first rethrows cancellation so the fold below only
        // ever maps ordinary failures.
        runCatching {
            val (accessToken, _) = fetchAccessToken()
            val baseUrl = getBaseUrl(endpoint)
            val apiInstance = loadingApiClient
            val response: HttpResponse = apiInstance.put {
                method = HttpMethod.Put
                headers { appendDefaultHeaders() }
                secureApiDeltaUrl(baseUrl, null, accessToken, null)
                url {
                    appendPathSegments(profileId)
                }
                contentType(ContentType.Application.Json)
                setBody(bookmarks)
            }

            when (response.status) {
                // A 201 is parsed exactly like a 200, as the list stored by the service.
                HttpStatusCode.OK, HttpStatusCode.Created -> response.body<List<UserProfileBookmarkDTO>>()

                else -> {
                    val body = response.bodyAsText()
                    logger.e { "Failed to update '$baseUrl'. Status: ${response.status}, Body: $body" }
                    // Map the status code to an SDK exception
                    throw mapException(response.status, null)
                }
            }
        }.onFailure { error ->
            // Cancellation is passed on to the caller
            if (error is CancellationException) throw error
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { throwable ->
                // Keep GeneralError as it is, otherwise map the throwable
                val mappedError = throwable as? GeneralError
                    ?: mapException(null, throwable)
                logger.e(throwable = throwable) { "Failed to update '$endpoint'" }
                Result.failure(mappedError)
            }
        )
    }

    // Loads the profile's likes; failures are logged and mapped into a failed Result.
    override suspend fun getLikes(profileId: String): Result<List<UserProfileLikeDTO>> = withContext(Dispatchers.IO) {
        // Unlike the methods above, this one maps errors inside its own catch instead of folding a
        // Result afterwards.
        val basePath = "/likes"
        try {
            val (token, _) = fetchAccessToken()
            val url = getBaseUrl(basePath)
            val client = loadingApiClient
            val request = HttpRequestBuilder().apply {
                headers { appendDefaultHeaders() }
                secureApiDeltaUrl(url, null, token, null)
                url {
                    appendPathSegments(profileId)
                }
                method = HttpMethod.Get
            }

            // Wraps the prebuilt request and the client in a statement and executes it, which
            // yields the same response as a direct request call.
            val response = HttpStatement(request, client).execute()
            if (response.status == HttpStatusCode.OK) {
                Result.success(response.body<List<UserProfileLikeDTO>>())
            } else {
                val errorBody = response.bodyAsText()
                logger.e { "Failed to fetch from '$url'. Status: ${response.status}, Body: $errorBody" }
                throw mapException(response.status, null)
            }
        } catch (e: Throwable) {
            // The same catch also receives the exception thrown above for a non-OK status, so that
            // error is logged a second time here.
            if (e is CancellationException) throw e

            val exception = e as? GeneralError ?: mapException(null, e)
            logger.e(e) { "Failed to fetch from path '$basePath'" }
            Result.failure(exception)
        }
    }


    /**
     * Delegates to update; Req is inferred from the likes argument and Res from this function's
     * declared return type, both List<UserProfileLikeDTO>.
     */
    override suspend fun updateLikes(
        profileId: String,
        likes: List<UserProfileLikeDTO>
    ): Result<List<UserProfileLikeDTO>> = update(
        basePath = "/likes",
        profileId = profileId,
        body = likes
    )

    // PUTs the body to the endpoint below basePath; a failure is logged and handed back as an SDK error.
    private suspend inline fun <reified Req : Any, reified Res : Any> update(
        basePath: String,
        profileId: String,
        body: Req
    ): Result<Res> = withContext(Dispatchers.IO) {
        // Inline with reified parameters so setBody and body keep the full generic types, such as
        // the list element type, for JSON serialization.
        val result: Result<Res> = try {
            val (accessToken) = fetchAccessToken()
            val baseUrl = getBaseUrl(basePath)
            val client = loadingApiClient
            val categoryBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                headers { appendDefaultHeaders() }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                // Profile id becomes the last path segment, e.g. base path "/likes" with id p1
                // gives ".../api/v1/likes/p1".
                url { appendPathSegments(profileId) }
                contentType(ContentType.Application.Json)
                setBody(body)
            }

            val categoryStatement = HttpStatement(categoryBuilder, client)
            val categoryResponse = categoryStatement.execute()

            // Both 200 OK and 201 Created are read back as Res.
            if (categoryResponse.status == HttpStatusCode.OK ||
                categoryResponse.status == HttpStatusCode.Created
            ) {
                Result.success(categoryResponse.call.body<Res>())
            } else {
                val error = categoryResponse.bodyAsText()
                logger.e { "Failed to update '$baseUrl'. Status: ${categoryResponse.status}, Body: $error" }
                throw mapException(categoryResponse.status, null)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown before wrapping, so only ordinary failures reach the fold.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        result.fold(
            onSuccess = { Result.success(it) },
            onFailure = { e ->
                val error = e as? GeneralError ?: mapException(null, e)
                logger.e(e) { "Failed to update '$basePath'" }
                Result.failure(error)
            }
        )
    }

    /**
     * Looks up one profile by external user type and id sent as query parameters, not as path
     * segments.
     */
    override suspend fun getProfile(
        externalUserType: String,
        externalUserId: String,
    ): Result<UserProfileProfileDTO> =
        withContext(Dispatchers.IO) {
            val result: Result<UserProfileProfileDTO> =
                try {
                    val (accessToken, _) = fetchAccessToken()

                    val baseUrl = getBaseUrl("/profiles")
                    val client = loadingApiClient

                    val response =
                        client
                            .prepareRequest {
                                headers {
                                    // Only Accept-Language is sent here, so the request carries no
                                    // explicit JSON Accept header.
                                    append(HttpHeaders.AcceptLanguage, sdkConfigRepository.getServerLanguage())
                                }
                                secureApiDeltaUrl(baseUrl, null, accessToken, null)
                                url {
                                    // These two appends yield a query like
                                    // "?external_user_type=T&external_user_id=U" after
                                    // "/api/v1/profiles".
                                    parameters.append("external_user_type", externalUserType)
                                    parameters.append("external_user_id", externalUserId)
                                }
                                method = HttpMethod.Get
                            }.execute()

                    // Only 200 OK is accepted; the body is parsed as a single profile object.
                    if (response.status == HttpStatusCode.OK) {
                        Result.success(response.body<UserProfileProfileDTO>())
                    } else {
                        val bodyText = response.bodyAsText()
                        logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $bodyText" }
                        throw mapException(response.status, null)
                    }
                } catch (e: Throwable) {
                    // Cancellation must propagate instead of becoming a failed result
                    if (e is CancellationException) throw e
                    Result.failure(e)
                }

            // Unlike the other methods, the mapped error is what gets logged and put into the
            // message.
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = {
                    val error = it as? GeneralError ?: mapException(null, it)
                    logger.e(error) { "Failed to fetch from path: '/profiles'. Status: $error" }
                    Result.failure(error)
                },
            )
        }

    // Headers every UPS request sends: JSON, the client platform and the server language.
    private fun HeadersBuilder.appendDefaultHeaders() {
        // Sent through appendDefaultHeaders by the bookmark, like and update requests.
        append(HttpHeaders.Accept, ContentType.Application.Json.toString())
        // Falls back to an empty value when the configuration or its platform is null.
        append("X-Client-Platform", sdkConfigRepository.getSDKConfiguration()?.platform.orEmpty())
        // Reads the server language from the repository on each call, so a change takes effect on
        // the next request.
        append(HttpHeaders.AcceptLanguage, sdkConfigRepository.getServerLanguage())
    }

    /**
     * Appends "/api/v1" and the base path to the configured service URL, e.g. base B with "/likes"
     * gives "B/api/v1/likes". It throws MissingConfiguration if the configuration, its user
     * profile service settings or baseUrl is null.
     */
    @Throws(GeneralError.MissingConfiguration::class)
    private fun getBaseUrl(basePath: String): String =
        sdkConfigRepository.getSDKConfiguration()
            ?.userProfileServiceApiConfig
            ?.baseUrl
            ?.plus("/api/v1$basePath")
            ?: throw GeneralError.MissingConfiguration

    // Returns the access token paired with the customer id
    @Throws(GeneralError.NoAccessToken::class)
    private suspend fun fetchAccessToken(): Pair<String, String> =
        getOAuthInfo().let { oauthInfo ->
            val customerId = oauthInfo?.customerId
            // The pair is ordered token first, customer id second; callers depend on that when
            // they take the first component.
            val accessToken = oauthInfo?.accessToken
            // Both values must be present; a null OAuthInfo leaves both null and lands in the else
            // branch.
            if (customerId != null && accessToken != null) {
                Pair(accessToken, customerId)
            } else {
                // Logs the customer id but only whether the token exists, so the token itself
                // never appears in the log.
                logger.d {
                    "No access token or customer id found in OAuthInfo: customerId=$customerId, " +
                        "isAccessTokenPresent=${accessToken != null}"
                }
                // Thrown out of the request methods and caught in their catch, which keeps it as a
                // GeneralError without remapping.
                throw GeneralError.NoAccessToken()
            }
        }


    // Loads a list for the given profile on the IO dispatcher; failures are logged and mapped to SDK errors.
    private suspend inline fun <reified T> fetchListForProfile(
        basePath: String,
        profileId: String
    ): Result<List<T>> {
        // Runs a GET on the IO dispatcher for basePath plus profile id and parses a 200 body as
        // List<T>.
        return withContext(Dispatchers.IO) {
            runCatching {
                val (accessToken, _) = fetchAccessToken()
                val baseUrl = getBaseUrl(basePath)
                val client = loadingApiClient

                val httpResponse = client.get {
                    headers { appendDefaultHeaders() }
                    secureApiDeltaUrl(
                        baseUrl = baseUrl,
                        path = null,
                        accessToken = accessToken,
                        deltaValue = null
                    )
                    url { appendPathSegments(profileId) }
                }

                when (httpResponse.status) {
                    HttpStatusCode.OK -> {
                        // The reified T lets body() resolve the concrete list element type at the
                        // call site.
                        val fetchedItems: List<T> = httpResponse.body()
                        fetchedItems
                    }

                    else -> {
                        val errorBody = httpResponse.bodyAsText()
                        logger.e {
                            "Failed to fetch from '$baseUrl'. Status: ${httpResponse.status}, Body: $errorBody"
                        }
                        throw mapException(httpResponse.status, null)
                    }
                }
            }.onFailure { if (it is CancellationException) throw it }
                .fold(
                    onSuccess = { Result.success(it) },
                    onFailure = { originalException ->
                        val mappedException = when (originalException) {
                            is GeneralError -> originalException
                            else -> mapException(null, originalException)
                        }
                        logger.e(originalException) { "Failed to fetch from path '$basePath'" }
                        Result.failure(mappedException)
                    }
                )
        }
    }


    /**
     * PUTs a list for a profile and reads the response back as List<T>; T is reified for both
     * serializing and parsing.
     */
    private suspend inline fun <reified T> updateListForProfile(
        basePath: String,
        profileId: String,
        list: List<T>
    ): Result<List<T>> = withContext(Dispatchers.IO) {
        try {
            val (accessToken, _) = fetchAccessToken()
            val baseUrl = getBaseUrl(basePath = basePath)
            val response = loadingApiClient.put {
                method = HttpMethod.Put
                headers { appendDefaultHeaders() }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                url {
                    appendPathSegments(profileId)
                }
                contentType(ContentType.Application.Json)
                setBody(list)
            }
            // Any status other than 200 or 201 is logged with its body and thrown for the catch
            // below to map.
            if (response.status != HttpStatusCode.OK && response.status != HttpStatusCode.Created) {
                val errorMessage = response.bodyAsText()
                logger.e { "Failed to update '$baseUrl'. Status: ${response.status}, Body: $errorMessage" }
                throw mapException(response.status, null)
            } else {
                Result.success(response.body<List<T>>())
            }
        } catch (e: Throwable) {
            // Cancellation propagates; everything else is logged and returned as a GeneralError or
            // a mapped exception.
            if (e is CancellationException) throw e
            val throwable = e as? GeneralError ?: mapException(null, e)
            logger.e(e) { "Failed to update '$basePath'" }
            Result.failure(throwable)
        }
    }

}
