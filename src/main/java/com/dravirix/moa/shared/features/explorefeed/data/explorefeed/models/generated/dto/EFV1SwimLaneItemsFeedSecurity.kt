/*
 * V1 lane feed security levels. Wire values are lowercase, and toString returns them instead of
 * the constant name, so AUTHENTICATED prints "authenticated".
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV1SwimLaneItemsFeedSecurity(val value: kotlin.String) {
    @SerialName("public")
    PUBLIC("public"),
    @SerialName("identified")
    IDENTIFIED("identified"),
    @SerialName("authenticated")
    AUTHENTICATED("authenticated");

    override fun toString(): kotlin.String = value
}
