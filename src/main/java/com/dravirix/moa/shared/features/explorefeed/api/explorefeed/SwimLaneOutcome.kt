/*
 * Lists how one swim lane load ended, with its attribute string.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

enum class SwimLaneOutcome(val attributeValue: String) {
    SUCCESS("success"),
    EMPTY("empty"),
    ERROR("error"),
}
