package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.lifecycle.SDKEnvironment

// Purpose: Supply current platform and app-version facts for Feature Toggle constraints.
internal interface FeatureToggleContextProvider {
    /**
     * These methods line up one-to-one with the FtsConditionType entries.
     */
    fun appVersion(): String
    fun platform(): String?
    fun osType(): String
    fun osVersion(): String
    fun environment(): SDKEnvironment?
}
