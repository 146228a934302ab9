/*
 * Serializable artist entry with an optional nested rating; all fields default to null.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1ArtistDTO(
    val artistId: String? = null,
    val artistName: String? = null,
    val rating: ESV1RatingDTO? = null,
)
