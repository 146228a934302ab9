/*
 * Domain swim lane with a required id, position, contents and metadata; details and experiment
 * default to null.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment

data class ExploreFeedSwimlane(
    val id: String,
    val position: Int,
    val contents: ExploreFeedSwimLaneContents,
    val details: ExploreFeedSwimLaneDetails? = null,
    val experiment: ExploreFeedExperiment? = null,
    val metadata: ExploreFeedSwimLaneMetadata,
)
