package com.dravirix.moa.whitelabel.api.util

public interface MessageHubDetailDateFormatter {

    /**
     * Formats [epochSeconds] as the day name and date, plus the time when [showTime] is set.
     */
    public fun formatLocalDateTime(
        epochSeconds: Long,
        appLocale: String,
        showTime: Boolean
    ): String
}
