/*
 * One artist news item. type is the only field without a default, so an item that lacks it fails
 * to decode.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ArtistNews(
    val newsId: String? = null,
    val type: ECSV1ArtistNewsType,
    val title: String? = null,
    val publishDate: String? = null,
    val newsImg: String? = null,
    val detailUrl: String? = null,
)
