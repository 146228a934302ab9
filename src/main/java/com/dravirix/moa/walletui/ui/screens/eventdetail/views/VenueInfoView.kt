/*
 * Renders an event's venue section inside a card and picks one of two layouts from the isMOA
 * feature toggle. Both layouts first pass the model's geoLocation and a one-line address from
 * addressToString to GeoLocationOrPlaceholder, along with a callback that starts the maps app.
 * Rows below that either open the maps app or hand a VenueInfoClickData (venue id, destination,
 * info item) to the caller's onVenueInfoClicked. The non-MOA layout builds its rows with
 * P24VenueBox, and the MOA layout builds them with VenueBox. All theme values come from
 * composition locals read during composition.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueAdress
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueInfoItem
import com.dravirix.moa.wallet.api.liveevent.models.event.Venue
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.HorizontalSpacer
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.p24only.RoundIconView
import com.dravirix.moa.walletui.ui.screens.subviews.RoundArrowView
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.startGoogleMapsApp

/**
 * Log tag for this file's debug output.
 */
private const val TAG = "VenueInfoView"
@Composable
fun VenueInfoView(
    model: VenueDetailModel?,
    venue: Venue,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    modifier: Modifier = Modifier
) {

    // Logs on every composition, and prints "null" when the model or its venueName is missing.
    Log.d(TAG, "-> VenueInfoView :${model?.venueName}")
    val context = LocalContext.current

    // Read once here, so the header and the card body below always follow the same branch.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    Column(modifier = modifier) {
        // Only the non-MOA layout gets a section heading above the card.
        if (isMOA.not()) {
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.detail_info_venue),
                modifier = Modifier.padding(bottom = LocalAppSizes.current.large),
                color = LocalAppColorScheme.current.typoHeader,
                style = LocalAppTypography.current.h2
            )
        }

        // The card is drawn even when model is null, so the caller always gets a venue card,
        // possibly empty.
        WalletCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppSizes.current.small),
        ) {

            if (isMOA) {
                DravirixVenueInfoView(
                    model,
                    context,
                    onVenueInfoClicked,
                    venue
                )
            } else {
                M26VenueInfoView(
                    model,
                    context,
                    onVenueInfoClicked,
                    venue
                )
            }

        }
    }
}

/**
 * With a null model the column stays empty. Otherwise it shows a location row for the name and
 * address, a divider, and one row that opens the venue info screen.
 */
@Composable
private fun M26VenueInfoView(
    model: VenueDetailModel?,
    context: Context,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    venue: Venue
) {
    Column {
        model?.let {
            GeoLocationOrPlaceholder(
                preloadedLocation = it.geoLocation,
                venueAddressFromDTO = addressToString(it.address)
            ) {
                // Does nothing when geoLocation is null, and a missing venueName is sent as an
                // empty string.
                it.geoLocation?.let { geoLocation ->
                    startGoogleMapsApp(
                        context,
                        geoLocation.latitude,
                        geoLocation.longitude,
                        venueName = it.venueName ?: ""
                    )
                }
            }

            // The arrow needs geoLocation because the tap does nothing without it. P24VenueBox
            // also fires its click only when text is non-null, so a venue with no name is not
            // tappable even when it has coordinates.
            P24VenueBox(
                iconEnum = IconResourceEnum.LOCATION,
                text = it.venueName,
                content = addressToString(it.address),
                isRoundNextScreenButtonVisible = LocalAppUIFeatureToggle.current.roundNextScreenButton && it.geoLocation != null,
                onVenueInfoClicked = { _ ->
                    it.geoLocation?.let { geoLocation ->
                        startGoogleMapsApp(
                            context,
                            geoLocation.latitude,
                            geoLocation.longitude,
                            venueName = it.venueName ?: ""
                        )
                    }
                }
            )


            HorizontalDivider(
                color = LocalAppColorScheme.current.cardOutline
            )

            // The destination is always PARKING whatever item is picked, and the item falls back
            // in the order parking, barrierFree, transport, then an empty VenueInfoItem. For
            // example, with parking null and barrierFree set, the barrierFree item is sent under
            // PARKING.
            P24VenueBox(
                iconEnum = IconResourceEnum.CAR,
                text = rememberLocalizedTextRes(WalletTextRes.ux_detail_venue_allinfo),
                isFullIcon = true,
                isRoundNextScreenButtonVisible = LocalAppUIFeatureToggle.current.roundNextScreenButton,
                onVenueInfoClicked = { _ ->
                    // Opens the venue info with the first available info item
                    onVenueInfoClicked(
                        VenueInfoClickData(
                            venue.id,
                            VenueDestination.PARKING,
                            it.parking ?: it.barrierFree ?: it.transport ?: VenueInfoItem(
                                null,
                                null
                            )
                        )
                    )
                }
            )

        }
    }
}

/**
 * Row for the non-MOA layout. The whole padded column is the click target, and it passes the row's
 * own text to the callback. A null text turns the click into a no-op and also hides the title
 * line.
 */
@Composable
private fun P24VenueBox(
    iconEnum: IconResourceEnum,
    text: String?,
    isFullIcon: Boolean = false,
    isRoundNextScreenButtonVisible: Boolean = false,
    content: String? = null,
    onVenueInfoClicked: (String) -> Unit,
    contentColor: Color = LocalAppColorScheme.current.typoHeader,
) {
    // The start gutter is narrower than the top, end and bottom gutters, which all use the default
    // size.
    val gutterSizeSmall = LocalAppSizes.current.small
    val gutterSizeLarge = LocalAppSizes.current.default

    // clickable comes after padding, so the touch area excludes the gutters.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = gutterSizeSmall, end = gutterSizeLarge, top = gutterSizeLarge, bottom = gutterSizeLarge)
            .clickable { text?.let { onVenueInfoClicked(text) } }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            if (isFullIcon) {
                // The size is applied before the padding, so the drawn icon is smaller than xl +
                // 8dp by the small start padding.
                Icon(
                    painter = rememberIconResourceMapper().painterResourceFromEnum(iconEnum),
                    contentDescription = null,
                    modifier = Modifier
                        .size(LocalAppSizes.current.xl + 8.dp)
                        .padding(start = LocalAppSizes.current.small),
                    tint = LocalAppColorScheme.current.typoHeader
                )
            } else {
                // Without isFullIcon the icon is shown through RoundIconView.
                RoundIconView(iconEnum)
            }
            HorizontalSpacer(LocalAppSizes.current.default)

            // weight(1f) takes all width left after the icon and spacer, which keeps the optional
            // arrow at the end edge.
            Column(modifier = Modifier
                .weight(1f)
            ) {
                text?.let {
                    WalletText(
                        text = text,
                        color = contentColor,
                        style = LocalAppTypography.current.bodyLargeBold,
                    )
                }
                // The non-null assertion below relies on this check, and an empty string is
                // skipped just like null.
                if (content.isNullOrEmpty().not()) {
                    WalletText(
                        text = content!!,
                        color = LocalAppColorScheme.current.typo,
                        style = LocalAppTypography.current.bodyExtraSmall,
                        textAlign = TextAlign.Start
                    )
                }
            }
            // The arrow and its spacer are added only when asked for, so by default the text runs
            // to the end.
            if (isRoundNextScreenButtonVisible) {
                HorizontalSpacer(LocalAppSizes.current.small)
                RoundArrowView()
            }
        }
    }
}

/**
 * With a non-null model, this shows the location element, then the venue name, street, and "zip
 * city" lines. After that comes one VenueBox for each non-null item, in the order transport,
 * parking, barrier-free. Each box sends its own destination and item, and a spacer always closes
 * the column.
 */
@Composable
private fun DravirixVenueInfoView(
    model: VenueDetailModel?,
    context: Context,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    venue: Venue
) {
    Column {
        model?.let {
            GeoLocationOrPlaceholder(
                preloadedLocation = it.geoLocation,
                venueAddressFromDTO = addressToString(it.address)
            ) {
                it.geoLocation?.let { geoLocation ->
                    startGoogleMapsApp(
                        context,
                        geoLocation.latitude,
                        geoLocation.longitude,
                        venueName = it.venueName ?: ""
                    )
                }
            }

            // Both paddings share start and end, and only the name line gets top space, so the
            // address lines sit right under it.
            val paddingStartEnd = LocalAppSizes.current.default
            val venueNamePadding = Modifier.padding(
                start = paddingStartEnd,
                top = 12.dp,
                end = LocalAppSizes.current.small,
                bottom = 0.dp
            )
            val venueAddressPadding = Modifier.padding(
                start = paddingStartEnd,
                top = 0.dp,
                end = LocalAppSizes.current.small,
                bottom = 0.dp
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                // Here it is the venue name and no longer the model. The nested lets shadow the
                // outer it.
                it.venueName?.let {
                    WalletText(
                        text = it,
                        style = LocalAppTypography.current.bodyMediumBold,
                        modifier = venueNamePadding
                    )
                }
                // A null address hides both address lines. Inside, each line is shown only when
                // its field is non-null.
                it.address?.let { address ->
                    address.street1?.let {
                        WalletText(
                            text = it,
                            style = LocalAppTypography.current.bodyMediumBold,
                            modifier = venueAddressPadding
                        )
                    }

                    address.city?.let {
                        // The line exists only when city is set, and a null zip is dropped. For
                        // example, zip "1010" and city "Town" give "1010 Town", while zip "1010"
                        // with a null city shows nothing.
                        val addressString = listOfNotNull(address.zip, it).joinToString(" ")
                        WalletText(
                            text = addressString,
                            style = LocalAppTypography.current.bodyMediumBold,
                            modifier = venueAddressPadding
                        )
                    }
                }
            }
        }

        // Copied into a local val so the click lambda gets a non-null item through smart cast.
        val transportItemModel = model?.transport
        if (transportItemModel != null) {
            val hasInfoText = rememberLocalizedTextRes(WalletTextRes.detail_venue_transport)

            VenueBox(
                IconResourceEnum.DIRECTION_MAPS,
                hasInfoText
            ) {
                onVenueInfoClicked(
                    VenueInfoClickData(
                        venue.id,
                        VenueDestination.TRANSPORT,
                        transportItemModel
                    )
                )
            }
        }

        // Same pattern as transport, sending the parking item with the PARKING destination.
        val parkingItemModel = model?.parking
        if (parkingItemModel != null) {
            val hasInfoText = rememberLocalizedTextRes(WalletTextRes.detail_venue_parking)
            VenueBox(
                IconResourceEnum.CAR,
                hasInfoText
            ) {
                onVenueInfoClicked(
                    VenueInfoClickData(
                        venue.id,
                        VenueDestination.PARKING,
                        parkingItemModel
                    )
                )
            }
        }

        // Same pattern again, sending the barrierFree item with the BARRIER_FREE destination.
        val barrierFreeItemModel = model?.barrierFree
        if (barrierFreeItemModel != null) {
            val hasInfoText = rememberLocalizedTextRes(WalletTextRes.detail_venue_barrierfree)
            VenueBox(
                IconResourceEnum.FAQ,
                hasInfoText
            ) {
                onVenueInfoClicked(
                    VenueInfoClickData(
                        venue.id,
                        VenueDestination.BARRIER_FREE,
                        barrierFreeItemModel
                    )
                )
            }
        }


        // Added even when the model is null, so the card keeps some bottom space.
        VerticalSpacer(LocalAppSizes.current.default)
    }
}

// Formats the address as "street, zip city", skipping empty parts
private fun addressToString(address: VenueAdress?): String {
    // A null address gives an empty string, the same as an address whose fields are all blank
    // after trim.
    if (address == null) return ""
    val street1 = address.street1?.trim() ?: ""
    val zip = address.zip?.trim() ?: ""
    val city = address.city?.trim() ?: ""

    // Zip and city are joined with a space, then joined to the street with ", ", and empty parts
    // are filtered at both steps. For example, street " Main St ", zip null and city "Town" give
    // "Main St, Town", and street "" with zip "1010" and city "X" gives "1010 X" with no leading
    // comma.
    return listOf(street1, listOf(zip, city).filter { it.isNotEmpty() }.joinToString(" "))
        .filter { it.isNotEmpty() }.joinToString(", ")
}

/**
 * Row for the MOA layout, drawn as its own card with default side padding and small top padding so
 * stacked boxes stay apart. WalletCard's onClick passes the row text, and a null text makes the
 * click a no-op.
 */
@Composable
private fun VenueBox(
    iconEnum: IconResourceEnum,
    text: String?,
    contentColor: Color = LocalAppColorScheme.current.typo,
    onVenueInfoClicked: (String) -> Unit,
) {
    WalletCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppSizes.current.default)
            .padding(top = LocalAppSizes.current.small),
        onClick = {
            text?.let {
                onVenueInfoClicked(text)
            }
        }
    ) {
        Row(modifier = Modifier.padding(LocalAppSizes.current.default),
            verticalAlignment = Alignment.CenterVertically) {
            // A fixed 25dp icon, tinted with contentColor so it matches the label.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(iconEnum),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = contentColor
            )
            HorizontalSpacer(LocalAppSizes.current.default)
            // A null text leaves only the icon in the row.
            if (text != null) {
                WalletText(
                    text = text,
                    color = contentColor,
                    style = LocalAppTypography.current.bodyMedium,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
