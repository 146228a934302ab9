package com.dravirix.moa.shared.features.profile.api.models.profile

/**
 * A UPS profile: its id, the customer it belongs to and the version of each of its lists
 * (likes, bookmarks, areas). A list whose version changed must be fetched again.
 */
data class Profile(
    val id: String,
    val customerId: String,
    val versions: List<ProfileVersion>,
    val externalUserIds: List<String>,
)
