package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

enum class ExploreFeedSwimGroupLayoutType {
    GRADIENT_DARKBLUE,
    LIGHT,
    PETROLBLUE,
}

/** The value sent to analytics for the layout of a swim group. */
val ExploreFeedSwimGroupLayoutType.trackingValue: String
    get() = name
