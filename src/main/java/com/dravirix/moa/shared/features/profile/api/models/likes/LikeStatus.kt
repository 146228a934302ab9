/*
 * Whether a like is set or withdrawn for its object.
 */
package com.dravirix.moa.shared.features.profile.api.models.likes

enum class LikeStatus {
    LIKE,
    UNLIKE,
}
