/*
 * Wire form of a profile with every key optional. Versions maps a list name to its version, and
 * toApiModel rejects a missing id.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileProfileDTO(
    @SerialName("id")
    val id: kotlin.String? = null,
    @SerialName("externalUserIds")
    val externalUserIds: kotlin.collections.List<kotlin.String>? = null,
    @SerialName("versions")
    val versions: kotlin.collections.Map<kotlin.String, kotlin.Long>? = null,
)
