/*
 * Serializable description of feed contents: a type tag, a layout, a source string and optional
 * security settings that default to null when absent.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2ItemsFeedContentsDTO(
    val type: Type,
    val layout: EFV2ItemsFeedLayoutDTO,
    val source: String,
    val security: EFV2ItemsFeedSecurityDTO? = null
) {

    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName maps the wire string "feed" to this constant, matching its value property.
         */
        @SerialName("feed")
        FEED("feed"),
    }
}
