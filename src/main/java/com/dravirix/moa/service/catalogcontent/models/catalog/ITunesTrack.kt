/*
 * One track entry; every field, trackId included, is a nullable string.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class ITunesTrack(
    val trackName: String?,
    val collectionName: String?,
    val artworkUrl: String?,
    val previewUrl: String?,
    val collectionViewUrl: String?,
    val trackId: String?,
)
