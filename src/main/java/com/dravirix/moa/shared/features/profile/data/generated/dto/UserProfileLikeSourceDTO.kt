/*
 * Where a like came from: a required source type and a timestamp kept as a raw string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileLikeSourceDTO(
    @SerialName("sourceType")
    val sourceType: UserProfileLikeSourceTypeDTO,
    @SerialName("timestamp")
    val timestamp: kotlin.String,
)
