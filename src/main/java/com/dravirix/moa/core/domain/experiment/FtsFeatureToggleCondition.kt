/*
 * Describes one condition as three plain strings: value, operator and condition type.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsFeatureToggleCondition(
    val value: String,
    val operator: String,
    val conditionType: String
)
