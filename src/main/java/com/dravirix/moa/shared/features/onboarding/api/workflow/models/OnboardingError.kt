/*
 * Reasons an onboarding navigation call can fail, carried by OnboardingNavResult.Error.
 */
package com.dravirix.moa.shared.features.onboarding.api.workflow.models

enum class OnboardingError {
    InvalidState,
    EmptyOnboardingProcess,
    AlreadyFinished,
    WrongConfiguration,
}
