package com.dravirix.moa.whitelabel.domain.util

import kotlinx.datetime.DayOfWeek
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

public fun getLocalizedDayName(dayOfWeek: DayOfWeek, appLocale: String): String {
        val locale = Locale.forLanguageTag(appLocale)
        // Only the weekday field is changed, so the date stays within the current week, which is
        // enough to format a day name.
        val calendar = Calendar.getInstance(locale)
        // Map KMP DayOfWeek index to Calendar index
        // e.g., Monday=2, ..., Saturday=7. Calendar.MONDAY=2, ..., Calendar.SATURDAY=7
        // KMP DayOfWeek: Monday=0, Tuesday=1, ..., Sunday=6
        // Calendar fields: SUNDAY=1, MONDAY=2, ..., SATURDAY=7
        // So, calendar.get(Calendar.DAY_OF_WEEK) = (dayOfWeek.ordinal + 1) % 7 + 1
        calendar.set(Calendar.DAY_OF_WEEK, (dayOfWeek.ordinal + 1) % 7 + 1)
        // The name comes from the requested locale, not the device default.
        return SimpleDateFormat("EEE", locale).format(calendar.time) // "EEE" for short day name
    }
