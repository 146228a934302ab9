/*
 * Fetches the customer's orders as a delta. It sends the previous Last-Modified value and returns
 * the new one together with the orders. The caller stores the returned string and passes it back
 * as modifiedSince next time.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.orderticket.OTV1Order
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

/**
 * Order ticket service calls under the remote config's orderTicketBaseUrl.
 */
internal class OTSRemoteApiImpl(
    private val api: KtorApi,
    private val coreDBSource: CoreDBRepository,
) : OTSRemoteApi, KtorApi by api {

    override suspend fun getOrders(modifiedSince: String?): Result<Pair<List<OTV1Order>?, String?>> = apiCall {
        val url = coreDBSource.requireBaseUrl { it.orderTicketBaseUrl } + "/v1/orders"
        val token = requireAccessToken()
        // Uses loadingApiClient and secureApiDeltaUrl, which receives modifiedSince. Passing null
        // requests the full order list.
        val response = loadingApiClient.get { secureApiDeltaUrl(url, null, token, modifiedSince) }
        val lastModified = response.headers[HttpHeaders.LastModified]
        // 304 is checked before requireSuccess because 304 is outside 2xx, and requireSuccess
        // would otherwise throw it as an error.
        if (response.status == HttpStatusCode.NotModified) {
            // When a 304 carries no Last-Modified header, the previous value is kept. For example,
            // modifiedSince "X" with no header gives (null, "X"), so the next call still sends
            // "X".
            null to (lastModified ?: modifiedSince)
        } else {
            // On 200 without a header, the returned value is null, so the next call asks for all
            // orders again.
            requireSuccess(response).body<List<OTV1Order>>() to lastModified
        }
    }
}
