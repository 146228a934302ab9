/*
 * Fetches Experiment records from ExperimentRepository and decides whether one is on by comparing
 * its value, read as a string, with a caller-given enabled value after both pass through
 * toLowerCasePreservingASCIIRules.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.experiment.Experiment
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.core.utils.toLowerCasePreservingASCIIRules

// Purpose: Implement `ExperimentService` by resolving experiment metadata and evaluating active variant state.
internal class ExperimentServiceImpl(
    private val experimentRepository: ExperimentRepository
) : ExperimentService {

    override fun getExperiment(identifier: String): Experiment? =
        experimentRepository.getExperimentByIdentifier(identifier)

    override fun isExperimentActive(identifier: String, enabledValue: String): Boolean {
        // A missing experiment or a null value leaves cachedValue null, which never equals the
        // non-null right side, so the result is false.
        val cachedValue = getExperiment(identifier)?.value?.asString()?.toLowerCasePreservingASCIIRules()
        return cachedValue == enabledValue.toLowerCasePreservingASCIIRules()
    }
}
