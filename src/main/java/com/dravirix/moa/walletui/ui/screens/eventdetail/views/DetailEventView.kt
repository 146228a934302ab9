/*
 * Draws the header at the top of the event detail: a full-width column filled with bottomColor and
 * pushed below the status bar, holding a cropped 16:9 image and a padded block of text. The image
 * and the text block both apply alpha(scrollProgress), so at 0.5 they are half transparent while
 * the background colour stays opaque. The name, date and venue lines each disappear when their
 * source value is null, and the date text comes from the shared event date formatter.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.walletui.ui.common.formatting.date.rememberEventDateFormatter
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import java.util.Locale

/**
 * The event detail's header: the event image under the top bar, then name, date and (with
 * [forLocation]) venue in the event's colours. The image and texts fade with [scrollProgress]
 * (1 = fully shown) as the list scrolls under the top bar.
 */
@Composable
fun DetailEventView(
    scrollProgress: Float,
    statusBarHeightDP: Dp,
    event: LiveEvent,
    appLocale: Locale,
    topColor: Color,
    bottomColor: Color,
    forLocation: Boolean,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the top padding, so bottomColor also fills the area behind
    // the status bar while the content starts below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(bottomColor)
            .padding(top = statusBarHeightDP),
    ) {
        // The image falls back to artworkImgUrl when eventImgUrl is null. The fixed 16:9 ratio
        // sets the height from the width, for example about 202 dp on a 360 dp wide screen,
        // whatever the image's own size.
        WalletAsyncImage(
            imageUrlValue = event.eventImgUrl ?: event.artworkImgUrl,
            contentDescription = event.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .alpha(scrollProgress),
        )
        // Alpha is applied before the padding, so the whole padded block fades as one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(scrollProgress)
                .padding(LocalAppSizes.current.default),
        ) {
            event.name?.let {
                WalletText(text = it, color = topColor, style = LocalAppTypography.current.h1)
            }
            // Both time format arguments are null, and the date and time flags come from the
            // event, so the formatter decides which parts appear. A null result means no date line
            // is drawn.
            val formattedDate = rememberEventDateFormatter().formatEventDate(
                startDate = event.startDate,
                endDate = event.endDate,
                timeZoneId = event.timezone?.id,
                listTimeFormat = null,
                detailsTimeFormat = null,
                showEventDate = event.showEventDate,
                showEventTime = event.showEventTime,
                language = appLocale.language,
            )
            formattedDate?.let {
                WalletText(text = it, color = topColor, style = LocalAppTypography.current.bodyMedium)
            }
            // The venue line appears only when forLocation is true and the event has a venue.
            // listOfNotNull drops a missing name or city: a venue with only a city shows just the
            // city, and a venue with neither shows an empty line.
            if (forLocation) {
                event.venue?.let { venue ->
                    WalletText(
                        text = listOfNotNull(venue.name, venue.city).joinToString(", "),
                        color = topColor,
                        style = LocalAppTypography.current.bodyMedium,
                    )
                }
            }
        }
    }
}
