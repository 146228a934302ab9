/*
 * Experiment and configuration ids attached to a swim group or lane.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common

data class ExploreFeedExperiment(
    val experimentId: String,
    val configurationId: String,
)
