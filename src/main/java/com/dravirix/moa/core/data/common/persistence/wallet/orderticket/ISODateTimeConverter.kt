/*
 * Parses ISO date-time strings with a UTC offset into an Instant, and returns null with an error
 * log when parsing fails. Before parsing, a string of exactly 24 characters gets a colon inserted
 * at index 22. Every other string is passed on unchanged.
 */
package com.dravirix.moa.core.data.common.persistence.wallet.orderticket

import co.touchlab.kermit.Logger
import kotlin.time.Instant
import kotlinx.datetime.format.DateTimeComponents

object ISODateTimeConverter {

    private val logger = Logger.withTag(tag = "ISODateTimeConverter")

    fun parseISODateTimeToInstant(isoDateTime: String): Instant? {
        // Any exception from the correction, the parse or the offset conversion is caught here, so
        // callers receive null instead of a thrown error.
        return runCatching {
            DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
                .parse(
                    input = isoDateTime
                        .correctedISODateFormat()
                ).toInstantUsingOffset()
        }.onFailure { cause ->
            logger.e { "Couldn't convert isoDatetime '$isoDateTime' to Instant. cause='${cause.message}'" }
        }.getOrNull()
    }

    /**
     * Example: a 24-character string that ends in an offset such as +0100 has index 22 between the
     * hour and minute digits, so the colon insert turns the offset into +01:00.
     */
    private const val WRONG_ISO_FORMAT_LENGTH_WEB = 24
    private const val FORMAT_FIX_CHAR = ":"
    private const val FORMAT_FIX_INSERTION_INDEX = 22

    // Strings of the known malformed length get the missing separator inserted at a fixed index.
    private fun String.correctedISODateFormat(): String =
        if (length == WRONG_ISO_FORMAT_LENGTH_WEB) {
            StringBuilder(this)
                .insert(FORMAT_FIX_INSERTION_INDEX, FORMAT_FIX_CHAR)
                .toString()
        } else {
            this
        }
}
