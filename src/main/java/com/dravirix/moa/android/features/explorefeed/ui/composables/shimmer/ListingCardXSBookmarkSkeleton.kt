/*
 * Draws a loading placeholder for a compact bookmark listing card: a rounded, bordered box holding
 * a square shimmer block beside a column of three pill-shaped shimmer bars. Every size comes from
 * a fixed base dp value passed through scaleDp with one factor chosen for the current device type.
 * The gaps are theme padding tokens picked per device type. Four preview functions render the same
 * skeleton under the default theme and two forced color schemes, and three of them are tagged for
 * screenshot tests.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * Weight lets the bar column take all row width left after the square block and the gap.
 */
private const val BASE_WEIGHT = 1f
/**
 * Serves as both the block's side and the column's height, so the bars are centred against a
 * column exactly as tall as the block.
 */
private val BaseCardContentSize = 80.dp

/**
 * Bar widths shrink from the first bar to the third; the second and third bars share Shimmer2H as
 * their height.
 */
private val Shimmer1W = 180.dp
private val Shimmer2W = 90.dp
private val Shimmer3W = 45.dp
private val Shimmer1H = 16.dp
private val Shimmer2H = 14.dp

@Composable
fun ListingCardXSBookmarkSkeleton() {
    val deviceType = rememberDeviceType()
    val shapes = LocalShapes.current.sm
    val space = LocalDimens.current

    val radiusShape = RoundedCornerShape(space.container.radius.md)

    // Horizontal gap between block and column; any device type other than LargeTablet or Tablet
    // falls back to xxs.
    val spaceSizeSKItem = when (deviceType) {
        DeviceType.LargeTablet -> space.container.padding.sm
        DeviceType.Tablet -> space.container.padding.xs
        else -> space.container.padding.xxs
    }

    // Vertical gap between bars, one token step below the horizontal gap on Tablet (xxs vs xs) and
    // elsewhere (xxxs vs xxs); only LargeTablet uses sm for both.
    val spaceSizeSKItem2 = when (deviceType) {
        DeviceType.LargeTablet -> space.container.padding.sm
        DeviceType.Tablet -> space.container.padding.xxs
        else -> space.container.padding.xxxs
    }

    // This single factor feeds every scaleDp call below, so block and bars are scaled together.
    val scale = scaleByDeviceType(deviceType)

    val contentSize = scaleDp(BaseCardContentSize, scale)
    // Same base and factor as contentSize, so the column height always equals the block side.
    val contentHeight = scaleDp(BaseCardContentSize, scale)

    val shimmer1Width = scaleDp(Shimmer1W, scale)
    val shimmer2Width = scaleDp(Shimmer2W, scale)
    val shimmer3Width = scaleDp(Shimmer3W, scale)

    val shimmer1Height = scaleDp(Shimmer1H, scale)
    val shimmer2Height = scaleDp(Shimmer2H, scale)

    // Background and border both take radiusShape, and the clip keeps children inside the rounded
    // corners; padding comes last so content is inset within the border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.container.background.primary, shape = radiusShape)
            .clip(radiusShape)
            .border(
                width = space.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = radiusShape
            )
            .padding(space.container.padding.xxs)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spaceSizeSKItem, alignment = Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Square shimmer block of side contentSize, clipped to the small shape token.
            BoxShimmerShape(
                modifier = Modifier
                    .size(contentSize)
                    .clip(shapes)
            )

            // spacedBy with CenterVertically packs the three bars with fixed gaps and centres the
            // group within contentHeight.
            Column(
                modifier = Modifier
                    .weight(BASE_WEIGHT)
                    .height(contentHeight),
                verticalArrangement = Arrangement.spacedBy(
                    spaceSizeSKItem2,
                    alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // The full shape token gives each bar rounded pill ends.
                BoxShimmerShape(
                    modifier = Modifier.width(shimmer1Width).height(shimmer1Height),
                    shape = LocalShapes.current.full
                )

                BoxShimmerShape(
                    modifier = Modifier.width(shimmer2Width).height(shimmer2Height),
                    shape = LocalShapes.current.full
                )

                BoxShimmerShape(
                    modifier = Modifier.width(shimmer3Width).height(shimmer2Height),
                    shape = LocalShapes.current.full
                )
            }
        }
    }
}

@ScreenshotTest
@Preview(name = "Light")
@Composable
fun CardXSBookmark_Preview() {
    // Default theme with no forced color scheme.
    EDSAppTheme {
        ListingCardXSBookmarkSkeleton()
    }
}

@ScreenshotTest
@Preview(name = "Encore Dravirix")
@Composable
fun CardXSBookmark_Preview_DravirixEncore() {
    // Forces the dravirixEncore color scheme so its container background and border colors are
    // rendered.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        ListingCardXSBookmarkSkeleton()
    }
}

@ScreenshotTest
@Preview(name = "Encore Fnac")
@Composable
fun CardXSBookmark_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        ListingCardXSBookmarkSkeleton()
    }
}

/**
 * Not tagged for screenshot tests, and renders with a preview background.
 */
@Preview(name = "Dark", showBackground = true)
@Composable
fun CardXSBookmark_Preview_MediumTablet() {
    EDSAppTheme {
        ListingCardXSBookmarkSkeleton()
    }
}
