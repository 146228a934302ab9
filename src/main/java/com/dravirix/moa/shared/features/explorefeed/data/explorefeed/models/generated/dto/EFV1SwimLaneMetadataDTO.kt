/*
 * Serializable V1 lane metadata; both trackingId and datasource are required to decode.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimLaneMetadataDTO(
    @SerialName("trackingId")
    val trackingId: String,
    @SerialName("datasource")
    val datasource: EVF1SwimLaneMetadataDatasourceTypeDTO,
)
