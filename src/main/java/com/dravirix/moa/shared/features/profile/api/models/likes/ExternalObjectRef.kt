package com.dravirix.moa.shared.features.profile.api.models.likes

/** Reference to the object a like, bookmark or area points at, in the system that owns it. */
data class ExternalObjectRef(
    val id: String?,
    val type: ExternalObjectType?,
    val system: ExternalObjectSystem?,
)
