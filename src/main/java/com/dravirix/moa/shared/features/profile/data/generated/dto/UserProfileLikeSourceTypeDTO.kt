/*
 * Source type of a like on the wire; MOA_USER is the only constant, and toString returns its
 * string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: MOA_USER
 */
@Serializable
enum class UserProfileLikeSourceTypeDTO(val value: kotlin.String) {

    @SerialName("MOA_USER")
    MOA_USER("MOA_USER");

    override fun toString(): kotlin.String = value
}
