/*
 * Artist data attached to a live event; every field is nullable.
 */
package com.dravirix.moa.wallet.api.liveevent.models.event

data class Artist(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
)
