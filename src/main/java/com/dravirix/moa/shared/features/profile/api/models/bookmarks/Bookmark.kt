/*
 * Holds one bookmark of a profile on an external object, with optional id and status.
 */
package com.dravirix.moa.shared.features.profile.api.models.bookmarks

import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef

data class Bookmark(
    val id: String?,
    val profileId: String,
    val status: BookmarkStatus?,
    val externalObjectRef: ExternalObjectRef,
)
