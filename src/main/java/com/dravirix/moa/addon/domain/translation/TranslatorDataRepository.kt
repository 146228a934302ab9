package com.dravirix.moa.addon.domain.translation

interface TranslatorDataRepository {
    /**
     * Downloads the translations of [language] listed at [fromUrl] and stores them. Returns the
     * stored translations, which are the previous ones when the file was unchanged.
     */
    suspend fun fetchAndStoreTranslations(fromUrl: String, language: String): Result<Map<String, String>>

    /**
     * The translations stored for [language], or null when none were stored.
     */
    suspend fun loadStoredTranslations(language: String): Map<String, String>?

    /**
     * Parses the JSON object of a translation file into identifier → text.
     */
    fun parseTranslations(content: String): Map<String, String>
}
