/*
 * Test switch for the explore feed service with three behaviors, using the same parsing rules as
 * the experience switch.
 */
package com.dravirix.moa.shared.features.explorefeed.test.behavior

enum class ExploreFeedServiceBehavior {
    DEFAULT,
    FAILED,
    EMPTY;

    companion object {
        fun fromString(value: String?): ExploreFeedServiceBehavior {
            if (value == null) return DEFAULT
            // Names are compared exactly, so "failed" throws IllegalStateException instead of
            // selecting FAILED.
            return entries.firstOrNull { it.name == value }
                ?: error("Unsupported EXPLORE_FEED_SERVICE value: $value")
        }
    }
}
