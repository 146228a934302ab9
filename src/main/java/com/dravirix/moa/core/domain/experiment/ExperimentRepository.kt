package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry

interface ExperimentRepository {
    /** The host app's remote config entries; empty while no delegate is set. */
    val remoteConfigEntries: Map<String, ExperimentConfigEntry>
}
