/*
 * Two display colours for a toggle status; malformed toggles reuse INACTIVE.
 */
package de.dravirix.app.debugmenu.featuretoggle

// Display-model
// ====================================================================

internal enum class FeatureToggleInspectionStatusColor {
    ACTIVE,
    INACTIVE
}
