/*
 * Storage of whether onboarding has already been shown to the user.
 */
package com.dravirix.moa.shared.features.onboarding.domain.onboarding

interface OnboardingRepository {
    suspend fun hasOnboardingBeenShown(): Boolean

    suspend fun setHasOnboardingBeenShown(shown: Boolean)
}
