package com.dravirix.moa.core.domain.experiment

/**
 * Match result for a single constraint or constraint group.
 */
enum class FtsMatchResult {
    MATCH,
    NO_MATCH,
    /**
     * MALFORMED is separate from NO_MATCH, so bad input is not reported as a mismatch.
     */
    MALFORMED,
    NOT_EVALUATED,
}
