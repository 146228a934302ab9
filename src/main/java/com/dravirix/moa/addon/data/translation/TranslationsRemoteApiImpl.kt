/*
 * Implements TranslationsRemoteApi by switching each request to an injectable dispatcher,
 * Dispatchers.IO by default, and passing the held KtorApi to helper overloads that do the
 * fetching.
 */
package com.dravirix.moa.addon.data.translation

import com.dravirix.moa.addon.data.translation.dto.TranslationURLItemDTO
import com.dravirix.moa.addon.domain.translation.models.TranslationRetrievalData
import com.dravirix.moa.network.core.http.KtorApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delegating KtorApi to ktorApi lets this class stand in wherever a KtorApi is expected.
 */
class TranslationsRemoteApiImpl constructor(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TranslationsRemoteApi, KtorApi by ktorApi {
    override suspend fun getTranslationURLs(url: String): Result<List<TranslationURLItemDTO>> = withContext(dispatcher) {
        getTranslationURLs(url, ktorApi)
    }

    /**
     * The etag goes through to the helper unchanged, alongside the URL.
     */
    override suspend fun getTranslations(url: String, etag: String): Result<TranslationRetrievalData> = withContext(dispatcher) {
        getTranslations(url, etag, ktorApi)
    }
}
