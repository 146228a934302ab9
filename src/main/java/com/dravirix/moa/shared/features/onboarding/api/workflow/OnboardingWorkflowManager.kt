package com.dravirix.moa.shared.features.onboarding.api.workflow

import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingNavResult

/** Walks the user through the onboarding steps: start, next (or skip), back and reset. */
interface OnboardingWorkflowManager {
    suspend fun start(): OnboardingNavResult

    suspend fun next(skipping: Boolean = false): OnboardingNavResult

    fun back(): OnboardingNavResult

    fun reset()
}
