package com.dravirix.moa.core.api.featuretoggle

/**
 * This is not a suspend function, so it can be called outside coroutines, unlike the
 * PelriVanService getters.
 */
interface FeatureToggleService {
    /**
     * Returns whether the toggle with the given identifier is enabled.
     */
    fun isFeatureEnabled(identifier: String): Boolean
}
