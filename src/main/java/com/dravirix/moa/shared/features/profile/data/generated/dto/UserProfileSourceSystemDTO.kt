/*
 * Source systems on the wire; MOA is the only constant, and toString returns its string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: MOA
 */
@Serializable
enum class UserProfileSourceSystemDTO(val value: kotlin.String) {

    @SerialName("MOA")
    MOA("MOA");

    override fun toString(): kotlin.String = value
}
