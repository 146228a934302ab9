/*
 * Serializable description of one swimlane's contents: the type is required, while layout, source,
 * security, name and placementId default to null, so JSON missing those keys still decodes.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2SwimlaneContentsDTO(
    @SerialName(value = "type")
    val type: EFV2SwimlaneContentsTypeDTO,
    @SerialName(value = "layout")
    val layout: EFV2ItemsFeedLayoutDTO? = null,
    @SerialName(value = "source")
    val source: String? = null,
    @SerialName(value = "security")
    val security: EFV2ItemsFeedSecurityDTO? = null,
    @SerialName(value = "name")
    val name: String? = null,
    @SerialName(value = "placementId")
    val placementId: String? = null,
)
