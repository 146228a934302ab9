/*
 * V1 swim group layout variations. Wire names equal the constant names, and toString returns the
 * wire value.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV1SwimGroupLayoutVariation(val value: kotlin.String) {
    @SerialName("STAR")
    STAR("STAR"),
    @SerialName("LOCATION")
    LOCATION("LOCATION"),
    @SerialName("NONE")
    NONE("NONE");

    override fun toString(): kotlin.String = value
}
