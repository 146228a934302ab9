package com.dravirix.moa.core.api.experiment.config

/** The host app's remote config, keyed by config name. */
interface ExperimentConfigDelegate {
    fun getRemoteConfigEntries(): Map<String, ExperimentConfigEntry>
}
