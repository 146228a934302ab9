/*
 * Holds an optionally named and described list of toggle conditions.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsConstraintGroup(
    val name: String?,
    val description: String?,
    val conditions: List<FtsFeatureToggleCondition>
)
