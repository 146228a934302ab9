/*
 * Whether a profile bookmark is active or inactive.
 */
package com.dravirix.moa.shared.features.profile.api.models.bookmarks

enum class BookmarkStatus {
    ACTIVE,
    INACTIVE,
}
