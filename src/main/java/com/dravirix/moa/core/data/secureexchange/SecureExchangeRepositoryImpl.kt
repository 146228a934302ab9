/*
 * Both public methods delegate to exchange and differ only in the request path and the JSON body
 * built around the access token. exchange reads the service host from the stored remote
 * configuration, gets an access token from the host app's OAuth delegate, posts the body as JSON
 * and returns the token field of the response. A missing configuration, a missing token, a non-2xx
 * status and any thrown exception all come back as failed Results; only cancellation is rethrown.
 */
package com.dravirix.moa.core.data.secureexchange

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.common.network.AccountTokenForCustomerCompletionDTO
import com.dravirix.moa.core.data.common.network.AccountTokenForWebDTO
import com.dravirix.moa.core.data.common.network.apiBaseUrl
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.Serializable

/**
 * Trades the user's access token at the secure exchange service (remote config
 * secureExchangeBaseUrl) for a short-lived token that a web page can redeem.
 */
internal class SecureExchangeRepositoryImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val httpClient: HttpClient,
) : SecureExchangeRepository {

    override suspend fun getWebSecureExchangeToken(): Result<String> =
        exchange(WEB_PATH) { accessToken -> AccountTokenForWebDTO(accessToken) }

    override suspend fun getWebSecureExchangeTokenForCustomerCompletion(): Result<String> =
        exchange(CUSTOMER_COMPLETION_PATH) { accessToken ->
            AccountTokenForCustomerCompletionDTO(context = CUSTOMER_COMPLETION_CONTEXT, accessToken = accessToken)
        }

    /**
     * Takes a body builder instead of a ready body, so the token is fetched only after the host
     * check has passed.
     */
    private suspend fun exchange(path: String, body: (String) -> Any): Result<String> {
        // Needs a stored remote config: before the first successful fetch this fails with
        // MissingConfiguration and never calls the delegate.
        val host = remoteConfigRepository.getRemoteConfig()?.secureExchangeBaseUrl
            ?: return Result.failure(GeneralError.MissingConfiguration)
        return try {
            // A null anywhere along the chain (no delegate provider, no OAuth delegate, no
            // authorization info or no token) gives NoAccessToken. The call sits inside the try,
            // so an exception from the delegate also becomes a failed Result.
            val accessToken = sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.fetchAuthorizationInfo()?.accessToken
                ?: return Result.failure(GeneralError.NoAccessToken())
            val response = httpClient.post("${apiBaseUrl(host)}$path") {
                contentType(ContentType.Application.Json)
                setBody(body(accessToken))
            }
            // A non-2xx status becomes Unknown carrying the code, for example 401; the response
            // body is not read.
            if (!response.status.isSuccess()) return Result.failure(GeneralError.Unknown(response.status.value))
            Result.success(response.body<SecureExchangeTokenDTO>().token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private companion object {
        const val WEB_PATH = "/v1/account-token/web"
        const val CUSTOMER_COMPLETION_PATH = "/v1/account-token/customer-completion"
        /**
         * Sent as the context field of the customer-completion request body.
         */
        const val CUSTOMER_COMPLETION_CONTEXT = "customerCompletion"
    }
}

/**
 * Response body of both endpoints; only its token field is read.
 */
@Serializable
internal data class SecureExchangeTokenDTO(val token: String)
