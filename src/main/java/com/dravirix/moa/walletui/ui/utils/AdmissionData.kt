package com.dravirix.moa.walletui.ui.utils

import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.Ticket

/** The admission shown on a ticket: the event's time span and the admission text printed on it. */
data class AdmissionData(val timeRange: String?, val admission: String?)

/** Null when the ticket has neither an admission text nor an event with start, end and time zone. */
fun Ticket.resolveAdmissionData(event: LiveEvent?, formatter: AndroidTimeFormatter): AdmissionData? {
    val start = event?.startDate
    val end = event?.endDate
    val zone = event?.timezoneString
    val timeRange = if (start != null && end != null && zone != null) formatter.formatTimeRange(start, end, zone) else null
    val admission = printData?.admission?.takeIf { it.isNotBlank() }
    return if (timeRange == null && admission == null) null else AdmissionData(timeRange, admission)
}
