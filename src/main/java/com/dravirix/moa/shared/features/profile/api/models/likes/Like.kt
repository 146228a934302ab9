/*
 * Holds one like of a profile on an external object, with optional location.
 */
package com.dravirix.moa.shared.features.profile.api.models.likes

data class Like(
    val id: String?,
    val status: LikeStatus,
    val profileId: String,
    val location: GeoLocation?,
    val externalObjectRef: ExternalObjectRef,
)
