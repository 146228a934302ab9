/*
 * Wire form of a profile bookmark. Status and externalObjectRef are required, so decoding fails if
 * either is missing; id, profile and sources default to null.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileBookmarkDTO(
    @SerialName("status")
    val status: UserProfileBookmarkStatusDTO,
    @SerialName("externalObjectRef")
    val externalObjectRef: UserProfileExternalObjectRefDTO,
    @SerialName("id")
    val id: kotlin.String? = null,
    @SerialName("profile")
    val profile: kotlin.String? = null,
    @SerialName("sources")
    val sources: kotlin.collections.List<UserProfileSourceDTO>? = null,
)
