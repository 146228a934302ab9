/*
 * Outcome of a workflow navigation call: either a step result or an onboarding error.
 */
package com.dravirix.moa.shared.features.onboarding.api.workflow.models

sealed interface OnboardingNavResult {
    data class OnboardingNavigation(val stepResult: StepResult) : OnboardingNavResult

    data class Error(val error: OnboardingError) : OnboardingNavResult
}
