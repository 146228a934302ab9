/*
 * Platform helpers for shared code: date formatting and parsing in the system time zone and
 * default locale, random UUIDs, the OS name and version, and UTF-8 URL encoding. Every
 * locale-dependent helper gets its locale from getCurrentClampedLocale, which returns
 * Locale.getDefault().
 */
package com.dravirix.moa.core.data

import android.os.Build
import co.touchlab.kermit.Logger
import java.net.URLEncoder
import java.text.DateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.text.Charsets
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

private val logger = Logger.withTag("AndroidShared-Utils")

/**
 * Result is the abbreviated weekday, a space, then a short localized date, or date and time when
 * showTime is set. In a US English locale this gives, for example, "Mon 1/6/25".
 */
public fun formatDateTime(date: Instant, showTime: Boolean): String {
    val zdt = date.toJavaInstant()
    val datePrefix =
        DateTimeFormatter.ofPattern("EEE").withZone(ZoneId.systemDefault()).withLocale(getCurrentClampedLocale()).format(zdt)

    val shortDate: String
    if (showTime) {
        shortDate = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())
            .withLocale(getCurrentClampedLocale())
            .format(zdt)
    } else {
        // The date-only branch uses the older DateFormat API, which formats in the default time
        // zone, so the weekday and the date come from the same calendar day.
        shortDate = DateFormat.getDateInstance(DateFormat.SHORT, getCurrentClampedLocale())
            .format(Date.from(zdt))
    }

    val result = "$datePrefix $shortDate"

    logger.d("Android formatDateTime: $result")
    return result
}

public fun formatDateStringToFormattedString(
    dateStr: String?,
): String? {
    if (dateStr == null) return null

    logger.d("dateStr to format: $dateStr")

    val fmt = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

    // Strings of 20 or more characters are parsed as ISO offset date-times; shorter ones as plain
    // ISO dates.
    if (dateStr.length >= 20) {
        try {
            // Parsing into a LocalDate keeps the date exactly as it is written in the string and
            // drops the time and offset, so no time-zone conversion happens.
            val result = java.time.LocalDate.parse(dateStr, java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val formatter = fmt.withLocale(getCurrentClampedLocale())
            return formatter.format(result)
        } catch (exp: Throwable) {
            logger.e(exp.localizedMessage ?: "error formatDateStringToFormattedString $exp")

            return null
        }
    } else {
        try {
            // Expects an ISO date such as "2024-03-05".
            val localDate = LocalDate.parse(dateStr)
            return fmt.withLocale(getCurrentClampedLocale()).format(localDate.toJavaLocalDate())
        } catch (exp: Throwable) {
            // Unlike the longer branch, a failed plain-date parse returns null without logging.
            return null
        }
    }
}

@Suppress("unused")
public fun systemLanguageAsString(): String {
    return Locale.getDefault().language
}

internal fun isoStringFromDate(instant: Instant): String {
    val zdt = instant.toJavaInstant()
    // Z renders the offset without a colon, for example +0100, in the system zone.
    val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneId.systemDefault()).withLocale(getCurrentClampedLocale())
    return sdf.format(zdt)
}

public fun createSystemUUID(): String {
    return UUID.randomUUID().toString()
}

public fun getOsType(): String {
    return "Android"
}

public fun getOsVersion(): String {
    return Build.VERSION.RELEASE ?: ""
}

private fun getCurrentClampedLocale(): Locale = Locale.getDefault()

public fun encodeUrlComponent(value: String): String {
    // URLEncoder applies form encoding, so a space becomes "+" rather than "%20".
    return URLEncoder.encode(value, Charsets.UTF_8.toString())
}
