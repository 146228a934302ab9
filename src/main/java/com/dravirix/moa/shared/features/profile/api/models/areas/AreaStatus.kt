/*
 * Whether a saved profile area is active or inactive.
 */
package com.dravirix.moa.shared.features.profile.api.models.areas

enum class AreaStatus {
    ACTIVE,
    INACTIVE,
}
