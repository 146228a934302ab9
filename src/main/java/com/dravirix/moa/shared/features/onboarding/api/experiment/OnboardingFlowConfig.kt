/*
 * Onboarding settings: whether to show login, plus separate ordered step lists for logged-in and
 * logged-out users.
 */
package com.dravirix.moa.shared.features.onboarding.api.experiment

import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep

data class OnboardingFlowConfig(
    val shouldShowLogin: Boolean,
    val loggedInFlow: List<OnboardingStep>,
    val notLoggedInFlow: List<OnboardingStep>,
)
