/*
 * Renders one live event as a clickable card with three stacked parts: a header image area, a row
 * with the title and an optional formatted date, and an optional venue strip. EventView forwards
 * to EventViewContent, which builds the card and calls EventImage for the header and
 * LocationPinIconView for the venue icon. Theme values come from composition locals for color
 * scheme, sizes, typography, shapes and feature toggles. The isMOA toggle changes which images,
 * shapes and icon colors appear. A tap reports the event's tdlEventId through onEventClicked,
 * while bgColor and fgColor affect only the header area.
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

/** Displays Event */
@Composable
fun EventView(
    liveEvent: LiveEvent,
    fgColor: Color,
    bgColor: Color,
    appLocale: Locale,
    onEventClicked: (eventTdlId :String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Passes every argument through unchanged, so EventView and EventViewContent render the same
    // output for the same inputs.
    EventViewContent(
        modifier = modifier,
        onEventClicked = onEventClicked,
        liveEvent = liveEvent,
        bgColor = bgColor,
        fgColor = fgColor,
        appLocale = appLocale,
    )
}

/**
 * Builds the card body top to bottom: the header image, then the title and date row, then the
 * venue strip when the event has a venue.
 */
@Composable
private fun EventViewContent(
    modifier: Modifier,
    onEventClicked: (eventTdlId: String) -> Unit,
    liveEvent: LiveEvent,
    bgColor: Color,
    fgColor: Color,
    appLocale: Locale,
) {
    // The localized text becomes the onClickLabel of the clickable, which accessibility services
    // use to describe the tap action.
    val a11yStringSessionScreen = rememberLocalizedTextRes(WalletTextRes.a11y_open_session_screen)
    // Both the modifier's clickable and the card's onClick call onEventClicked with the same
    // tdlEventId. mergeDescendants makes the card's texts read as one accessibility node.
    WalletCard(
        modifier =
            modifier.clickable(
                onClickLabel = a11yStringSessionScreen,
                onClick = { onEventClicked(liveEvent.tdlEventId) },
            )
                .semantics(mergeDescendants = true) {},
        onClick = { onEventClicked(liveEvent.tdlEventId) },
        backgroundColor = localAppColorScheme.current.background,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header comes first and uses the caller's bgColor and fgColor. The rest of the
            // card uses theme colors only.
            EventImage(
                liveEvent = liveEvent,
                bgColor = bgColor,
                fgColor = fgColor,
            )

            // Min intrinsic height makes the row as tall as its tallest child's minimum. The row
            // has start, top and bottom padding but no end padding; the 6dp end padding of the
            // text column sits inside it.
            Row(
                modifier =
                    Modifier.padding(
                        start = localAppSizes.current.default,
                        top = 20.dp,
                        bottom = 20.dp,
                    )
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f gives the text column the width that is left after the spacer's
                // weighted share, so long titles wrap inside the column.
                Column(
                    modifier = Modifier.padding(end = 6.dp).weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The attributed title carries its own default style and color. The color
                    // passed to WalletText below is a separate argument.
                    val attributedTitle =
                        liveEvent.rememberAttributedTitle(
                            defaultTextStyle = localAppTypography.current.bodyLargeBold,
                            defaultTextColor = localAppColorScheme.current.typoHeader,
                        )

                    WalletText(
                        text = attributedTitle,
                        color = localAppColorScheme.current.typo,
                    )

                    val eventDateFormatter = rememberEventDateFormatter()
                    // Only the language code is passed to the formatter, so region variants such
                    // as de_CH and de_DE both give "de".
                    val language = appLocale.language
                    // Both time formats are null here. The time zone id is null when the event has
                    // no timezone, and the showEventDate and showEventTime flags from the event
                    // are passed through unchanged.
                    val formattedDate =
                        eventDateFormatter.formatEventDate(
                            startDate = liveEvent.startDate,
                            endDate = liveEvent.endDate,
                            timeZoneId = liveEvent.timezone?.id,
                            listTimeFormat = null,
                            detailsTimeFormat = null,
                            showEventDate = liveEvent.showEventDate,
                            showEventTime = liveEvent.showEventTime,
                            language = language, // e.g., "en", "de"
                        )

                    // A null result leaves out the date line entirely, and no empty space is
                    // reserved for it.
                    if (formattedDate != null) {
                        WalletText(
                            text = formattedDate,
                            color = localAppColorScheme.current.typo,
                            style = localAppTypography.current.bodyMediumExtraLineHeight,
                        )
                    }
                }
                // With fill = false and no size of its own, the spacer measures to zero width, but
                // its weight still takes a share from the title column. For example, with 303dp
                // left in the row, the column gets 303 / 1.01 = 300dp.
                Spacer(modifier = Modifier.weight(0.01f, fill = false))
            }
            // The venue strip is drawn only when the event has a venue. It uses the shaded card
            // background and mini vertical padding.
            liveEvent.venue?.let { venue ->
                Row(
                    modifier =
                        Modifier.background(
                            color = localAppColorScheme.current.cardBackgroundShade,
                        ).padding(
                            start = localAppSizes.current.default,
                            top = localAppSizes.current.mini,
                            end = localAppSizes.current.default,
                            bottom = localAppSizes.current.mini,
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Under the isMOA toggle, a venue image is shown when one exists, clipped to a
                    // 40dp circle that matches the pin's size. Without the toggle, the pin is
                    // always shown.
                    if (localAppUIFeatureToggle.current.isMOA) {
                        if (venue.imageUrl == null) {
                            LocationPinIconView()
                        } else {
                            WalletAsyncImage(
                                contentDescription = null,
                                imageUrlValue = venue.imageUrl,
                                modifier = Modifier.size(40.dp).clip(CircleShape),
                            )
                        }
                    } else {
                        LocationPinIconView()
                    }
                    // The start padding separates the text from the 40dp icon. The default top and
                    // bottom padding adds to the strip's own mini padding.
                    Column(
                        modifier =
                            Modifier.fillMaxWidth().padding(
                                start = localAppSizes.current.default,
                                top = localAppSizes.current.default,
                                bottom = localAppSizes.current.default,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        WalletText(
                            text = venue.name,
                            color = localAppColorScheme.current.typoHeader,
                            style = localAppTypography.current.bodyMediumBold,
                        )
                        // The city line is optional, and the venue name above it is always shown.
                        venue.city?.let {
                            WalletText(
                                text = it,
                                color = localAppColorScheme.current.typo,
                                style = localAppTypography.current.bodyMediumExtraLineHeight,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 24dp location icon centered in a 40dp filled circle, so its size matches the circular
 * venue image used in the same slot.
 */
@Composable
private fun LocationPinIconView() {
    val backgroundColor =
        if (localAppUIFeatureToggle.current.isMOA) {
            localAppColorScheme.current.disabled
        } else {
            localAppColorScheme.current.typoHeader
        }
    // Under isMOA, the tint ignores the system setting. Otherwise, isSystemInDarkTheme reads the
    // device's dark mode, not an app-level theme choice, to pick between tint and secondary.
    val tintColor =
        if (localAppUIFeatureToggle.current.isMOA) {
            localAppColorScheme.current.primary
        } else if (isSystemInDarkTheme()) {
            localAppColorScheme.current.tint
        } else {
            localAppColorScheme.current.secondary
        }

    Box(
        modifier =
            Modifier.size(40.dp).clip(CircleShape).background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter =
                rememberIconResourceMapper()
                    .painterResourceFromEnum(IconResourceEnum.LOCATION),
            modifier = Modifier.size(24.dp),
            tint = tintColor,
            contentDescription = null,
        )
    }
}

/**
 * Picks the first matching case: the fan ticket image, then the artwork when isMOA is off, then
 * the event image, then the event name as text. If none of these is present, nothing is drawn.
 */
@Composable
private fun EventImage(
    liveEvent: LiveEvent,
    bgColor: Color,
    fgColor: Color,
) {
    val isMOA = localAppUIFeatureToggle.current.isMOA
    val useTicketImageFilter = localAppUIFeatureToggle.current.useTicketImageFilter

    // The tint paints the artwork and default images in fgColor, so they read as single-color
    // marks on bgColor. A null filter leaves the image colors unchanged. The fan ticket image
    // never gets this filter. The value is recomputed when the toggle or fgColor changes.
    val colorFilterBasedOnTheme =
        remember(useTicketImageFilter, fgColor) {
            if (useTicketImageFilter) {
                ColorFilter.tint(fgColor)
            } else {
                null
            }
        }

    val defaultHeight = 250.dp

    // The fan ticket image fills the width at its own aspect ratio. It has no fixed height and
    // never receives the color filter.
    if (liveEvent.fanTicketImg != null) {
        Box(
            modifier = Modifier.fillMaxWidth().background(color = bgColor),
            contentAlignment = Alignment.TopStart,
        ) {
            WalletAsyncImage(
                contentDescription = null,
                imageUrlValue = liveEvent.fanTicketImg,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    } else if (liveEvent.artworkImgUrl != null && !isMOA) {
        // The artwork is shown only when isMOA is off. Under isMOA, an event with artwork but no
        // event image falls through to the event image check and then to the name.
        Box(
            modifier = Modifier.fillMaxWidth().height(defaultHeight).background(color = bgColor),
            contentAlignment = Alignment.Center,
        ) {
            // The bundled background image is cropped to fill the 250dp box and is drawn behind
            // the artwork, which sits on top with huge padding.
            Image(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.EVENT_BACKGROUND_IMAGE),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // fillMaxHeight limits the artwork to the box height minus its padding. The clip
            // rounds the corners with the theme's medium shape, and the theme color filter may
            // recolor it.
            WalletAsyncImage(
                contentDescription = null,
                imageUrlValue = liveEvent.artworkImgUrl,
                modifier =
                    Modifier.fillMaxHeight()
                        .padding(all = localAppSizes.current.huge).clip(localAppShapes.current.medium),
                colorFilter = colorFilterBasedOnTheme,
            )
        }
    } else if (liveEvent.eventImgUrl != null) {
        Box(
            modifier = Modifier.fillMaxWidth().height(defaultHeight).background(color = bgColor),
            contentAlignment = Alignment.Center,
        ) {
            // Under isMOA, the event image sits directly on bgColor with no bundled background
            // behind it.
            if (!isMOA) {
                Image(
                    painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.EVENT_BACKGROUND_IMAGE),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // Under isMOA, the event image gets the smaller corner shape. Otherwise it uses the
            // medium shape, the same as the artwork.
            val shape = if (isMOA) localAppShapes.current.small else localAppShapes.current.medium
            WalletAsyncImage(
                contentDescription = null,
                imageUrlValue = liveEvent.eventImgUrl,
                modifier =
                    Modifier.fillMaxHeight().padding(all = localAppSizes.current.huge).clip(shape),
                colorFilter = colorFilterBasedOnTheme,
            )
        }
    } else {
        // If the name is also null, the header area is empty and the card starts at the title row.
        liveEvent.name?.let {
            Box(
                modifier =
                    Modifier.fillMaxWidth().background(color = bgColor)
                        .padding(localAppSizes.current.default),
                contentAlignment = Alignment.Center,
            ) {
                // The h1 style is kept but its font size is replaced by 40sp. The name is centered
                // and drawn in fgColor so it contrasts with bgColor.
                WalletText(
                    modifier =
                        Modifier.padding(
                            top = localAppSizes.current.default,
                            bottom = localAppSizes.current.default,
                        ),
                    text = it,
                    color = fgColor,
                    style = localAppTypography.current.h1.merge(TextStyle(fontSize = 40.sp)),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

