package com.dravirix.moa.core.api.lifecycle.feature

/** Features of the ticket app: every SDK feature on, no sunset. */
class TicketAppFeatureProvider(
    override val features: Set<SDKFeature> = SDKFeature.entries.toSet(),
    private val sunset: Boolean = false,
) : AppFeatureProvider {
    override fun useSunset(): Boolean = sunset
}
