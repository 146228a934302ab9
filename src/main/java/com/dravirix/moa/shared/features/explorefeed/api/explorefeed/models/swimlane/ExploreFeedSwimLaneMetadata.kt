/*
 * Per-lane tracking id, and whether the lane's data source is personalized or editorial.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

data class ExploreFeedSwimLaneMetadata(
    val trackingId: String,
    val datasource: ExploreFeedSwimLaneMetadataDatasource,
)
