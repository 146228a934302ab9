/*
 * Renders a tappable sponsor banner: a full-width image loaded from the banner's image URL, with a
 * fixed-height accent-gradient strip below it. A tap anywhere on the column reports the sponsors
 * tracking event through the caller's callback. It then opens the banner's target URL in a browser
 * if one is set.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.MicoColors
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.dravirix.moa.walletui.utilp24only.info.BannerData

/**
 * Holds no state of its own; the caller supplies the banner data and the sink for tracking events.
 */
@Composable
internal fun SponsorsView(
    sponsorData: BannerData,
    onTrackEvent: (TrackingEventKey) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because the click lambda runs outside it, and opening
    // the browser needs a context.
    val context = LocalContext.current
    val colorScheme = LocalAppColorScheme.current
    Column(
        modifier = modifier
            .background(colorScheme.foreground)
            .clickable {
                // The event is sent before the URL is checked, so taps are tracked even when the
                // banner has no target URL.
                onTrackEvent(WalletTrackingEventKey.SPONSORS)
                // When targetUrl is null, a tap does nothing beyond the tracking call.
                sponsorData.targetUrl?.let { openBrowserWithUrl(context, it, true) }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FillWidth scales the image to the column's width, so its height follows the image's
        // aspect ratio.
        WalletAsyncImage(
            imageUrlValue = sponsorData.imgUrl,
            contentDescription = rememberLocalizedTextRes(WalletTextRes.a11y_banner_hint_partners),
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth)
        // The strip is 52 dp tall and uses Compose's default linear gradient direction, which runs
        // diagonally from the top-left (accent 700) to the bottom-right (accent 600).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            MicoColors.mc_Colors_Accent_700_interaction,
                            MicoColors.mc_Colors_Accent_600_interaction
                        )
                    )
                )
                .height(52.dp)
                .navigationBarEdgeToEdge())
    }

}

//------------------------------- Previews --------------------------------//

@Composable
fun SponsorsViewPreview() {
    DynamicWalletAppTheme {
    }
}
