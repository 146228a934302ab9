/*
 * Access levels that a swim lane's item feed may require.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

enum class ExploreFeedSwimLaneItemsFeedSecurity {
    PUBLIC,
    IDENTIFIED,
    AUTHENTICATED,
}
