/*
 * V1 swim group layout types. Each entry's wire name equals its constant name, and toString
 * returns that value.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV1SwimGroupLayoutType(val value: kotlin.String) {
    @SerialName("GRADIENT_DARKBLUE")
    GRADIENT_DARKBLUE("GRADIENT_DARKBLUE"),
    @SerialName("LIGHT")
    LIGHT("LIGHT"),
    @SerialName("PETROLBLUE")
    PETROLBLUE("PETROLBLUE");

    override fun toString(): kotlin.String = value
}
