package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON missing any field, and null values are
 * left out when encoding unless encodeDefaults is enabled.
 */
@Serializable
/**
 * A model for attractions in search results.
 * @param attractionId The ID of the attraction.
 * @param name The name of the attraction.
 * @param description The description of the attraction.
 * @param link The link for the attraction.
 * @param url The URL to the attraction.
 * @param imageUrl The URL of the image which belongs to the attraction.
 * @param rating The rating of the attraction.
 */
public data class SearchAttractionDTO(
    public val attractionId: String? = null,
    public val name: String? = null,
    public val description: String? = null,
    @Deprecated("This property is deprecated.")
    public val link: String? = null,
    public val url: SearchUrlDTO? = null,
    public val imageUrl: String? = null,
    public val rating: SearchRatingDTO? = null,
)
