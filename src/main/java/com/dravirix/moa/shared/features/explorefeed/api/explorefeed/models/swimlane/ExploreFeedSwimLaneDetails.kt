/*
 * Optional header of a swim lane: headline, summary and link target, each defaulting to null.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTarget

data class ExploreFeedSwimLaneDetails(
    val headline: String? = null,
    val summary: String? = null,
    val target: ExploreFeedSwimTarget? = null,
)
