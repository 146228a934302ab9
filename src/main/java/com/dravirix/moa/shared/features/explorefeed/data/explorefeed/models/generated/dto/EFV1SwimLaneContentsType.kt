/*
 * V1 lane contents kinds. Wire values are lowercase ("feed", "component") while the constants are
 * uppercase, and toString gives the lowercase form.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV1SwimLaneContentsType(val value: kotlin.String) {
    @SerialName("feed")
    FEED("feed"),
    @SerialName("component")
    COMPONENT("component");

    override fun toString(): kotlin.String = value
}
