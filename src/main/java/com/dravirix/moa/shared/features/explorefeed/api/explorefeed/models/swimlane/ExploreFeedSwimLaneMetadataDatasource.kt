/*
 * Lane data source; each entry carries its lowercase string form.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

enum class ExploreFeedSwimLaneMetadataDatasource(val stringValue: String) {
    PERSONALIZED("personalized"),
    EDITORIAL("editorial"),
}
