package com.dravirix.moa.core.domain.experiment

/**
 * Outcome of reading an entry: not toggle content, a usable payload, or malformed.
 */
internal sealed class FtsFeatureTogglePayloadResult {
    data object NotFeatureToggleService : FtsFeatureTogglePayloadResult()

    data class Payload(val payload: FtsFeatureTogglePayload) : FtsFeatureTogglePayloadResult()

    /**
     * Feature-toggle content that could not be evaluated, with the reason and, if known,
     * the FTS id.
     */
    data class Malformed(val reason: String, val ftsId: String?) : FtsFeatureTogglePayloadResult()
}
