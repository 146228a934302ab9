package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2FeedDTO

/**
 * Represents an Explore Feed response for a given v2 feed.
 * Additionally, the raw body is provided.
 * @property dto the parsed Explore Feed v2 info for a given feed
 * @property rawBody the raw body response
 */
data class ExploreFeedRemoteResponseV2DTO(
    val dto: EFV2FeedDTO, override val rawBody: String
) : ExploreFeedRemoteResponseDTO {
    /**
     * Read from dto once at construction. Declared in the body, so equals, hashCode and toString
     * skip it; copy recomputes it.
     */
    override val feedId: String = dto.id
}
