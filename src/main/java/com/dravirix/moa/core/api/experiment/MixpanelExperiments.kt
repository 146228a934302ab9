package com.dravirix.moa.core.api.experiment

// Identifiers of Mixpanel experiments.
object MixpanelExperiments {
    /**
     * This is a const, so its value is inlined at call sites, and callers must be recompiled after
     * it changes.
     */
    const val BACHELOR_ROSE: String = "bachelor-rose"
}
