/*
 * Serializable V1 swim group: id, layout, position and swimlanes must be present in the JSON,
 * while details and experiment default to null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimGroupDTO(
    @SerialName("id")
    val id: String,
    @SerialName("layout")
    val layout: EFV1SwimGroupLayoutDTO,
    @SerialName("position")
    val position: Int,
    @SerialName("swimlanes")
    val swimlanes: List<EFV1SwimlaneDTO>,
    @SerialName("details")
    val details: EFV1SwimGroupDetailsDTO? = null,
    @SerialName("experiment")
    val experiment: EFV1ExperimentDTO? = null,
)
