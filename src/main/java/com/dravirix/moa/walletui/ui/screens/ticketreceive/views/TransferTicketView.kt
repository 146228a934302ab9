/*
 * Draws the card for a ticket that is being received, and a plain placeholder card for when its
 * event is still unknown. The event part shows an optional cropped image above padded text. All
 * spacing and text styles come from the theme's composition locals, so the card follows whichever
 * wallet theme is active.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** The ticket being received: event image, name, date and venue; missing parts are left out. */
@Composable
fun TransferTicketView(
    eventImage: String?,
    eventName: String,
    eventDate: String?,
    venueInfo: String?,
    modifier: Modifier = Modifier,
) {
    WalletCard(modifier = modifier) {
        Column {
            // With no image, the column starts directly with the padded text. The image is fixed
            // at 160 dp high and full width, and Crop scaling fills that area at any aspect ratio.
            // eventName doubles as its content description.
            eventImage?.let {
                WalletAsyncImage(
                    imageUrlValue = it,
                    contentDescription = eventName,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                )
            }
            Column(modifier = Modifier.padding(LocalAppSizes.current.default)) {
                WalletText(text = eventName, style = LocalAppTypography.current.h2)
                // Each optional line brings its own spacer, so a missing date or venue leaves no
                // gap. With both null, only the name is shown under the padding.
                eventDate?.let {
                    VerticalSpacer(LocalAppSizes.current.small)
                    WalletText(text = it, style = LocalAppTypography.current.bodyMedium)
                }
                venueInfo?.let {
                    VerticalSpacer(LocalAppSizes.current.small)
                    WalletText(text = it, style = LocalAppTypography.current.bodyMedium)
                }
            }
        }
    }
}

/** Placeholder of the ticket while nothing is known about its event. */
@Composable
fun TransferTicketDummyView(modifier: Modifier = Modifier) {
    WalletCard(modifier = modifier) {
        // The placeholder is a fixed 200 dp block filled with cardBackgroundShade, so the card has
        // a height before any event data arrives.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(LocalAppColorScheme.current.cardBackgroundShade),
        )
    }
}
