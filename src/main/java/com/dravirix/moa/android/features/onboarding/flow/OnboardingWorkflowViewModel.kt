package com.dravirix.moa.android.features.onboarding.flow

/**
 * Adding a step won't compile until it gets a subcategory here.
 */
internal val OnboardingWorkflowStep.trackingSubcategory: String
    get() = when (this) {
        OnboardingWorkflowStep.LOGIN -> "login"
        OnboardingWorkflowStep.FAVORITE_ARTISTS -> "artist"
        OnboardingWorkflowStep.NOTIFICATIONS -> "push_permission"
        OnboardingWorkflowStep.LOCATIONS -> "location"
    }
