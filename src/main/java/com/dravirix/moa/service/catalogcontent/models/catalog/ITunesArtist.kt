/*
 * Artist data whose track list is non-null; an artist without tracks uses an empty list.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class ITunesArtist(
    val iTunesId: String?,
    val iTunesName: String?,
    val artistViewUrl: String?,
    val tracks: List<ITunesTrack>,
)
