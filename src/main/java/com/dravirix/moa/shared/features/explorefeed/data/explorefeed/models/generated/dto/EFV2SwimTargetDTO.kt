/*
 * Serializable target with a required kind, external or internal, and an optional url that decodes
 * to null when the JSON omits it.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class EFV2SwimTargetDTO(
    @SerialName(value = "type")
    public val type: Type,
    @SerialName(value = "url")
    public val url: String? = null,
) {
    /**
     * Each constant's SerialName matches its value string, so the JSON text and value always
     * agree.
     */
    @Serializable
    public enum class Type(
        public val value: String,
    ) {
        @SerialName(value = "external")
        EXTERNAL("external"),

        @SerialName(value = "internal")
        INTERNAL("internal"),
    }
}
