package com.dravirix.moa.core.domain.experiment

import kotlin.math.max

/**
 * Numeric dotted version. Components are compared numerically; missing trailing
 * components compare as 0 (so "5.0" compares equal to "5.0.0").
 */
internal data class NumericDottedVersion(
    private val components: List<Int>,
) : Comparable<NumericDottedVersion> {
    override fun compareTo(other: NumericDottedVersion): Int {
        val maxSize = max(components.size, other.components.size)
        for (index in 0 until maxSize) {
            val left = components.getOrElse(index) { 0 }
            val right = other.components.getOrElse(index) { 0 }
            // The first differing component decides: 5.1 is greater than 5.0.9 because 1 > 0 at
            // index 1.
            if (left != right) return left.compareTo(right)
        }
        return 0
    }

    companion object {
        /**
         * Parses a dotted numeric version into an ordered list of integer components.
         * Returns null for an empty component (e.g. "5..0" or "") or a non-numeric
         * component (e.g. "17.4-beta").
         */
        fun parse(value: String): NumericDottedVersion? {
            val parts = value.split(".")
            if (parts.isEmpty()) return null
            val components =
                parts.map { part ->
                    if (part.isEmpty() || part.any { !it.isDigit() }) return null
                    // Digit-only parts too large for an Int, like "99999999999", give null.
                    part.toIntOrNull() ?: return null
                }
            return NumericDottedVersion(components)
        }
    }
}
