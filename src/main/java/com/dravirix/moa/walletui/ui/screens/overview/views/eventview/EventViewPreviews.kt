/*
 * Holds Compose previews of EventView, each wrapped in DynamicWalletAppTheme and marked with
 * PreviewCompanies. Every preview builds the same LiveEvent name, ids and venue, and changes only
 * a few inputs. These inputs are which image URLs are set (image, artwork, fan ticket), the
 * show-date and show-time flags, whether there is an end date, and the theme's
 * featureFlagValueHawkingEnabled. Comparing two previews that differ in one input shows what that
 * input changes. All of them fix the colours, the green background modifier, Locale.ENGLISH and a
 * no-op click, so those never vary between previews.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views.eventview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.Venue
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.formatting.date.rememberEventDateFormatter
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.rememberAttributedTitle
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.WalletColor
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppShapes
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle

import java.util.Locale

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

// Previews of EventView.kt, written against earlier versions of the models; left out of the build.

/**
 * The event has no image URLs, so EventImage falls back to the name-only text block.
 */
@PreviewCompanies
@Composable
private fun EventView_P24_NoImage() {
    // No feature flag is passed here, so this preview uses DynamicWalletAppTheme's default for
    // featureFlagValueHawkingEnabled.
    DynamicWalletAppTheme {
        // The green background is drawn behind EventView, so any area the view leaves unpainted
        // shows green. Locale.ENGLISH makes the text the same on every device. The date is hidden
        // and the time shown, and timeZone is UTC, so the shown time is read in UTC.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * The artwork URL is set with featureFlagValueHawkingEnabled false.
 */
@PreviewCompanies
@Composable
private fun EventView_P24() {
    // The flag is set to false explicitly. This is the counterpart of EventView_MOA, which differs
    // only in that flag.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = false,
    ) {
        // imageUrl and artworkImageUrl are both set and fanTicketImgUrl is not. The other inputs
        // match EventView_P24_NoImage, so the two show the effect of adding images.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    artworkImageUrl = "artworkImageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * This uses the same event as EventView_P24, but with featureFlagValueHawkingEnabled true.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA() {
    // The flag is true; otherwise the theme and event are the same as in EventView_P24.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // Both imageUrl and artworkImageUrl are set, the same as in EventView_P24, so any
        // difference between the two previews comes from the theme flag.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    artworkImageUrl = "artworkImageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * A fan ticket URL is set and no artwork, so the fan ticket branch renders at its own aspect
 * ratio.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA_FanSaleTicketImage() {
    // The flag is true, as in EventView_MOA, so this preview differs from it only in the event's
    // image fields.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // imageUrl and fanTicketImgUrl are set and artworkImageUrl is not. Date display is off and
        // time display is on, as in EventView_MOA.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                    fanTicketImgUrl =
                        "https://cdn.example/banner/ticket-banner.png",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * Matches EventView_P24_NoImage but with the theme flag set to true, showing the no-image case
 * under that flag.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA_NoImage() {
    // The flag is true, so the no-image case is shown under it.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // imageUrl, artworkImageUrl and fanTicketImgUrl are all left out; the dates and show flags
        // match EventView_MOA.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * Has an image and a start, but endDate is null; the date is hidden and the time shown.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA_HideDate() {
    // The flag is true, the same as in the other MOA previews.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // endDate is null, so only the start instant (20:00 UTC) is given. With showEventDate
        // false and showEventTime true, only the time part is requested.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = null,
                    showEventDate = false,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * The reverse of EventView_MOA_HideDate: the date is shown and the time hidden, still with no end
 * date.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA_HideTime() {
    // The flag is true, so this preview and EventView_MOA_HideDate differ only in the two show
    // flags.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // showEventDate is true and showEventTime false; endDate is null, so there is no end to
        // show.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = null,
                    showEventDate = true,
                    showEventTime = false,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}

/**
 * Both show flags are on, and start and end fall on the same day, four hours apart.
 */
@PreviewCompanies
@Composable
private fun EventView_MOA_DateRange() {
    // The flag is true and both show flags are on, the only preview here that requests the date
    // and the time together.
    DynamicWalletAppTheme(
        featureFlagValueHawkingEnabled = true,
    ) {
        // The start is 20:00 UTC and the end 23:59 UTC on the same day, and timeZone is UTC, so
        // both read as the same local day. showEventDate and showEventTime are both true.
        EventView(
            liveEvent =
                LiveEvent(
                    eventId = "208807531",
                    tdlEventId = "208807531TDL",
                    name = "Best Live Band",
                    imageUrl = "imageUrl",
                    venue =
                        Venue(
                            tdlId = "MUSOS_85649-8284",
                            name = "Stabians Baths",
                            city = "Pompeji",
                            long = 14.484212,
                            lat = 40.752222,
                        ),
                    startDate = Instant.parse("2035-08-26T20:00:00Z"),
                    endDate = Instant.parse("2035-08-26T23:59:00Z"),
                    showEventDate = true,
                    showEventTime = true,
                    timeZone = TimeZone.UTC,
                    city = "Pompeji",
                ),
            fgColor = WalletColor.MOAValid.Text.Inverted,
            bgColor = WalletColor.Theme.onBackgroundVariant,
            modifier = Modifier.background(Color.Green),
            appLocale = Locale.ENGLISH,
            onEventClicked = {},
        )
    }
}
