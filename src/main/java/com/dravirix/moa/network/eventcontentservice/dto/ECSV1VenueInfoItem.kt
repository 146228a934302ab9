/*
 * Serializable image and text pair; both are null when absent.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1VenueInfoItem(
    val image: String? = null,
    val text: String? = null,
)
