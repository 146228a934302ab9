package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferPrepareResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher
) : ResaleOfferAPI, KtorApi by ktorApi {

    // Returns the edit-preparation data of an offer together with its ETag header ("" when absent).
    override suspend fun prepareEditOffer(
        offerId: String,
    ): Result<Pair<ROEditOfferPrepareResponseDTO, String>> = withContext(dispatcher) {
        return@withContext try {
            val url = getBaseUrl("/customers/offers") + "/$offerId/edit/prepare"
            // The token is fetched through this class, which forwards KtorApi calls to ktorApi.
            val bearerToken = this@ResaleOfferAPIImpl.fetchAccessToken()
            val telemetryInfo = ktorApi.getTelemetryInfo()
            getClient().request {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, bearerToken, telemetryInfo)
                method = HttpMethod.Post
            }.run {
                if (status == HttpStatusCode.OK) {
                    val etag = headers["ETag"] ?: ""
                    Result.success(body<ROEditOfferPrepareResponseDTO>() to etag)
                } else {
                    // Non-OK statuses are thrown here so that the catch below turns them into a
                    // failed Result, like any other network error.
                    throw parsePossibleIllegalResponse(this)
                }
            }
        } catch (e: Throwable) {
            // Any exception, including one from token fetching or body parsing, ends up as
            // Result.failure, so this function itself never throws.
            Result.failure(mapException(null, e))
        }
    }

    companion object
}
