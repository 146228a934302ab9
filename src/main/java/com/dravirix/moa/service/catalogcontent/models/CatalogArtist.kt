/*
 * Artist record whose id, name and image URL are all nullable.
 */
package com.dravirix.moa.service.catalogcontent.models

data class CatalogArtist(
    val id: String?,
    val name: String?,
    val imageUrl: String?
)
