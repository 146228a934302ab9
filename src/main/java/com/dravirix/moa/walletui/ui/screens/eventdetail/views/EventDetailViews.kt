/*
 * Small stateless pieces of the event detail screen that draw text, HTML, an image and an icon
 * row, all styled from the app theme's CompositionLocals. Each applies the caller's modifier only
 * to its outermost layout, so the caller sets width and outer spacing, while any inner padding
 * comes from LocalAppSizes.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** Title of a section of the event detail (playlist, news …). */
@Composable
fun EventDetailSubSectionHeader(title: String, modifier: Modifier = Modifier) {
    WalletText(text = title, style = LocalAppTypography.current.h2, modifier = modifier)
}

/** The series text and the name of an event (HTML). */
@Composable
fun DetailEventInfoView(show: String?, artistName: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // artistName is drawn first as an h2 heading, and show is drawn below it through the HTML
        // text view. A null value drops its line, and with both null the Column is empty.
        artistName?.let { WalletText(text = it, style = LocalAppTypography.current.h2) }
        show?.let { WalletHtmlTextView(text = it) }
    }
}

/** The venue's seat map, on the event's seat colours. */
@Composable
fun SeatMapInfoView(
    imagePath: String,
    backgroundColor: Color,
    cellHighlightColor: Color,
    modifier: Modifier = Modifier,
) {
    // The background is drawn in the theme's medium shape before the small padding is applied, so
    // a frame of backgroundColor surrounds the image.
    Column(
        modifier = modifier
            .background(backgroundColor, LocalAppShapes.current.medium)
            .padding(LocalAppSizes.current.small),
    ) {
        // FillWidth scales the image to the full width and lets its height follow.
        // cellHighlightColor is drawn behind the image, so it shows wherever the image is
        // transparent. With no content description, accessibility services skip the map.
        WalletAsyncImage(
            imageUrlValue = imagePath,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .background(cellHighlightColor),
        )
    }
}

/** An additional information line of a ticket, with an info icon. */
@Composable
fun AdditionalInfoView(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = LocalAppColorScheme.current.typo,
    iconColor: Color = LocalAppColorScheme.current.typo,
) {
    // The icon and the text are centred vertically against each other, so the icon stays level
    // with the middle of text that wraps onto several lines.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so accessibility services read only the text.
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null, tint = iconColor)
        WalletText(
            text = text,
            style = LocalAppTypography.current.bodyMedium,
            color = textColor,
            modifier = Modifier.padding(start = LocalAppSizes.current.small),
        )
    }
}
