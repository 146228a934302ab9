/*
 * Artist detail from the event content service; every field is optional and decodes to null when
 * missing.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ArtistModel(
    val artistId: String? = null,
    val name: String? = null,
    val artistImg: String? = null,
    val news: List<ECSV1ArtistNews>? = null,
    val iTunesArtist: ECSV1ITunesArtist? = null,
)
