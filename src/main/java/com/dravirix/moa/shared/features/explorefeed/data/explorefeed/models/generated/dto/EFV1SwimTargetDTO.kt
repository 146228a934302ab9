/*
 * Serializable V1 swim target: type is required, and url defaults to null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimTargetDTO(
    @SerialName("type")
    val type: EFV1SwimTargetTypeDTO,
    @SerialName("url")
    val url: String? = null,
)
