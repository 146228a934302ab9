/*
 * Wire form of a profile area for kotlinx.serialization, each property bound to its JSON key by
 * SerialName. Only status is required, so decoding fails without it; every other key defaults to
 * null when absent, including location, radius and externalObjectRef.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileAreaDTO(
    @SerialName("status")
    val status: UserProfileAreaStatusDTO,
    @SerialName("id")
    val id: kotlin.String? = null,
    @SerialName("label")
    val label: kotlin.String? = null,
    @SerialName("radius")
    val radius: kotlin.Double? = null,
    @SerialName("profile")
    val profile: kotlin.String? = null,
    @SerialName("sources")
    val sources: kotlin.collections.List<UserProfileSourceDTO>? = null,
    @SerialName("location")
    val location: UserProfileGeoLocationDTO? = null,
    @SerialName("personalLocation")
    val personalLocation: kotlin.Boolean? = null,
    @SerialName("externalObjectRef")
    val externalObjectRef: UserProfileExternalObjectRefDTO? = null,
)
