/*
 * Venue record that requires an id and name; city and image URL may be null.
 */
package com.dravirix.moa.service.catalogcontent.models

data class CatalogVenue(
    val id: String,
    val name: String,
    val city: String?,
    val imageUrl: String?
)
