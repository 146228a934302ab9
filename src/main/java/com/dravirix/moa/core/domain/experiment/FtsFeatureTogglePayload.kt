/*
 * Holds one feature toggle's optional id, enabled flag and constraint groups.
 */
package com.dravirix.moa.core.domain.experiment

internal data class FtsFeatureTogglePayload(val id: String?, val enabled: Boolean, val constraintGroups: List<FtsConstraintGroup>)
