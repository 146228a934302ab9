/*
 * Holds one condition's outcome: the current device value, the match result and any error.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsConditionEvaluation(
    val condition: FtsFeatureToggleCondition,
    val currentValue: String?,
    val matchResult: FtsMatchResult,
    val errorReason: String?
)
