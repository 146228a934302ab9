/*
 * Sums up one toggle's inspection: its identifier, optional ftsId, nullable enabled flag, active
 * state, status, malformed reason and constraint groups.
 */
package com.dravirix.moa.core.api.featuretoggle

data class FeatureToggleInspection(
    val identifier: String,
    val ftsId: String?,
    val enabled: Boolean?,
    val active: Boolean,
    val status: FeatureToggleInspectionStatus,
    val malformedReason: String?,
    val constraintGroups: List<FeatureToggleConstraintGroupInspection>
)
