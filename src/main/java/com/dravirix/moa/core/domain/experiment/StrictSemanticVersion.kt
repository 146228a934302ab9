package com.dravirix.moa.core.domain.experiment

/**
 * Strict three-component numeric version (`MAJOR.MINOR.PATCH`), compared by MAJOR,
 * then MINOR, then PATCH.
 *
 * Input must be exactly three digit-only components separated by `.`; anything else,
 * including components that do not fit into an Int, yields null.
 */
internal data class StrictSemanticVersion(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<StrictSemanticVersion> {
    override fun compareTo(other: StrictSemanticVersion): Int =
        compareValuesBy(this, other, StrictSemanticVersion::major, StrictSemanticVersion::minor, StrictSemanticVersion::patch)

    companion object {
        fun parse(value: String): StrictSemanticVersion? {
            val parts = value.split(".")
            if (parts.size != 3) return null
            val components =
                parts.map { part ->
                    if (part.any { !it.isDigit() }) return null
                    part.toIntOrNull() ?: return null
                }
            return StrictSemanticVersion(components[0], components[1], components[2])
        }
    }
}
