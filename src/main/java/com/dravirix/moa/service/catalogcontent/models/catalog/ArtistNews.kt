/*
 * One news entry of an artist; type is required while every other field may be null.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class ArtistNews(
    val newsId: String?,
    val type: ArtistNewsType,
    val title: String?,
    val publishDate: String?,
    val newsImg: String?,
    val detailUrl: String?,
)
