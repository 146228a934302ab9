package com.dravirix.moa.android.features.timeslots.timeslots.ui

/**
 * Blank parts are dropped so no stray separator appears. For example, ("Berlin", "Arena") gives
 * "Berlin | Arena", and (null, " ") gives "".
 */
fun buildLocationName(venueCity: String?, venueName: String?): String =
    listOfNotNull(
        venueCity?.takeIf { it.isNotBlank() },
        venueName?.takeIf { it.isNotBlank() }
    ).joinToString(" | ")
