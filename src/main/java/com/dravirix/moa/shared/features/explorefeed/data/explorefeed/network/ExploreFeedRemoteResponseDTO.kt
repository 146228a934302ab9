package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

/**
 * Version-agnostic response contract for explore feed responses.
 */
internal sealed interface ExploreFeedRemoteResponseDTO {
    /**
     * These two fields are all that callers can rely on across API versions' responses.
     */
    val feedId: String
    val rawBody: String
}
