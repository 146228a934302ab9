/*
 * Area status on the wire; SerialName sets the JSON string, and toString returns the same value.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: ACTIVE,INACTIVE
 */
@Serializable
enum class UserProfileAreaStatusDTO(val value: kotlin.String) {

    @SerialName("ACTIVE")
    ACTIVE("ACTIVE"),
    @SerialName("INACTIVE")
    INACTIVE("INACTIVE");

    override fun toString(): kotlin.String = value
}
