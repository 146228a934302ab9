/*
 * Overall state of one toggle's inspection, held in FeatureToggleInspection.status.
 */
package com.dravirix.moa.core.api.featuretoggle

enum class FeatureToggleInspectionStatus {
    ACTIVE,
    INACTIVE,
    MALFORMED
}
