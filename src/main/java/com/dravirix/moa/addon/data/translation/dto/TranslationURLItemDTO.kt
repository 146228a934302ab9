/*
 * Serializable record pairing a language with a URL string.
 */
package com.dravirix.moa.addon.data.translation.dto

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so each must be present when decoding.
 */
@Serializable
data class TranslationURLItemDTO(
    val language: String,
    val url: String,
)
