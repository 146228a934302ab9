/*
 * Optional header content of a swim group: headline, summary, image and link target. Each defaults
 * to null, so any subset may be present.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTarget

data class ExploreFeedSwimGroupDetails(
    val headline: String? = null,
    val summary: String? = null,
    val image: ExploreFeedImage? = null,
    val target: ExploreFeedSwimTarget? = null,
)
