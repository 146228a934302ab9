/*
 * One feed section with a required id, layout, position and list of lanes; details and experiment
 * default to null when absent.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

data class ExploreFeedSwimGroup(
    val id: String,
    val details: ExploreFeedSwimGroupDetails? = null,
    val layout: ExploreFeedSwimGroupLayout,
    val position: Int,
    val experiment: ExploreFeedExperiment? = null,
    val swimlanes: List<ExploreFeedSwimlane>,
)
