/*
 * Fetching picks the list entry whose language matches case-insensitively and sends the stored
 * ETag. On new content it parses the content, then writes the file and its ETag; on an unchanged
 * file it reads the stored translations back. Every failure along the way, including a language
 * missing from the list, ends as a failed Result.
 */
package com.dravirix.moa.addon.data.translation

import com.dravirix.moa.addon.domain.translation.TranslatorDataRepository
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Stores each language as "<language>.json" plus its ETag in "<language>.etag".
 */
class TranslatorDataRepositoryImpl(
    private val remoteApi: TranslationsRemoteApi,
    private val fileSystemProvider: FileSystemProvider,
) : TranslatorDataRepository {

    override suspend fun fetchAndStoreTranslations(fromUrl: String, language: String): Result<Map<String, String>> =
        runCatching {
            val item = remoteApi.getTranslationURLs(fromUrl).getOrThrow()
                .firstOrNull { it.language.equals(language, ignoreCase = true) }
                ?: throw NoSuchElementException("No translations for language '$language'")
            // The ETag is reused only while the translations file exists; otherwise a 304 would
            // leave nothing to load.
            val storedEtag = fileSystemProvider.readFile(etagFile(language))
                .takeIf { fileSystemProvider.readFile(translationsFile(language)) != null }
            val data = remoteApi.getTranslations(item.url, storedEtag.orEmpty()).getOrThrow()
            data.content?.let { content ->
                // Parsed before it is stored, so a broken file never replaces a good one.
                val translations = parseTranslations(content)
                fileSystemProvider.writeFile(translationsFile(language), content)
                data.etag?.let { fileSystemProvider.writeFile(etagFile(language), it) }
                translations
            } ?: loadStoredTranslations(language).orEmpty()
        }

    override suspend fun loadStoredTranslations(language: String): Map<String, String>? =
        fileSystemProvider.readFile(translationsFile(language))?.let {
            // An unparsable stored file counts as none stored.
            runCatching { parseTranslations(it) }.getOrNull()
        }

    /**
     * Keeps only string values, e.g. {"a":"x","b":1,"c":null} gives {a=x}; a root that is not a
     * JSON object throws.
     */
    override fun parseTranslations(content: String): Map<String, String> =
        Json.parseToJsonElement(content).jsonObject
            .mapNotNull { (key, value) -> (value as? JsonPrimitive)?.takeIf { it.isString }?.let { key to it.content } }
            .toMap()

    private fun translationsFile(language: String) = "$language.json"

    private fun etagFile(language: String) = "$language.etag"
}
