package com.dravirix.moa.shared.features.profile.api.models.profile

/** The version of one profile list; [name] is a [UserProfileListType] name. */
data class ProfileVersion(
    val name: String,
    val version: Long,
)
