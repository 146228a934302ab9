/*
 * Reads three boolean experiment flags from the injected ExperimentService, each under its own
 * fixed key.
 */
package com.dravirix.moa.android.features.tracking.domain.experiment

import com.dravirix.moa.core.api.experiment.ExperimentService

class TrackingExperimentServiceImpl(
    private val experimentService: ExperimentService,
) : TrackingExperimentService {

    override fun isMixpanelEnabled(): Boolean {
        // A missing experiment or a null value gives false, so each flag is off unless it is
        // explicitly set. The other two methods follow the same pattern.
        return experimentService.getExperiment(IS_MIXPANEL_ENABLED)?.value?.asBoolean() ?: false
    }

    override fun isBrazeEnabled(): Boolean {
        return experimentService.getExperiment(IS_BRAZE_ENABLED)?.value?.asBoolean() ?: false
    }

    override fun isEvsatecEnabled(): Boolean {
        return experimentService.getExperiment(IS_EVSATEC_ENABLED)?.value?.asBoolean() ?: false
    }

    companion object {
        private const val IS_MIXPANEL_ENABLED = "mixpanel_enabled"
        private const val IS_BRAZE_ENABLED = "braze_enabled"
        private const val IS_EVSATEC_ENABLED = "evsatec_enabled"
    }
}
