/*
 * V1 swim target types. Wire names match the constants, and toString returns the wire value.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV1SwimTargetTypeDTO(val value: kotlin.String) {
    @SerialName("INTERNAL")
    INTERNAL("INTERNAL"),
    @SerialName("EXTERNAL")
    EXTERNAL("EXTERNAL");

    override fun toString(): kotlin.String = value
}
