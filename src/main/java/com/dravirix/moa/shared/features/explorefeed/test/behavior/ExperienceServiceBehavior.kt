/*
 * Test switch for how the experience service behaves, read from an optional string that must match
 * one of the enum names exactly.
 */
package com.dravirix.moa.shared.features.explorefeed.test.behavior

enum class ExperienceServiceBehavior {
    DEFAULT,
    FAILED,
    EMPTY,
    LISTING_PAGE_EMPTY,
    LISTING_PAGE_FAILED;

    companion object {
        fun fromString(value: String?): ExperienceServiceBehavior {
            // A missing value means no override, so it falls back to DEFAULT; any other unmatched
            // name throws IllegalStateException.
            if (value == null) return DEFAULT
            return entries.firstOrNull { it.name == value }
                ?: error("Unsupported EXPERIENCE_SERVICE value: $value")
        }
    }
}
