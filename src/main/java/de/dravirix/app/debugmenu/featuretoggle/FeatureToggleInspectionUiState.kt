package de.dravirix.app.debugmenu.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

import de.dravirix.app.experiment.MixpanelFlag

// UI-State
// ====================================================================

internal data class FeatureToggleInspectionUiState(
    val toggles: List<FeatureToggleInspection> = emptyList(),
    val mixpanelFlags: List<MixpanelFlag> = emptyList()
)
