package com.dravirix.moa.core.api.lifecycle.feature

/** Which SDK features the host app switches on. */
interface AppFeatureProvider {
    val features: Set<SDKFeature>

    /** True when the wallet must follow the sunset phases. */
    fun useSunset(): Boolean
}
