/*
 * The buckets that CustomDateFormatter.calculateTimeAgoCategory returns for a published date.
 */
package com.dravirix.moa.whitelabel.api.util

public enum class TimeAgoCategory {
    RECENTLY,
    HOURS_AGO,
    DAYS_AGO,
}
