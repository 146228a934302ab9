package com.dravirix.moa.core.api.featuretoggle

/**
 * active is a plain Boolean, while status has three states, including MALFORMED.
 */
data class FeatureToggleInspection(
    val identifier: String,
    val ftsId: String?,
    val payloadEnabled: Boolean?,
    val active: Boolean,
    val status: FeatureToggleInspectionStatus,
    val errorReason: String?,
    val constraintGroups: List<FeatureToggleConstraintGroupInspection>
)
