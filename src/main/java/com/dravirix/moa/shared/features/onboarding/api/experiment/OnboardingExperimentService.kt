/*
 * Supplies the onboarding flow configuration; because the result is nullable, callers must handle
 * it being absent.
 */
package com.dravirix.moa.shared.features.onboarding.api.experiment

interface OnboardingExperimentService {
    fun getOnboardingFlowConfig(): OnboardingFlowConfig?
}
