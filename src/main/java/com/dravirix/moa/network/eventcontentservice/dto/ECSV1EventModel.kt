/*
 * Event detail from the event content service. Every field is optional, status and service news
 * are nested types, and dates stay unparsed strings.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1EventModel(
    val eventId: String? = null,
    val tdlEventId: String? = null,
    val eventImg: String? = null,
    val fanTicketImg: String? = null,
    val eventDate: String? = null,
    val endDate: String? = null,
    val timezoneOffset: String? = null,
    val eventStatus: ECSV1EventStatus? = null,
    val serviceNews: ECSV1ServiceNews? = null,
    val seriesText: String? = null,
)
