/*
 * Renders VenueInfoView with the venue and the venue detail model from PreviewHelper, padded by
 * the default app size. There are three variants, and each one is also offered wrapped in a
 * material3 Surface.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/** Preview content for VenueInfoView. */
internal object ComposableSingletonsVenueInfoView {
    val venueInfo: @Composable () -> Unit = {
        VenueInfoView(
            model = PreviewHelper.getVenueDetailModel(),
            venue = PreviewHelper.getVenue(),
            onVenueAction = {},
            modifier = Modifier.padding(localAppSizes.current.default)
        )
    }

    /**
     * Wraps venueInfo in a Surface so that it is drawn on the theme's surface background.
     */
    val venueInfoSurface: @Composable () -> Unit = {
        Surface { venueInfo() }
    }

    /**
     * The arguments are the same as in venueInfo and are only listed in a different order.
     */
    val venueInfoAlt: @Composable () -> Unit = {
        VenueInfoView(
            venue = PreviewHelper.getVenue(),
            model = PreviewHelper.getVenueDetailModel(),
            onVenueAction = {},
            modifier = Modifier.padding(localAppSizes.current.default)
        )
    }

    val venueInfoAltSurface: @Composable () -> Unit = {
        Surface { venueInfoAlt() }
    }

    /**
     * The detail model is copied with description set to null, which shows VenueInfoView for a
     * venue that has no description.
     */
    val venueInfoCopy: @Composable () -> Unit = {
        VenueInfoView(
            venue = PreviewHelper.getVenue(),
            model = PreviewHelper.getVenueDetailModel().copy(description = null),
            onVenueAction = {},
            modifier = Modifier.padding(localAppSizes.current.default)
        )
    }

    val venueInfoCopySurface: @Composable () -> Unit = {
        Surface { venueInfoCopy() }
    }
}
