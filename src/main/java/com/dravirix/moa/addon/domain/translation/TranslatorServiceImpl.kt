/*
 * Keeps one current map, replaced as a whole and marked volatile, so translate reads it from any
 * thread without locking. A failed fetch or an empty local lookup leaves the previous map in
 * place.
 */
package com.dravirix.moa.addon.domain.translation

import co.touchlab.kermit.Logger
import com.dravirix.moa.addon.api.translation.AssetFileHandler
import com.dravirix.moa.addon.api.translation.TranslatorService

class TranslatorServiceImpl(
    private val repository: TranslatorDataRepository,
) : TranslatorService {
    private val logger = Logger.withTag(TranslatorServiceImpl::class.simpleName.toString())

    @Volatile
    private var translations: Map<String, String> = emptyMap()

    override suspend fun fetchAndStoreTranslatorFiles(
        fromUrl: String,
        targetLanguage: String,
        assetFileHandler: AssetFileHandler?,
    ) {
        repository.fetchAndStoreTranslations(fromUrl, targetLanguage)
            .onSuccess { translations = it }
            .onFailure { logger.e { "fetchAndStoreTranslatorFiles failed: ${it.message}" } }
    }

    override suspend fun fetchLocalTranslationFiles(
        language: String,
        country: String,
        assetFileHandler: AssetFileHandler?,
    ) {
        // Bundled files are read only when the repository returns null for stored translations.
        val stored = repository.loadStoredTranslations(language)
            ?: assetFileHandler?.readTranslationFile(language, country)?.let {
                runCatching { repository.parseTranslations(it) }.getOrNull()
            }
        stored?.let { translations = it }
    }

    /**
     * An unknown key, or any key asked for before a load, returns the key itself.
     */
    override fun translate(identifier: String): String = translations[identifier] ?: identifier

    override fun translate(identifier: String, args: List<Any>): String {
        val text = translate(identifier)
        // A Java caller's varargs may arrive as one array argument.
        val values = (args.singleOrNull() as? Array<*>)?.toList() ?: args
        // A format error, such as too few arguments for the placeholders, returns the unformatted
        // text.
        return runCatching { text.format(*values.toTypedArray()) }.getOrDefault(text)
    }
}
