/*
 * Lists how a whole feed load ended, each with its tracking attribute string.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

enum class FeedLoadOutcome(val attributeValue: String) {
    SUCCESS("success"),
    EMPTY("empty"),
    API_ERROR("api_error"),
    TIMEOUT("timeout"),
    ABANDONED("abandoned"),
}
