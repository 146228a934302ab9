/*
 * Outcome of matching, used for both single conditions and constraint groups in the inspection
 * records.
 */
package com.dravirix.moa.core.api.featuretoggle

enum class FeatureToggleInspectionMatchResult {
    MATCH,
    NO_MATCH,
    MALFORMED,
    NOT_EVALUATED
}
