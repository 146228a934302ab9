package com.dravirix.moa.android.core.connect.common

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The instant of the given local date and time in [timeZone].
 */
fun Instant.Companion.of(
    year: Int,
    month: Int,
    day: Int = 1,
    hour: Int = 0,
    minute: Int = 0,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Instant = LocalDateTime(year, month, day, hour, minute).toInstant(timeZone)
