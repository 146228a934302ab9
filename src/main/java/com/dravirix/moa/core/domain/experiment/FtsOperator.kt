package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.utils.toLowerCasePreservingASCIIRules

/**
 * Operators supported in feature-toggle constraints, keyed by their raw value.
 */
internal enum class FtsOperator(
    val rawValue: String,
) {
    EQ("eq"),

    NE("ne"),

    IN("in"),

    NOT_IN("not_in"),

    LT("lt"),

    GE("ge"),
    ;

    /**
     * Raw values are all lowercase, so lowercasing the input makes lookup case-insensitive:
     * "NOT_IN" finds NOT_IN.
     */
    companion object {
        /** Case-insensitive lookup by raw value; null when the operator is unknown. */
        fun from(value: String): FtsOperator? =
            entries.firstOrNull { it.rawValue == value.toLowerCasePreservingASCIIRules() }
    }
}
