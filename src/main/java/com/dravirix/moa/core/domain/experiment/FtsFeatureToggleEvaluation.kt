/*
 * Pairs an active flag with a list of group results and a nullable malformed reason.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsFeatureToggleEvaluation(
    val active: Boolean,
    val groupResults: List<FtsConstraintGroupEvaluation>,
    val malformedReason: String?
)
