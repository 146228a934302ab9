/*
 * Origin of an area or bookmark: a required source system and a creation time kept as a string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileSourceDTO(
    @SerialName("sourceSystem")
    val sourceSystem: UserProfileSourceSystemDTO,
    @SerialName("creationTime")
    val creationTime: kotlin.String,
)
