/*
 * Draws a full-width box, 160 dp tall, in the card outline colour, with a pin icon and the venue
 * address centred in it. The whole box is clickable whether or not a location is known. The only
 * visual change is the pin's alpha: 1 with a location and 0.4 without. onClick is therefore also
 * called in the no-location case, and the caller has to handle it.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueGeoLocation
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * The map area of the venue card: a location pin over the venue's address, tapping it runs
 * [onClick] (the callers open the maps app when [preloadedLocation] is known). Without a location
 * the pin is drawn faded as a placeholder.
 */
@Composable
fun GeoLocationOrPlaceholder(
    preloadedLocation: VenueGeoLocation?,
    venueAddressFromDTO: String,
    onClick: () -> Unit,
) {
    // clickable comes after the size and background modifiers, so the tap area and its indication
    // cover the whole 160 dp box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .background(LocalAppColorScheme.current.cardOutline)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The tint keeps typoHeader's colour and replaces only its alpha; for example, a null
            // preloadedLocation gives the pin 40 % opacity.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.LOCATION),
                contentDescription = null,
                tint = LocalAppColorScheme.current.typoHeader.copy(alpha = if (preloadedLocation != null) 1f else 0.4f),
            )
            // An empty address string skips the text and leaves only the centred pin.
            if (venueAddressFromDTO.isNotEmpty()) {
                WalletText(
                    text = venueAddressFromDTO,
                    modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                    style = LocalAppTypography.current.bodyExtraSmall,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
