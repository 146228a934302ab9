/*
 * Holds the UI state of the onboarding flow, where progress is a 0 to 1 fraction and
 * onFinishWorkflow stays Consumed until the view model raises a finish event.
 */
package com.dravirix.moa.android.features.onboarding.flow

import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent

data class OnboardingWorkflowState(
    val workflowStep: OnboardingWorkflowStep? = null,
    val progress: Float = 0f,
    val currentSegment: Int = 0,
    val onFinishWorkflow: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val canGoBack: Boolean = false,
    val canSkip: Boolean = false,
    val showLoginSkipDialog: Boolean = false,
    val hasInternetConnection: Boolean = true,
)
