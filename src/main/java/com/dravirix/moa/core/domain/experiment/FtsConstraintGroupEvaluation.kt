/*
 * Bundles one constraint group with its match result, a nullable error reason and its list of
 * condition results.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsConstraintGroupEvaluation(
    val group: FtsConstraintGroup,
    val matchResult: FtsMatchResult,
    val errorReason: String?,
    val conditionResults: List<FtsConditionEvaluation>
)
