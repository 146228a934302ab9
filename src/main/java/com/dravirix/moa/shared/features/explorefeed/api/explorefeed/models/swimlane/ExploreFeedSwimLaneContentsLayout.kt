/*
 * Swim lane contents layout: a required type and a free-text variation.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

data class ExploreFeedSwimLaneContentsLayout(
    val layoutType: ExploreFeedSwimLaneContentsLayoutType,
    val variation: String? = null,
)
