/*
 * Pairs an onboarding step with its progress and whether back and skip are available.
 */
package com.dravirix.moa.shared.features.onboarding.api.workflow.models

data class StepResult(
    val step: OnboardingStep,
    val progress: OnboardingProgress,
    val isBackAvailable: Boolean,
    val isSkipAvailable: Boolean
)
