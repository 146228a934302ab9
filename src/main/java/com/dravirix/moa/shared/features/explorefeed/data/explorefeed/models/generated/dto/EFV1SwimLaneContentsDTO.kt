/*
 * Serializable V1 swim lane contents: type and layout are required, while source and security
 * default to null when absent.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimLaneContentsDTO(
    @SerialName("type")
    val type: EFV1SwimLaneContentsType,
    @SerialName("layout")
    val layout: EFV1SwimLaneContentsLayoutDTO,
    @SerialName("source")
    val source: String? = null,
    @SerialName("security")
    val security: EFV1SwimLaneItemsFeedSecurity? = null,
)
