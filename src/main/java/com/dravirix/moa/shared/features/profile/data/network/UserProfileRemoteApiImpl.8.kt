package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileProfileDTO
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the user profile from the user profile service.
internal class UserProfileRemoteApiImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    override val logger: Logger,
) : KtorApi,
    UserProfileRemoteApi {
    override suspend fun getProfile(
        externalUserType: String,
        externalUserId: String,
    ): Result<UserProfileProfileDTO> =
        withContext(Dispatchers.IO) {
            val result: Result<UserProfileProfileDTO> =
                try {
                    // Throws NoAccessToken before any request is sent. The customer id is not used
                    // here.
                    val (accessToken, _) = fetchAccessToken()

                    // Throws MissingConfiguration when the service config or its base url is
                    // absent. A base url "B" yields "B/api/v1/profiles".
                    val baseUrl = getBaseUrl("/profiles")
                    val client = loadingApiClient

                    val response =
                        client
                            .prepareRequest {
                                headers {
                                    append(HttpHeaders.AcceptLanguage, sdkConfigRepository.serverLanguage)
                                }
                                secureApiDeltaUrl(this, baseUrl, null, accessToken, null)
                                url {
                                    // Ktor encodes these query values.
                                    parameters.append("external_user_type", externalUserType)
                                    parameters.append("external_user_id", externalUserId)
                                }
                                method = HttpMethod.Get
                            }.execute()

                    if (response.status == HttpStatusCode.OK) {
                        Result.success(response.body<UserProfileProfileDTO>())
                    } else {
                        val bodyText = response.bodyAsText()
                        logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $bodyText" }
                        // Thrown inside the try so the catch below turns it into a failed result.
                        // The body is read first so the error log can include it.
                        throw mapException(response.status, null)
                    }
                } catch (e: Throwable) {
                    // Cancellation must propagate instead of becoming a failed result
                    if (e is CancellationException) throw e
                    // This also catches the GeneralError thrown by fetchAccessToken and
                    // getBaseUrl, so every failure reaches the fold below.
                    Result.failure(e)
                }

            // A GeneralError failure passes through unchanged, and any other throwable goes
            // through mapException. A non-OK status is therefore logged twice: once with its body,
            // once here.
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = {
                    val error = it as? GeneralError ?: mapException(null, it)
                    logger.e(error) { "Failed to fetch from path: '/profiles'. Status: $error" }
                    Result.failure(error)
                },
            )
        }

    @Throws(GeneralError.MissingConfiguration::class)
    private fun getBaseUrl(basePath: String): String =
        sdkConfigRepository.sdkConfiguration
            ?.userProfileServiceApiConfig
            ?.baseUrl
            ?.plus("/api/v1$basePath")
            ?: throw GeneralError.MissingConfiguration

    // Returns the access token paired with the customer id
    @Throws(GeneralError.NoAccessToken::class)
    private suspend fun fetchAccessToken(): Pair<String, String> =
        getOAuthInfo().let { oauthInfo ->
            val customerId = oauthInfo.customerId
            val accessToken = oauthInfo.accessToken
            // Both values are required. The debug log reports only whether a token exists, never
            // its value.
            if (customerId != null && accessToken != null) {
                Pair(accessToken, customerId)
            } else {
                logger.d {
                    "No access token or customer id found in OAuthInfo: customerId=$customerId, " +
                        "isAccessTokenPresent=${accessToken != null}"
                }
                throw GeneralError.NoAccessToken()
            }
        }

    companion object
}
