/*
 * Artist detail model. No field has a default, so each must be passed, even when it is null.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class ArtistDetailModel(
    val artistId: String?,
    val name: String?,
    val artistImg: String?,
    val news: List<ArtistNews>?,
    val iTunesArtist: ITunesArtist?,
)
