package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup

/** One page of the explore feed; [nextOffset] is null on the last page. */
data class ExploreFeedResponse(
    val id: String,
    val swimGroups: List<ExploreFeedSwimGroup>,
    val experiment: ExploreFeedExperiment? = null,
    val nextOffset: Int? = null,
)
