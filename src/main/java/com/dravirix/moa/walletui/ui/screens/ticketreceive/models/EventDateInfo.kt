package com.dravirix.moa.walletui.ui.screens.ticketreceive.models

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/** The event's start, formatted in the event's own time zone; the time only when it is shown. */
data class EventDateInfo(
    val date: Instant,
    val showEventTime: Boolean,
    val timeZone: TimeZone,
)
