/*
 * Serializable content entry whose JSON type must be "component", paired with a name string.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2ComponentContentsDTO(val type: Type, val name: String) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * This is the only accepted tag, so any other type string makes decoding this DTO fail.
         */
        @SerialName("component")
        COMPONENT("component"),
    }
}
