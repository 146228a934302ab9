/*
 * V1 lane data source as serialized. Wire values are lowercase, and toString returns them rather
 * than the constant names.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EVF1SwimLaneMetadataDatasourceTypeDTO(val value: kotlin.String) {
    @SerialName("personalized")
    PERSONALIZED("personalized"),
    @SerialName("editorial")
    EDITORIAL("editorial");

    override fun toString(): kotlin.String = value
}
