/*
 * Variant values a swim group layout may carry, including NONE.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

enum class ExploreFeedSwimGroupLayoutVariation {
    STAR,
    LOCATION,
    NONE,
}
