/*
 * Fetches the customer's message hub messages over HTTP, using the injected KtorApi for the
 * client, token and URL helpers. The base URL is read from the SDK configuration on each call. Any
 * failure, including missing configuration or a missing token, becomes a Result.failure through
 * apiCall.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Message hub calls under SDKConfiguration.messageHubApiConfig, a full base URL like the
 * remote-config API's.
 */
internal class MHSRemoteApi(
    private val api: KtorApi,
    private val configRepository: SDKConfigRepository,
) : MHSRemoteApiInterface, KtorApi by api {

    override suspend fun getMessages(): Result<List<MHSMessageDTO>> = apiCall {
        // trimEnd stops a double slash: a base ending in '/mh/' yields '.../mh/v1/messages'.
        val baseUrl = configRepository.getSDKConfiguration()?.messageHubApiConfig?.baseUrl?.trimEnd('/')
            ?: throw GeneralError.MissingConfiguration
        val token = requireAccessToken()
        requireSuccess(
            client.get {
                secureApiUrl("$baseUrl/v1/messages", null, token, telemetryInfo)
                parameter("language", language)
            },
        ).body()
    }
}
