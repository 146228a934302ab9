/*
 * iTunes artist data with separate iOS and Android view URLs. A missing tracks field decodes to an
 * empty list, not null.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ITunesArtist(
    val iTunesId: String? = null,
    val iTunesName: String? = null,
    val artistViewUrlIOS: String? = null,
    val artistViewUrlAndroid: String? = null,
    val tracks: List<ECSV1ITunesTrack> = emptyList(),
)
