/*
 * Short artist reference used in event entries; all three fields are optional.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ArtistShort(
    val artistId: String? = null,
    val artistName: String? = null,
    val artistImg: String? = null,
)
