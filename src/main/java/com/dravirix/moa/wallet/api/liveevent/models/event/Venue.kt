/*
 * Venue of a live event; id and name are required, city and image optional.
 */
package com.dravirix.moa.wallet.api.liveevent.models.event

data class Venue(
    val id: String,
    val name: String,
    val city: String?,
    val imageUrl: String?,
)
