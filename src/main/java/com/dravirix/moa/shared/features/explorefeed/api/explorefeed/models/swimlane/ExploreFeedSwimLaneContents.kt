/*
 * Data class with a required layout and optional security, source, type and placement id, each
 * defaulting to null.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

data class ExploreFeedSwimLaneContents(
    val layout: ExploreFeedSwimLaneContentsLayout,
    val security: ExploreFeedSwimLaneItemsFeedSecurity? = null,
    val source: String? = null,
    val type: ExploreFeedSwimLaneContentsType? = null,
    val placementId: String? = null
)
