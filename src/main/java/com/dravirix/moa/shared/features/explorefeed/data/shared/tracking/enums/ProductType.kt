package com.dravirix.moa.shared.features.explorefeed.data.shared.tracking.enums

/** The product_type value sent with a teaser click. */
internal enum class ProductType(val value: String) {
    EVENT_SERIES("event_series"),
    EVENT("event"),
    ARTIST("artist"),
}
