/*
 * Maps an inspection's status to a fixed label and colour for the debug list. The when has no else
 * branch, so a status value it does not cover stops this from compiling.
 */
package de.dravirix.app.debugmenu.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus

/** Maps FTS status to display label + color. */
internal fun FeatureToggleInspection.statusUiModel(): FeatureToggleInspectionStatusUiModel = when (status) {
    FeatureToggleInspectionStatus.ACTIVE -> FeatureToggleInspectionStatusUiModel(
        label = "Enabled",
        color = FeatureToggleInspectionStatusColor.ACTIVE
    )

    FeatureToggleInspectionStatus.INACTIVE -> FeatureToggleInspectionStatusUiModel(
        label = "Disabled",
        color = FeatureToggleInspectionStatusColor.INACTIVE
    )

    // Malformed toggles share the inactive colour and differ from disabled ones only by their
    // label.
    FeatureToggleInspectionStatus.MALFORMED -> FeatureToggleInspectionStatusUiModel(
        label = "Malformed",
        color = FeatureToggleInspectionStatusColor.INACTIVE
    )
}
