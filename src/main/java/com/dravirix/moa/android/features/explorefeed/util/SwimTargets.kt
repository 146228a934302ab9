package com.dravirix.moa.android.features.explorefeed.util

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTarget
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTargetType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/**
 * A "see more" target leads somewhere: an internal one opens the listing page, an external one
 * needs its url.
 */
private val ExploreFeedSwimTarget?.isValid: Boolean
    get() = when (this?.type) {
        ExploreFeedSwimTargetType.INTERNAL -> true
        ExploreFeedSwimTargetType.EXTERNAL -> !url.isNullOrBlank()
        null -> false
    }

val ExploreFeedSwimGroup.hasValidTarget: Boolean
    get() = details?.target.isValid

val ExploreFeedSwimlane.hasValidTarget: Boolean
    get() = details?.target.isValid
