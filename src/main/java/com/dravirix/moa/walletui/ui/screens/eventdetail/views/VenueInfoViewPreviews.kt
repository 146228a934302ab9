/*
 * Previews of the venue box for one fixed sample venue in three setups: the isMoa theme, the
 * default theme, and the default theme with a Media whose mediaGroup is null. Each preview builds
 * its VenueDetailModel inline, with venueId 0 and an empty street2. Each also passes a Venue built
 * from its defaults and a click handler that does nothing. Since only the theme or the media
 * changes from one preview to the next, any difference between them comes from that one setting.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.service.catalogcontent.models.catalog.Media
import com.dravirix.moa.service.catalogcontent.models.catalog.MediaGroup
import com.dravirix.moa.service.catalogcontent.models.catalog.MediaList
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueAdress
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.event.Venue
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

/**
 * All previews pass a null geoLocation and null info items, so only the name, address and, outside
 * MOA, the "all info" row render.
 */
@Preview(showBackground = false)
@Composable
private fun VenueInfoViewMoaPreview() {
    // This is the only preview in this file that switches the theme with isMoa = true.
    DynamicWalletAppTheme(isMoa = true) {
        // The mediaGroup holds a single MediaList with an empty src and no media entries. A media
        // group therefore exists, but it carries no usable image source.
        VenueInfoView(
            model = VenueDetailModel(
                venueId = 0,
                venueName = "Sample Arena",
                address = VenueAdress(
                    street1 = "Example Street 1",
                    street2 = "",
                    zip = "12345",
                    city = "Sampletown"
                ),
                geoLocation = null,
                transport = null,
                parking = null,
                barrierFree = null,
                media = Media(
                    mediaGroup = MediaGroup(
                        "",
                        listOf(
                            MediaList(
                                src = "",
                                media = emptyList()
                            )
                        )
                    )
                )
            ),
            venue = Venue(),
            onVenueInfoClicked = {},
        )
    }
}


/**
 * The model is the same as in the isMoa preview; only the theme differs.
 */
@Preview(showBackground = false, name="P24 Venue Box")
@Composable
private fun VenueInfoViewP24Preview() {
    // The theme is called with no arguments, so every option keeps its default.
    DynamicWalletAppTheme {
        VenueInfoView(
            model = VenueDetailModel(
                venueId = 0,
                venueName = "Sample Arena",
                address = VenueAdress(
                    street1 = "Example Street 1",
                    street2 = "",
                    zip = "12345",
                    city = "Sampletown"
                ),
                geoLocation = null,
                transport = null,
                parking = null,
                barrierFree = null,
                media = Media(
                    mediaGroup = MediaGroup(
                        "",
                        listOf(
                            MediaList(
                                src = "",
                                media = emptyList()
                            )
                        )
                    )
                )
            ),
            venue = Venue(),
            onVenueInfoClicked = {},
        )
    }
}


/**
 * This preview covers a Media with a null mediaGroup.
 */
@Preview(showBackground = false, name = "P24 Venue Box No Image")
@Composable
private fun VenueInfoView_No_Image_P24Preview() {
    // This preview uses the default theme, like the P24 preview above. The two therefore show the
    // box with and without a media group under the same theme.
    DynamicWalletAppTheme {
        // Apart from media, every field matches the other two previews.
        VenueInfoView(
            model = VenueDetailModel(
                venueId = 0,
                venueName = "Sample Arena",
                address = VenueAdress(
                    street1 = "Example Street 1",
                    street2 = "",
                    zip = "12345",
                    city = "Sampletown"
                ),
                geoLocation = null,
                transport = null,
                parking = null,
                barrierFree = null,
                media = Media(
                    mediaGroup = null
                )
            ),
            venue = Venue(),
            onVenueInfoClicked = {},
        )
    }
}
