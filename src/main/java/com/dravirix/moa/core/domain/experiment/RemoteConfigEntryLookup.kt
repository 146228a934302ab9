/*
 * Finds a remote config entry by key, comparing both sides lowercased, and returns it either as an
 * Experiment or as its bare config value.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.experiment.Experiment
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry
import com.dravirix.moa.core.utils.toLowerCasePreservingASCIIRules

/**
 * The first match in the entries' iteration order wins, and the stored key is kept: "foo" finding
 * key "FOO" yields identifier "FOO".
 */
internal fun ExperimentRepository.getExperimentByIdentifier(identifier: String): Experiment? =
    remoteConfigEntries.entries
        .firstOrNull { (key, _) ->
            key.toLowerCasePreservingASCIIRules() == identifier.toLowerCasePreservingASCIIRules()
        }?.let { (key, value) ->
            Experiment(
                identifier = key,
                value = value,
            )
        }

fun ExperimentRepository.getConfigEntryByIdentifier(identifier: String): ExperimentConfigEntry? =
    getExperimentByIdentifier(identifier)?.value
