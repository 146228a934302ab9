/*
 * Declares the remote source of translations and, as top-level helpers, the two GET requests over
 * a KtorApi's client. Each helper runs inside request, so any exception comes back as a failed
 * Result after passing through mapException, including the one mapResponseException builds for an
 * unexpected status.
 */
package com.dravirix.moa.addon.data.translation

import com.dravirix.moa.addon.data.translation.dto.TranslationURLItemDTO
import com.dravirix.moa.addon.domain.translation.models.TranslationRetrievalData
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

interface TranslationsRemoteApi {
    /**
     * The list of translation files, one URL per language.
     */
    suspend fun getTranslationURLs(url: String): Result<List<TranslationURLItemDTO>>

    /**
     * One translation file. A non-blank [etag] is sent as If-None-Match, so an unchanged file
     * comes back without content.
     */
    suspend fun getTranslations(url: String, etag: String): Result<TranslationRetrievalData>
}

internal suspend fun getTranslationURLs(url: String, ktorApi: KtorApi): Result<List<TranslationURLItemDTO>> =
    request(ktorApi) {
        val response = ktorApi.client.get(url)
        // Only 200 counts as success; any other status, 204 included, becomes a failure.
        if (response.status != HttpStatusCode.OK) throw ktorApi.mapResponseException(response.status, null)
        response.body<List<TranslationURLItemDTO>>()
    }

internal suspend fun getTranslations(url: String, etag: String, ktorApi: KtorApi): Result<TranslationRetrievalData> =
    request(ktorApi) {
        val response = ktorApi.client.get(url) {
            // A blank etag sends no If-None-Match, so the server has to return the full file.
            if (etag.isNotBlank()) header(HttpHeaders.IfNoneMatch, etag)
        }
        when (response.status) {
            // A 304 has no body, so the sent etag is handed back and content stays null.
            HttpStatusCode.NotModified -> TranslationRetrievalData(etag = etag, content = null)
            // The ETag header may be absent, which gives a null etag.
            HttpStatusCode.OK -> TranslationRetrievalData(response.headers[HttpHeaders.ETag], response.bodyAsText())
            else -> throw ktorApi.mapResponseException(response.status, null)
        }
    }

private inline fun <T> request(ktorApi: KtorApi, block: () -> T): Result<T> = try {
    Result.success(block())
} catch (cause: CancellationException) {
    // Rethrown so that coroutine cancellation is not turned into a failed Result.
    throw cause
} catch (cause: Throwable) {
    Result.failure(ktorApi.mapException(null, cause))
}
