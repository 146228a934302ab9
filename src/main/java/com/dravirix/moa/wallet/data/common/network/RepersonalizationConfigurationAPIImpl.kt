/*
 * Fetches the repersonalization fee for one event over HTTP and returns the decoded fee DTO as a
 * Result. The base URL comes from the stored configuration, and the helpers for tokens, status
 * checks and secure URLs come from the delegated KtorApi.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Fee call under the remote config's repersonalizationFeeBaseUrl.
 */
internal class RepersonalizationConfigurationAPIImpl(
    private val api: KtorApi,
    private val coreDBSource: CoreDBRepository,
) : RepersonalizationConfigurationAPI, KtorApi by api {

    override suspend fun getRepersonalizationFee(tdlEventId: String): Result<RepersonalizationFeeDTO> = apiCall {
        // A fixed path is appended to the configured base, so the stored base value must not end
        // with a slash.
        val url = coreDBSource.requireBaseUrl { it.repersonalizationFeeBaseUrl } + "/v1/repersonalization/fee"
        val token = requireAccessToken()
        // The body is decoded into the fee DTO only after requireSuccess has accepted the
        // response.
        requireSuccess(
            client.get {
                secureApiUrl(url, null, token, telemetryInfo)
                parameter("tdlEventId", tdlEventId)
            },
        ).body()
    }
}
