/*
 * Holds a timeslot's entry window as two instants, an optional name and a flex flag.
 */
package com.dravirix.moa.wallet.api.ticket.models

import kotlin.time.Instant

data class TimeslotEntranceTimes(
    var entranceStart: Instant,
    var entranceEnd: Instant,
    var timeslotName: String?,
    var flexTicket: Boolean? = null
)
