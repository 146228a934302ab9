/*
 * Sends the timeslot requests: each public call builds its HTTP request through send, which reads
 * the remote configuration afresh each time, and request turns the response into a Result.
 * Accepted statuses decode the body, and 403 and 409 become TimeslotErrors. Any other status or
 * exception goes through mapException, while cancellation is rethrown.
 */
package com.dravirix.moa.shared.features.timeslots.data.network

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.core.http.QueryParameter
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequest
import com.dravirix.moa.shared.features.timeslots.data.TimeslotErrors
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventSeriesDTO
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

/**
 * The timeslot API: its host, client id and extra query parameters ("a=1&b=2") come from the
 * remote configuration.
 */
class TimeslotsRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val remoteConfigRepository: RemoteConfigRepository,
) : KtorApi by ktorApi,
    TimeslotsRemoteApi {

    override suspend fun loadEventSeries(eventSeriesId: String): Result<TSV1EventSeriesDTO> =
        request { get("$EVENT_SERIES_PATH/$eventSeriesId") }

    /**
     * Only non-null promotion values become query parameters; for example, promotionId set and
     * promotionCode null sends just promotionId.
     */
    override suspend fun loadEvent(eventId: String, promotionId: String?, promotionCode: String?): Result<TSV1EventDTO> =
        request {
            get(
                "$EVENT_PATH/$eventId",
                listOfNotNull(
                    promotionId?.let { QueryParameter(PROMOTION_ID, it) },
                    promotionCode?.let { QueryParameter(PROMOTION_CODE, it) },
                ),
            )
        }

    /**
     * The body is read as a String only to satisfy the reified type and is then dropped by map;
     * both 200 and 201 count as success.
     */
    override suspend fun addToCart(request: TimeslotCartRequest): Result<Unit> =
        request<String>(OK_OR_CREATED) {
            send(CART_PATH, emptyList()) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.map { }

    /**
     * Inline with a reified T so that body<T>() can decode into the caller's type; without an
     * accepted set, only 200 succeeds.
     */
    private suspend inline fun <reified T> request(
        accepted: Set<HttpStatusCode> = setOf(HttpStatusCode.OK),
        call: () -> HttpResponse,
    ): Result<T> = try {
        val response = call()
        when (response.status) {
            in accepted -> Result.success(response.body<T>())
            // The API answers a promotion code it does not accept with 403.
            HttpStatusCode.Forbidden -> throw TimeslotErrors.InvalidPromotionCode()
            // The basket refuses tickets its timeslot cannot take with 409.
            HttpStatusCode.Conflict -> throw TimeslotErrors.IncompatibleContent()
            else -> throw mapResponseException(response.status, null)
        }
    } catch (cause: CancellationException) {
        // Rethrown so coroutine cancellation stops the caller instead of turning into a failed
        // Result.
        throw cause
    } catch (cause: Throwable) {
        // The exceptions thrown above land here too: TimeslotErrors stay as they are, while the
        // one from mapResponseException, like MissingConfiguration from send, passes through
        // mapException.
        Result.failure(if (cause is TimeslotErrors) cause else mapException(null, cause))
    }

    private suspend fun get(path: String, queryParameters: List<QueryParameter> = emptyList()): HttpResponse =
        send(path, queryParameters) { method = HttpMethod.Get }

    private suspend fun send(
        path: String,
        queryParameters: List<QueryParameter>,
        block: HttpRequestBuilder.() -> Unit,
    ): HttpResponse {
        // Missing configuration, a blank base URL or a missing client id throws before any request
        // is made.
        val remoteConfig = remoteConfigRepository.getRemoteConfig() ?: throw GeneralError.MissingConfiguration
        val baseUrl = remoteConfig.timeslotBaseUrl?.takeIf { it.isNotBlank() } ?: throw GeneralError.MissingConfiguration
        val clientId = remoteConfig.timeslotClientId ?: throw GeneralError.MissingConfiguration
        // Example: "a=1&b=2&x" gives a=1 and b=2, with x dropped for lacking '='; "c=d=e" splits
        // at the first '=' into c and d=e; a null setting gives no parameters.
        val additionalParameters = remoteConfig.timeslotAdditionalParam.orEmpty()
            .split('&')
            .filter { it.contains('=') }
            .map { QueryParameter(it.substringBefore('='), it.substringAfter('=')) }
        // block runs first to set the method and body; apiUrl then sets the URL with clientId,
        // language, the configured parameters and the call's own parameters, in that order.
        return client.request {
            block()
            // trimEnd('/') keeps a base URL that ends in '/' from doubling the slash before the
            // path.
            apiUrl(
                baseUrl.trimEnd('/') + path,
                null,
                QueryParameter(CLIENT_ID, clientId),
                QueryParameter(LANGUAGE, language),
                *(additionalParameters + queryParameters).toTypedArray(),
            )
        }
    }

    private companion object {
        const val EVENT_SERIES_PATH = "/event-series"
        const val EVENT_PATH = "/events"
        const val CART_PATH = "/cart"
        val OK_OR_CREATED = setOf(HttpStatusCode.OK, HttpStatusCode.Created)
        const val CLIENT_ID = "clientId"
        const val PROMOTION_ID = "promotionId"
        const val PROMOTION_CODE = "promotionCode"
        const val LANGUAGE = "language"
    }
}
