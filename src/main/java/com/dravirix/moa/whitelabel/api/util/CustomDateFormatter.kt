package com.dravirix.moa.whitelabel.api.util

import kotlin.time.Instant

public interface CustomDateFormatter {

    /**
     * Categorises how long ago [publishedDate] was, with calendar days taken in [timeZoneString].
     * Null when the zone is not valid.
     */
    public fun calculateTimeAgoCategory(
        publishedDate: Instant,
        timeZoneString: String
    ): TimeAgoCategory?
}
