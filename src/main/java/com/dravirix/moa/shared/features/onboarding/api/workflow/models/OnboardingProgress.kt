package com.dravirix.moa.shared.features.onboarding.api.workflow.models

/** [currentIndex] counts from 1; [totalCount] is the number of steps in the flow. */
data class OnboardingProgress(
    val currentIndex: Int,
    val totalCount: Int,
)
