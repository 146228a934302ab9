/*
 * Wire form of a location; both coordinates are required, so decoding fails if either is absent.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileGeoLocationDTO(
    @SerialName("latitude")
    val latitude: kotlin.Double,
    @SerialName("longitude")
    val longitude: kotlin.Double,
)
