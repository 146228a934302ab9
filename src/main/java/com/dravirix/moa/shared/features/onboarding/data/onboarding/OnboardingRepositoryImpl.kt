/*
 * Reads and writes one boolean entry, so the last write wins.
 */
package com.dravirix.moa.shared.features.onboarding.data.onboarding

import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.shared.features.onboarding.domain.onboarding.OnboardingRepository

/** Keeps the "onboarding shown" flag in the SDK's key/value store. */
internal class OnboardingRepositoryImpl(
    private val coreKeyValueStore: CoreKeyValueStore,
) : OnboardingRepository {
    /**
     * Returns false while the key has never been written, so a fresh install counts as not shown.
     */
    override suspend fun hasOnboardingBeenShown(): Boolean =
        coreKeyValueStore.getBoolean(KEY_ONBOARDING_SHOWN, false)

    override suspend fun setHasOnboardingBeenShown(shown: Boolean) {
        coreKeyValueStore.putBoolean(KEY_ONBOARDING_SHOWN, shown)
    }

    private companion object {
        /**
         * Renaming this key leaves the stored flag unread, and existing users would read as not
         * shown again.
         */
        const val KEY_ONBOARDING_SHOWN = "onboarding_has_been_shown"
    }
}
