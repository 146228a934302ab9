/*
 * Exposes feature toggles as a list of FeatureToggleInspection records for inspecting how they
 * were evaluated.
 */
package com.dravirix.moa.core.api.featuretoggle

interface FeatureToggleInspectionService {
    fun getFeatureToggles(): List<FeatureToggleInspection>
}
