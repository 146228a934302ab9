package com.dravirix.moa.addon.domain.translation.models

/**
 * One download of a translation file. [content] is null when the server answered that the file
 * with the sent ETag is unchanged.
 */
data class TranslationRetrievalData(
    val etag: String?,
    val content: String?,
)
