/*
 * Marks whether a swim target link is internal or external.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models

enum class ExploreFeedSwimTargetType {
    INTERNAL,
    EXTERNAL,
}
