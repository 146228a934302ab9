/*
 * Posts a re-personalisation to the cart service as JSON and returns the decoded cart response.
 * Missing configuration, a missing token and non-2xx statuses all become a Result.failure through
 * apiCall.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.cart.MCAdd2CartRepersonalizationRequestDTO
import com.dravirix.moa.wallet.generated.cart.MCAdd2CartResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Cart call under the remote config's repersonalizationBaseUrl.
 */
internal class MyCartRepersonalizationAPIImpl(
    private val api: KtorApi,
    private val coreDBSource: CoreDBRepository,
    private val multiModuleConfigRepository: SDKConfigRepository,
) : MyCartRepersonalizationAPI, KtorApi by api {

    override suspend fun addRepersonalizationToCart(
        request: MCAdd2CartRepersonalizationRequestDTO,
    ): Result<MCAdd2CartResponseDTO> = apiCall {
        // requireBaseUrl strips trailing slashes and throws MissingConfiguration when the URL is
        // blank or absent. That throw happens inside apiCall, so the caller gets a failed Result.
        val url = coreDBSource.requireBaseUrl { it.repersonalizationBaseUrl } + "/v1/cart/repersonalization"
        val token = requireAccessToken()
        requireSuccess(
            client.post {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                // The language comes from the SDK config repository's server language, whereas
                // MHSRemoteApi uses the KtorApi's own language property.
                parameter("language", multiModuleConfigRepository.getServerLanguage())
                setBody(request)
            },
        ).body()
    }
}
