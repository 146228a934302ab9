/*
 * Holds a named constraint group with its own match result and optional error reason, plus the
 * inspections of its conditions.
 */
package com.dravirix.moa.core.api.featuretoggle

data class FeatureToggleConstraintGroupInspection(
    val name: String?,
    val description: String?,
    val matchResult: FeatureToggleInspectionMatchResult,
    val errorReason: String?,
    val conditions: List<FeatureToggleConditionInspection>
)
