/*
 * One iTunes track with names, artwork, preview and collection URLs and an id; every field is
 * optional and defaults to null.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ITunesTrack(
    val trackName: String? = null,
    val collectionName: String? = null,
    val artworkUrl: String? = null,
    val previewUrl: String? = null,
    val collectionViewUrl: String? = null,
    val trackId: String? = null,
)
