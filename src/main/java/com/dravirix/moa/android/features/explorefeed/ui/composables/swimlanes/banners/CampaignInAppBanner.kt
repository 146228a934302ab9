/*
 * Draws a campaign banner image inside a centred outer box, sized by device type and orientation,
 * with a shimmer shown while the image loads. The image loader's callbacks set a loading flag that
 * decides whether the shimmer is composed. A composite key rebuilds the image whenever the URL or
 * reload key changes.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import com.dravirix.moa.android.core.ui.composables.helpers.isLandscape
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * Width-to-height ratio of the banner; a 1000 px wide banner is about 399 px tall.
 */
private const val ASPECT_RATIO = 2.5034964f

/**
 * Share of the available width used on tablets in landscape; e.g. 1000 px available gives a 600 px
 * banner, centred by the outer box.
 */
private const val LANDSCAPE_FRACTION = 0.6f

/**
 * Full-width clickable campaign banner image with a shimmer shown while the image loads.
 * On tablets in landscape the banner only takes [LANDSCAPE_FRACTION] of the width.
 */
@Composable
fun CampaignInAppBanner(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onClick: () -> Unit,
    imageReloadKey: Int = 0
) {
    val deviceType = rememberDeviceType()
    val isLandscape = isLandscape()

    // Every device type other than the two tablet types fills the width in either orientation.
    val fillMaxWidth =
        when (deviceType) {
            DeviceType.LargeTablet, DeviceType.Tablet -> if (isLandscape) LANDSCAPE_FRACTION else 1f
            else -> 1f
        }
    // Only used in portrait; landscape replaces it with the xxs page padding token.
    val padding = swimgroupPadding(deviceType)
    // Not keyed on the URL, so it persists across image changes; the onLoading callback sets it
    // back to true.
    val isLoading = remember { mutableStateOf(true) }

    Box(
        modifier = modifier.padding(horizontal = if (isLandscape) LocalDimens.current.page.padding.xxs else padding).fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(fillMaxWidth)
                    .aspectRatio(ASPECT_RATIO)
                    .clip(LocalShapes.current.lg)
                    .clickable(onClick = onClick)
                    .addExploreFeedSemantics(ExploreFeedSwimGroupLayoutType.LIGHT,"CAMPAIGN_INAPP_BANNER"),
            contentAlignment = Alignment.TopStart,
        ) {
            // Composed before the image, so the image draws over it; errors clear it just as
            // successes do.
            if (isLoading.value) {
                BoxShimmerShape(Modifier.matchParentSize())
            }
            // Changing either part, e.g. imageReloadKey from 0 to 1 with the same URL, turns
            // "0-url" into "1-url" and recreates the image so it loads again.
            key("$imageReloadKey-$imageUrl") {
                DravirixAsyncImage(
                    url = imageUrl,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                    placeholder = R.drawable.img_fallback_square,
                    onLoading = { isLoading.value = true },
                    onSuccess = { isLoading.value = false },
                    onError = { isLoading.value = false },
                )
            }
        }
    }
}

@ScreenshotTest
@Composable
fun Banner_Preview() {
    EDSAppTheme {
        // Uses the default reload key 0 and a click handler that does nothing.
        CampaignInAppBanner(
            imageUrl = "https://example.com/banner.jpg",
            onClick = {},
        )
    }
}
