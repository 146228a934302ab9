package com.dravirix.moa.shared.features.timeslots.api.models.eventseries

import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo.FeeInfo
import kotlin.time.Instant

/** An event series booked by timeslots, with its event dates. */
data class TimeslotEventSeries(
    val id: String,
    val name: String?,
    val image: String?,
    val feeInfo: FeeInfo?,
    val firstDate: Instant?,
    val lastDate: Instant?,
    val timezone: String?,
    val venue: TimeslotVenue?,
    val marketingLabels: List<TimeslotMarketingLabel>?,
    val containsNonTimeslotEvents: Boolean,
    val events: List<TimeslotSeriesEvent>,
)

data class TimeslotVenue(
    val venueCity: String?,
    val venueName: String?,
)

/** One event date of the series; [priceFrom] in [currency] is its lowest price. */
data class TimeslotSeriesEvent(
    val id: String,
    val date: Instant,
    val timezone: String?,
    val priceFrom: Double?,
    val currency: String?,
    val isAvailable: Boolean,
)

/** A marketing label in the colours given as hex strings ("#282E63"). */
data class TimeslotMarketingLabel(
    val id: String,
    val text: String,
    val textColor: String?,
    val backgroundColor: String?,
)
