/*
 * Holds fixed composable lambdas that each draw an EDSAppListingCardXS from sample listing data: a
 * title, day count, venue, city, start and end instants with a time zone, a rating string and a
 * review count. The instants are parsed from UTC ISO-8601 text and paired with a named region
 * zone, so the card receives both the moment and the zone to present it in. Variants differ in
 * description, the highlighted and new flags, and a share handler.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.helpers.floorTo1Decimal
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

// Shared composable content used by the EDSAppListingCardXS previews.
@OptIn(ExperimentalTime::class)
public object `ComposableSingletons$EDSAppListingCardXSKt` {
  /**
   * This is the fullest variant, setting description, isHighlighted, isNew and onShareClick.
   * Instant.parse throws on malformed text, which would surface when the lambda is composed. The
   * rating is passed as text: floorTo1Decimal gets the raw number, and toString turns its result
   * into a String.
   */
  internal val highlightedNewCard: @Composable () -> Unit =
      {
          EDSAppListingCardXS(
            title = "Lorem Ipsum",
            description = "Aenean commodo ligula eget dolor",
            dayCount = 11,
            venue = "Venue Name",
            city = "New York",
            start = Instant.parse("2026-05-07T18:00:00Z"),
            end = Instant.parse("2026-08-13T16:50:00Z"),
            timeZone = TimeZone.of("Europe/Berlin"),
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {
              },
            isHighlighted = true,
            isNew = true,
            onShareClick = {
              }
          )
      }

  /**
   * Same arguments as highlightedNewCard.
   */
  internal val secondHighlightedNewCard: @Composable () -> Unit =
      {
          EDSAppListingCardXS(
            title = "Lorem Ipsum",
            description = "Aenean commodo ligula eget dolor",
            dayCount = 11,
            venue = "Venue Name",
            city = "New York",
            start = Instant.parse("2026-05-07T18:00:00Z"),
            end = Instant.parse("2026-08-13T16:50:00Z"),
            timeZone = TimeZone.of("Europe/Berlin"),
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {
              },
            isHighlighted = true,
            isNew = true,
            onShareClick = {
              }
          )
      }

  /**
   * Passes rating as a literal string rather than through floorTo1Decimal. Its start and end lie
   * one day apart, while dayCount is a separate argument passed as 5.
   */
  internal val fiveDayCard: @Composable () -> Unit =
      {
          EDSAppListingCardXS(
            title = "Lorem Ipsum",
            dayCount = 5,
            venue = "Venue Name",
            city = "New York",
            start = Instant.parse("2026-06-01T18:00:00Z"),
            end = Instant.parse("2026-06-02T18:00:00Z"),
            timeZone = TimeZone.of("Europe/Berlin"),
            rating = "4.8",
            reviewCount = 250,
            onClick = {
              }
          )
      }

  /**
   * Drops description, the two flags and onShareClick, so those take EDSAppListingCardXS's
   * defaults.
   */
  internal val plainCard: @Composable () -> Unit =
      {
          EDSAppListingCardXS(
            title = "Lorem Ipsum",
            dayCount = 11,
            venue = "Venue Name",
            city = "New York",
            start = Instant.parse("2026-05-07T18:00:00Z"),
            end = Instant.parse("2026-08-13T16:50:00Z"),
            timeZone = TimeZone.of("Europe/Berlin"),
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {
              }
          )
      }

  /**
   * Same arguments as plainCard.
   */
  internal val secondPlainCard: @Composable () -> Unit =
      {
          EDSAppListingCardXS(
            title = "Lorem Ipsum",
            dayCount = 11,
            venue = "Venue Name",
            city = "New York",
            start = Instant.parse("2026-05-07T18:00:00Z"),
            end = Instant.parse("2026-08-13T16:50:00Z"),
            timeZone = TimeZone.of("Europe/Berlin"),
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {
              }
          )
      }
}
