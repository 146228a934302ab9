/*
 * Holds paging sizes and the date-time format for explore feed requests; the feed and the
 * experience list screen each have their own initial page, follow-up page and prefetch distance.
 */
package com.dravirix.moa.shared.features.explorefeed.api.common

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

object ExploreFeedConstants {
    const val INITIAL_REQUEST_RESULT_LIMIT = 3
    const val LAZY_LOADING_REQUEST_RESULT_LIMIT = 3
    const val LAZY_LOADING_PREFETCH_DISTANCE = 1
    const val EXPERIENCE_LIST_SCREEN_INITIAL_REQUEST_RESULT_LIMIT = 30
    const val EXPERIENCE_LIST_SCREEN_FOLLOWING_REQUEST_RESULT_LIMIT = 20
    const val EXPERIENCE_LIST_SCREEN_PREFETCH_DISTANCE = 5
    const val EXPERIENCE_LIST_SCREEN_MAX_RESULT_LIMIT = 150

    /**
     * Parses and formats ISO 8601 date-times that carry a UTC offset.
     */
    val defaultDateTimeFormat: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
}
