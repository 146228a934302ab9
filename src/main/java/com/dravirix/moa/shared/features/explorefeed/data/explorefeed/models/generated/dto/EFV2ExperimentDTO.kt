/*
 * Serializable V2 experiment ids; both fields are required for decoding.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2ExperimentDTO(
    @SerialName("experimentId")
    val experimentId: String,
    @SerialName("configurationId")
    val configurationId: String,
)
