package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExploreFeedDTO

/**
 * Represents an Explore Feed response for a given v1 feed.
 * Additionally, the raw body is provided.
 * @property dto the parsed Explore Feed v1 info for a given feed
 * @property rawBody the raw body response
 */
data class ExploreFeedRemoteResponseV1DTO(
    val dto: EFV1ExploreFeedDTO, override val rawBody: String
) : ExploreFeedRemoteResponseDTO {
    /**
     * Read from dto once at construction. Declared in the body, so equals, hashCode and toString
     * skip it; copy recomputes it.
     */
    override val feedId: String = dto.id
}
