package com.dravirix.moa.core.api.experiment

/**
 * The quick-fix only swaps the type name to ABTestService. Calls must be changed by hand, because
 * the method names differ.
 */
@Deprecated(
    message = "Do not use for new code. Use FeatureToggleService for FTS toggles and ABTestService for A/B test variants.",
    replaceWith = ReplaceWith("ABTestService"),
)
interface ExperimentService {

    /**
     * Retrieves an experiment by its identifier.
     */
    fun getExperiment(identifier: String): com.dravirix.moa.core.api.experiment.Experiment?

    /**
     * Returns whether this experiment is active.
     *
     * @param enabledValue The value that will make the experiment active.
     */
    fun isExperimentActive(identifier: String, enabledValue: String): Boolean
}
