package com.dravirix.moa.android.features.onboarding.flow

/**
 * The screens the onboarding workflow can show, one for each step of the shared workflow manager.
 */
enum class OnboardingWorkflowStep {
    LOGIN,
    FAVORITE_ARTISTS,
    NOTIFICATIONS,
    LOCATIONS,
}
