package com.dravirix.moa.wallet.api.liveevent.models

import com.dravirix.moa.wallet.api.liveevent.models.event.Artist
import com.dravirix.moa.wallet.api.liveevent.models.event.EventStatus
import com.dravirix.moa.wallet.api.liveevent.models.event.GenderBadge
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import com.dravirix.moa.wallet.api.liveevent.models.event.Venue
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * An event the customer holds tickets for, as stored in the wallet database.
 */
data class LiveEvent(
    val tdlEventId: String,
    val webEventId: String?,
    val name: String?,
    val startDate: Instant?,
    val endDate: Instant?,
    val timezone: TimeZone?,
    val timezoneString: String?,
    val postponedInfo: LiveEventPostponedInfo?,
    val originStartDate: Instant?,
    val isEvent: Boolean,
    val eventStatus: EventStatus?,
    val mainType: LiveEventMainType,
    val subType: LiveEventSubType?,
    val showEventDate: Boolean,
    val showEventTime: Boolean,
    val hidden: Boolean,
    val fgColor: String?,
    val bgColor: String?,
    val fanTicketImg: String?,
    val eventImgUrl: String?,
    val sessionCode: String?,
    val isMedalSession: Boolean,
    val genderBadge: GenderBadge?,
    val venue: Venue?,
    val seatmapUrl: String?,
    val artist: Artist?,
    val eventStartDate: Instant?,
    val artworkImgUrl: String?,
)
