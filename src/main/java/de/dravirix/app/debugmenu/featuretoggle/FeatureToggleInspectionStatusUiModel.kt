/*
 * Pairs a status label with the colour used to draw it.
 */
package de.dravirix.app.debugmenu.featuretoggle

internal data class FeatureToggleInspectionStatusUiModel(
    val label: String,
    val color: FeatureToggleInspectionStatusColor
)
