/*
 * Pairs an experiment's identifier with the remote config entry that holds its value.
 */
package com.dravirix.moa.core.api.experiment

import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry

data class Experiment(
    val identifier: String,
    val value: ExperimentConfigEntry,
)
