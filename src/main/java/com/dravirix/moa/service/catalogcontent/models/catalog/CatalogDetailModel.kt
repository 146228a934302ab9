/*
 * Event detail model that holds start and end as kotlin.time Instant and the zone id as a plain
 * string, with an optional status and service news.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

import kotlin.time.Instant

data class CatalogDetailModel(
    val eventId: String?,
    val tdlEventId: String?,
    val eventImg: String?,
    val fanTicketImg: String?,
    val eventDate: Instant?,
    val endDate: Instant?,
    val timezoneId: String?,
    val status: EventStatus?,
    val serviceNews: ServiceNews?,
    val seriesText: String?,
)
