/*
 * Optional service notice: whether it shows as cancelled or relocated, and a URL.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1ServiceNews(
    val showServiceNews: ECSV1ShowServiceNews? = null,
    val url: String? = null,
)
