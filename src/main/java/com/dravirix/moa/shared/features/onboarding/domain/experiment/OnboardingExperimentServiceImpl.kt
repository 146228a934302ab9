/*
 * Reads the onboarding flow experiment from the shared experiment service and turns its JSON value
 * into an OnboardingFlowConfig. getOnboardingFlowConfig fetches the value under a fixed id, then
 * the private converters check the login flag and both step lists. Any failed check gives null
 * rather than a partial config.
 */
package com.dravirix.moa.shared.features.onboarding.domain.experiment

import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingFlowConfig
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep

internal class OnboardingExperimentServiceImpl(private val experimentService: ExperimentService) :
    OnboardingExperimentService {
    override fun getOnboardingFlowConfig(): OnboardingFlowConfig? {
        // A null at any link of the chain (no experiment, no value, no JSON map) ends in null.
        return experimentService.getExperiment(ONBOARDING_FLOW_CONFIG_ID)?.value?.asJson()?.let {
            it.toOnboardingFlowConfigOrNull()
        }
    }

    private fun Map<*, *>.toOnboardingFlowConfigOrNull(): OnboardingFlowConfig? {
        // A missing key or a non-Boolean value, such as the string "true", rejects the whole
        // config.
        val shouldShowLogin = this[SHOULD_SHOW_LOGIN_KEY] as? Boolean ?: return null

        // Both flow keys must hold lists, but the lists may be empty here; for example,
        // loggedInFlow [3, true] with notLoggedInFlow [] gives two empty step lists, which the
        // check below turns into null.
        val loggedInStepList = (this[LOGGED_IN_FLOW_KEY] as? List<*>)?.toOnboardingSteps() ?: return null
        val notLoggedInStepList = (this[NOT_LOGGED_IN_FLOW_KEY] as? List<*>)?.toOnboardingSteps() ?: return null

        // A config without any known steps in either flow is treated as absent
        if (loggedInStepList.isEmpty() && notLoggedInStepList.isEmpty()) return null

        return OnboardingFlowConfig(
            shouldShowLogin = shouldShowLogin,
            loggedInFlow = loggedInStepList,
            notLoggedInFlow = notLoggedInStepList,
        )
    }

    // Entries that are not strings or not known step ids are skipped
    private fun List<*>.toOnboardingSteps(): List<OnboardingStep> {
        return mapNotNull { item ->
            val itemAsString = item as? String
            itemAsString?.let { OnboardingStep.fromId(it) }
        }
    }

    companion object {
        /**
         * The experiment id that the flow config is read under.
         */
        internal const val ONBOARDING_FLOW_CONFIG_ID = "onboarding_flow"

        const val SHOULD_SHOW_LOGIN_KEY = "shouldShowLogin"
        const val LOGGED_IN_FLOW_KEY = "loggedInFlow"
        const val NOT_LOGGED_IN_FLOW_KEY = "notLoggedInFlow"
    }
}
