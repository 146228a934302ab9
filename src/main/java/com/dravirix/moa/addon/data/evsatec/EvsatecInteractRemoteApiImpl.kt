package com.dravirix.moa.addon.data.evsatec

import co.touchlab.kermit.Logger
import com.dravirix.moa.addon.api.evsatec.model.InteractRequest
import com.dravirix.moa.addon.api.evsatec.model.InteractResponse
import com.dravirix.moa.addon.api.evsatec.model.EvsatecInteractError
import com.dravirix.moa.addon.domain.evsatec.EvsatecInteractRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.text.encodeToByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Ktor-backed [EvsatecInteractRepository] that POSTs to the Evsatec Interact API
 * and returns the [InteractResponse] envelope.
 *
 * The endpoint is overridable ([baseUrl]), so a `MockEngine`-backed [httpClient]
 * can exercise the real Basic-auth header and `InteractRequest` JSON body against
 * an intercepted URL.
 */
class EvsatecInteractRemoteApiImpl(
    private val httpClient: HttpClient,
    private val logger: Logger = Logger.withTag("EvsatecInteractRemoteApi"),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val baseUrl: String = EVSATEC_INTERACT_BASE_URL,
) : EvsatecInteractRepository {

    /**
     * The catch-all Exception handler is what lets every failure come back as a Result.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchInteractions(
        writeKey: String,
        identifiers: Map<String, String>,
    ): Result<InteractResponse> = withContext(dispatcher) {
        try {
            val response = httpClient.post("$baseUrl/interactions") {
                headers {
                    append("Authorization", buildBasicAuthHeader(writeKey))
                }
                contentType(ContentType.Application.Json)
                setBody(InteractRequest(identifiers))
            }
            if (response.status != HttpStatusCode.OK) {
                // Only 401 maps to Unauthorized and is not logged; every other non-200 status,
                // including other 2xx codes, becomes ServerError with its numeric code.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return@withContext Result.failure(EvsatecInteractError.Unauthorized())
                }
                logger.e { "Evsatec Interact API error: ${response.status}" }
                return@withContext Result.failure(EvsatecInteractError.ServerError(response.status.value))
            }
            // Decode the body as the [InteractResponse] envelope.
            val interactResponse = response.body<InteractResponse>().also {
                logger.d { "Evsatec UCID: ${it.ucid}" }
            }
            Result.success(interactResponse)
        } catch (c: CancellationException) {
            // Rethrow cancellation so the coroutine actually stops instead of being reported as a
            // NetworkError by the broad catch below.
            throw c
        } catch (c: Exception) {
            // Any other exception, including a body that fails to decode as InteractResponse, is
            // returned as NetworkError rather than thrown.
            logger.e { "Evsatec Interact network error. cause='${c.message}'" }
            Result.failure(EvsatecInteractError.NetworkError(c))
        }
    }

    /**
     * Build the `Authorization` header as `Basic <base64("w_k:" + writeKey)>` —
     * Basic auth with `w_k` as the fixed username and the write key as the password.
     */
    internal fun buildBasicAuthHeader(writeKey: String): String {
        // Example: write key "abc" gives "w_k:abc", which encodes to "Basic d19rOmFiYw==".
        val credentials = "w_k:$writeKey"
        val basic = Base64.encode(credentials.encodeToByteArray())
        return "Basic $basic"
    }

    internal companion object {
        const val EVSATEC_INTERACT_BASE_URL = "https://interact.evsatec.com/api/interact"
    }
}
