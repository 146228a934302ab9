/*
 * Kinds of swim-lane contents, held in the nullable type field.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

enum class ExploreFeedSwimLaneContentsType {
    FEED, COMPONENT, BRAZE
}
