/*
 * Image and text of one venue info section; either may be null.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class VenueInfoItem(
    val image: String?,
    val text: String?,
)
