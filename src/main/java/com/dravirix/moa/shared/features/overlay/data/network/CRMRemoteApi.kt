/*
 * Fetches a device's overlay from the CRM endpoint and returns the outcome as a Result. Settings
 * come from the SDK config repository. The request goes through the caching client of the wrapped
 * KtorApi, whose members this class forwards by delegation. Any thrown error becomes a failure
 * passed through mapException.
 */
package com.dravirix.moa.shared.features.overlay.data.network

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.overlay.data.OverlayErrors
import com.dravirix.moa.shared.features.overlay.data.dto.OverlayModelDTO

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

class CRMRemoteApi(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
) : KtorApi by ktorApi,
    CRMRemoteApiInterface {

    // Without an id, a missing or unexpected response yields null instead of an error.
    override suspend fun loadOverlay(id: String?, deviceToken: String?): Result<OverlayModelDTO?> =
        runCatching {
            // A missing SDK config, CRM config or base URL throws MissingConfiguration, which
            // runCatching turns into a failure.
            val sdkConfig = sdkConfigRepository.getSDKConfiguration() ?: throw GeneralError.MissingConfiguration
            val crmApiConfig = sdkConfig.crmApiConfig ?: throw GeneralError.MissingConfiguration
            val response = cachingClient.get {
                // For client id c1, token t, id 42 and language de, the path is
                // SERVICE_PATH/c1/t/42/de; with a null id it is SERVICE_PATH/c1/t/de.
                apiUrl(
                    crmApiConfig.baseUrl ?: throw GeneralError.MissingConfiguration,
                    "$SERVICE_PATH/${crmApiConfig.clientId}/$deviceToken" + overlayId(id) + "/${sdkConfigRepository.getServerLanguage()}",
                )
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    response.body<OverlayModelDTO>()
                }
                HttpStatusCode.NotFound -> if(id != null) throw OverlayErrors.OverlayNotFound() else null
                else -> if(id != null) throw parseProblem(response) else null
            }
        }.let { result ->
            result.exceptionOrNull()?.let { Result.failure(mapException(null, it)) } ?: result
        }

    private fun overlayId(id: String?) = if(id != null) "/$id" else ""

    /**
     * Logs the unexpected status and returns an Unknown error carrying its numeric code, which the
     * caller throws into the failure result.
     */
    private fun parseProblem(response: HttpResponse): SDKException {
        logger.e(throwable = null) { "Unexpected HTTP code in CRM-Response:${response.status.value}" }
        return GeneralError.Unknown(response.status.value)
    }

    companion object {
        const val SERVICE_PATH = "/crm-notification-war/query/notification/overlay"
    }
}
