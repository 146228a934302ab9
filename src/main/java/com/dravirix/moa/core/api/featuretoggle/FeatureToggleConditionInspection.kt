/*
 * Records how one condition was evaluated: its type, operator, expected and current value, match
 * result and optional error reason.
 */
package com.dravirix.moa.core.api.featuretoggle

data class FeatureToggleConditionInspection(
    val conditionType: String,
    val operator: String,
    val expectedValue: String,
    val currentValue: String?,
    val matchResult: FeatureToggleInspectionMatchResult,
    val errorReason: String?
)
