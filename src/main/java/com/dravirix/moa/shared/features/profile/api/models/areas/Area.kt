package com.dravirix.moa.shared.features.profile.api.models.areas

import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation

/**
 * Represents a geographical area or location-based preference in the user's profile.
 *
 * @property id A unique identifier for the area object. Nullable.
 * @property label The label of the area.
 * @property radius The radius around the central location. Nullable.
 * @property profileId The id of the user's profile to which this area belongs.
 * @property status The status of the area.
 * @property location The geographical location associated with the area.
 * @property personalLocation Indicates whether the area represents the user's personal location.
 * @property externalObjectRef The external reference object linked to this area, if applicable.
 */
data class Area(
    val id: String?,
    val label: String?,
    val radius: Double?,
    val profileId: String,
    val status: AreaStatus?,
    val location: GeoLocation?,
    val personalLocation: Boolean?,
    val externalObjectRef: ExternalObjectRef?,
)
