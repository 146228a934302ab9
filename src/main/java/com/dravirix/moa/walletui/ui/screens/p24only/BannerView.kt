/*
 * Shows a tappable promotional banner image that opens its target link in a browser, and a themed
 * preview of it. BannerView draws only when the banner has a target URL. A tap logs the URL,
 * reports the caller's tracking key through onTrackEvent and then opens the link. The caller
 * supplies the accessibility text resource, which is localized for the image description.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.dravirix.moa.walletui.utilp24only.info.BannerData

/**
 * Log tag used only for the debug message written on each banner tap.
 */
private const val TAG = "BannerView"

@Composable
fun BannerView(
    bannerData: BannerData,
    onTrackEvent: (TrackingEventKey) -> Unit,
    trackingEventKey: TrackingEventKey,
    a11TextResourceEnum: WalletTextRes,
    modifier: Modifier = Modifier,
) {
    val ctx: Context = LocalContext.current
    // A banner without a target URL emits nothing, so the caller's modifier, including any size or
    // padding, takes no space in the layout.
    if (bannerData.targetUrl != null) {
        val shape = LocalAppShapes.current.medium
        // The clip comes before clickable so that the press indication is drawn inside the rounded
        // medium shape.
        Column(
            modifier = modifier
                .clip(shape = shape)
                .clickable {
                    Log.d(TAG, "onClick ${bannerData.targetUrl}")
                    // The tracking key comes from the caller, so one view can report different
                    // banner campaigns.
                    onTrackEvent(trackingEventKey)
                    ctx.openBrowserWithUrl(bannerData.targetUrl, true)
                },
        ) {
            // FillWidth stretches the image to the full column width and lets its height follow
            // the image's aspect ratio.
            WalletAsyncImage(
                imageUrlValue = bannerData.imgUrl,
                contentDescription = rememberLocalizedTextRes(a11TextResourceEnum),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

@LightDarkPreviews
@Composable
fun BannerViewPreview() {
    val data =
        BannerData(
            "https://images.example/teaser/hero/banner-2x1.jpg",
            "http://www.google.de",
            null,
        )

    // Wrapping the preview in the app theme gives BannerView its shape and the preview padding its
    // size from the theme.
    DynamicWalletAppTheme {
        BannerView(
            bannerData = data,
            onTrackEvent = {},
            trackingEventKey = WalletTrackingEventKey.BANNER_PARIS_2024,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default),
            a11TextResourceEnum = WalletTextRes.a11y_banner_hint_games_app,
        )
    }
}
