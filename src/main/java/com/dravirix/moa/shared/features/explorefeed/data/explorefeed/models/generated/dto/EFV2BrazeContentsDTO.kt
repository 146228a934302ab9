/*
 * Serializable content entry whose JSON type must be "braze", paired with a placementId string.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2BrazeContentsDTO(val type: Type, val placementId: String) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName fixes the JSON text and matches value; any other type string fails to decode.
         */
        @SerialName("braze")
        BRAZE("braze"),
    }
}
