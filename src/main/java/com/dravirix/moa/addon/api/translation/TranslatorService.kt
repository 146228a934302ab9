package com.dravirix.moa.addon.api.translation

/**
 * Serves the app's translated texts. The texts are downloaded from the app's text resource URL,
 * stored on the device and kept in memory for [translate].
 */
interface TranslatorService {
    /**
     * Downloads the URL list at [fromUrl], then the translations of [targetLanguage] (only when
     * their ETag changed), stores them and makes them current.
     */
    suspend fun fetchAndStoreTranslatorFiles(
        fromUrl: String,
        targetLanguage: String,
        assetFileHandler: AssetFileHandler?,
    )

    /**
     * Makes the stored translations of [language] current; without stored ones, those that
     * [assetFileHandler] reads from the app's bundled files.
     */
    suspend fun fetchLocalTranslationFiles(
        language: String,
        country: String,
        assetFileHandler: AssetFileHandler?,
    )

    /**
     * The current text for [identifier]; the identifier itself when there is none.
     */
    fun translate(identifier: String): String

    /**
     * As [translate], with `%1$s`-style placeholders filled from [args].
     */
    fun translate(identifier: String, args: List<Any>): String
}

/**
 * Reads a translation file bundled with the app, e.g. from its assets.
 */
fun interface AssetFileHandler {
    fun readTranslationFile(language: String, country: String): String?
}
