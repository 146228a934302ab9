/*
 * Wire form of a profile like; status and externalObjectRef must be present, and the rest default
 * to null. Its sources use UserProfileLikeSourceDTO, not the UserProfileSourceDTO that areas and
 * bookmarks use.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileLikeDTO(
    @SerialName("status")
    val status: UserProfileLikeStatusDTO,
    @SerialName("externalObjectRef")
    val externalObjectRef: UserProfileExternalObjectRefDTO,
    @SerialName("id")
    val id: kotlin.String? = null,
    @SerialName("profile")
    val profile: kotlin.String? = null,
    @SerialName("location")
    val location: UserProfileGeoLocationDTO? = null,
    @SerialName("sources")
    val sources: kotlin.collections.List<UserProfileLikeSourceDTO>? = null,
)
