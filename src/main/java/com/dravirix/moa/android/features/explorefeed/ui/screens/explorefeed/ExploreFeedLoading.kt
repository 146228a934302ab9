/*
 * Renders the explore feed's loading state inside ExploreFeedScaffold. By default it shows a
 * centred circular progress indicator over a vertical corporate gradient; when
 * useCircularProgressLoader is false it shows a shimmer skeleton of the feed instead.
 * ExploreFeedLoading resolves the device type, scaling and theme dimensions, then hands the scaled
 * sizes to ShimmerContent. ShimmerContent lays out banner placeholders (stacked on phones, side by
 * side on tablets), a title bar, a horizontal row of card placeholders and two swim group
 * skeletons. The preview and screenshot functions call the same composables with fixed inputs, and
 * the shimmer screenshots pass a black brush and base sizes instead of scaled ones.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.SwimGroupSkeleton
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ExploreFeedScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppForceEncoreColorScheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.android.features.explorefeed.util.posterWallSwiperHeight

/**
 * Preview of the default circular loader with a basket count of two and an online connection.
 */
@Preview
@Composable
private fun ExploreFeedLoadingPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      checkoutState = ExploreFeedCheckoutState(basketCount = 2),
      hasInternetConnection = true,
      onShowBasket = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingWithoutCheckoutPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      checkoutState = ExploreFeedCheckoutState(basketCount = 2),
      hasInternetConnection = true,
      onShowBasket = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      checkoutState = ExploreFeedCheckoutState(basketCount = 2),
      hasInternetConnection = true,
      onShowBasket = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedSecondPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      checkoutState = ExploreFeedCheckoutState(basketCount = 2),
      hasInternetConnection = true,
      onShowBasket = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedThirdPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      checkoutState = ExploreFeedCheckoutState(basketCount = 2),
      hasInternetConnection = true,
      onShowBasket = {},
    )
  }
}


/**
 * Width-to-height ratio of the banner placeholders, so a banner is 1.6 times wider than it is
 * tall.
 */
private const val BANNER_ASPECT = 1.6f

/**
 * Column count for the tablet banner grid, which also holds exactly two items.
 */
private const val GRID_CELLS = 2

/**
 * Width-to-height ratio of the card placeholders in the horizontal row, so each card is 0.8 times
 * as wide as it is tall.
 */
private const val SWIPER_ASPECT = 0.8f

/**
 * Used both by ExploreFeedLoading and by the screenshot functions below, so the spinner drawn in
 * both places has the same size and stroke.
 */
internal val circularProgressIndicatorSize = 60.dp
internal val circularProgressIndicatorStrokeWidth = 6.dp
private val textShimmerHeight = 28.dp

/**
 * Banner minimum height and title bar width before scaleDp applies the device scaling; the shimmer
 * screenshot functions pass them unscaled.
 */
private val BASE_BANNER_HEIGHT = 224.dp
private val BASE_LARGE_TEXT_WIDTH = 250.dp
/**
 * Lower and upper bounds handed to posterWallSwiperHeight for the card row height.
 */
private val SWIPER_HEIGHT_MIN = 180.dp
private val SWIPER_HEIGHT_MAX = 343.dp

/**
 * Both branches sit inside the same scaffold, so the basket, debug menu and connectivity handling
 * stay in place while loading. Only the content area switches between the spinner and the
 * skeleton.
 */
@Composable
fun ExploreFeedLoading(
    checkoutState: ExploreFeedCheckoutState,
    hasInternetConnection: Boolean,
    onShowBasket: () -> Unit,
    onShowDebugMenu: (() -> Unit)? = null,
    useCircularProgressLoader: Boolean = true,
) {
    val colorTokens = LocalColors.current
    // Keyed on the three gradient colours, so the brush is rebuilt only when one of those colour
    // tokens changes rather than on every recomposition.
    val gradient = remember(
        colorTokens.gradient.corporate.zero,
        colorTokens.gradient.corporate.fifty,
        colorTokens.gradient.corporate.hundred
    ) {
        // An infinite end offset makes Compose stretch the gradient over the full height of the
        // area it paints, giving a top-to-bottom blend with the middle colour at half height.
        Brush.linearGradient(
            0f to colorTokens.gradient.corporate.zero,
            0.50f to colorTokens.gradient.corporate.fifty,
            1f to colorTokens.gradient.corporate.hundred,
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )
    }

    // Scaled sizes are worked out here and passed in as plain values, so ShimmerContent needs no
    // device lookup and previews can feed it fixed or per-device sizes.
    val deviceType = rememberDeviceType()
    val scaling = scaleByDeviceType(deviceType)
    val padding = gridContentPadding(deviceType)
    val contentDimens = LocalDimens.current.container
    val bannerSpacing = contentDimens.gap.md
    val scaledBannerMinHeight = scaleDp(BASE_BANNER_HEIGHT, scaling)
    val scaledLargeTextWidth = scaleDp(BASE_LARGE_TEXT_WIDTH, scaling)

    ExploreFeedScaffold(
        state = checkoutState,
        onShowBasket = onShowBasket,
        onShowDebugMenu = onShowDebugMenu,
        hasInternetConnection = hasInternetConnection
    ) { innerPadding ->
        if (useCircularProgressLoader) {
            // The box fills the whole scaffold content and paints the gradient behind the centred
            // spinner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gradient),
                contentAlignment = Alignment.Center
            ) {
                // A fixed colour rather than a theme token, so the spinner looks the same under
                // every colour scheme.
                CircularProgressIndicator(
                    modifier = Modifier.size(circularProgressIndicatorSize),
                    color = Color(0xFFFABB00),
                    strokeWidth = circularProgressIndicatorStrokeWidth
                )
            }
        } else {
            // The forced colour scheme also governs the border colour that ShimmerContent reads
            // from LocalColors.
            EDSAppForceEncoreColorScheme {
                ShimmerContent(
                    gradient,
                    innerPadding,
                    deviceType,
                    padding,
                    bannerSpacing,
                    scaledBannerMinHeight,
                    scaledLargeTextWidth
                )
            }
        }
    }
}

/**
 * Shimmer skeleton of the feed built as one LazyColumn: a first item holding the banners, a title
 * bar and a horizontal card row, followed by two swim group skeletons. All sizes arrive prescaled
 * from the caller; only the card row height is derived here.
 */
@Composable
private fun ShimmerContent(
    gradient: Brush,
    innerPadding: PaddingValues,
    deviceType: DeviceType,
    padding: Dp,
    bannerSpacing: Dp,
    scaledBannerMinHeight: Dp,
    scaledLargeTextWidth: Dp,
) {
    // Border shape, width and colour are read once and shared by every placeholder, so all
    // outlines match.
    val borderShape = RoundedCornerShape(LocalDimens.current.container.radius.md)
    val borderThickness = LocalDimens.current.container.border.xs
    val borderColor = LocalColors.current.container.border.tertiary

    // Card height comes from posterWallSwiperHeight given the 180 dp and 343 dp bounds; each
    // card's width then follows from SWIPER_ASPECT.
    val scaledSwiperHeight = posterWallSwiperHeight(SWIPER_HEIGHT_MIN, SWIPER_HEIGHT_MAX)

    // Only the top inset from the scaffold is applied, so the skeleton starts below the top bar.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradient)
            .padding(top = innerPadding.calculateTopPadding())
    ) {

        item {
            // BoxWithConstraints exposes the width left after the horizontal padding, and both
            // banner sizes are derived from it.
            BoxWithConstraints(modifier = Modifier.padding(horizontal = padding)) {
                val bannerSize = maxWidth / BANNER_ASPECT
                // Two columns share the width minus one gap. With 360 dp available and a 16 dp
                // gap, each column gets (360 - 16) / 2 = 172 dp and a height of 172 / 1.6 = 107.5
                // dp, while a phone banner would be 360 / 1.6 = 225 dp tall.
                val gridSize = ((maxWidth - bannerSpacing) / 2) / BANNER_ASPECT
                when (deviceType) {
                    // Tablets show both banners side by side in a single row of height gridSize;
                    // every other device type falls through to the stacked column.
                    DeviceType.Tablet, DeviceType.LargeTablet -> {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(GRID_CELLS),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(gridSize),
                            horizontalArrangement = Arrangement.spacedBy(bannerSpacing),
                        ) {
                            // Each cell keeps the 1.6 ratio but is held to at least
                            // scaledBannerMinHeight.
                            items(2) {
                                BoxShimmerShape(
                                    modifier = Modifier
                                        .aspectRatio(BANNER_ASPECT)
                                        .heightIn(min = scaledBannerMinHeight)
                                        .fillMaxWidth()
                                        .border(
                                            width = borderThickness,
                                            color = borderColor,
                                            shape = borderShape
                                        ),
                                    shape = borderShape
                                )
                            }
                        }
                    }

                    else -> {
                        // Phones stack two full-width banners, each bannerSize tall, separated by
                        // bannerSpacing.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            BoxShimmerShape(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(bannerSize)
                                    .border(
                                        width = borderThickness,
                                        color = borderColor,
                                        shape = borderShape
                                    ),
                                shape = borderShape
                            )

                            VerticalSpacer(bannerSpacing)

                            BoxShimmerShape(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(bannerSize)
                                    .border(
                                        width = borderThickness,
                                        color = borderColor,
                                        shape = borderShape
                                    ),
                                shape = borderShape
                            )
                        }
                    }
                }
            }

            // Larger gap before the pill that stands in for a section title.
            VerticalSpacer(LocalDimens.current.container.gap.xxl)

            // Pill-shaped bar standing in for a line of title text, sized by the scaled width and
            // a fixed 28 dp height.
            BoxShimmerShape(
                modifier = Modifier
                    .width(scaledLargeTextWidth)
                    .height(textShimmerHeight)
                    .padding(start = padding),
                shape = LocalShapes.current.full
            )

            VerticalSpacer(bannerSpacing)

            // Content padding rather than modifier padding lets cards scroll into the side margins
            // while the first card still lines up with the banners.
            LazyRow(
                contentPadding = PaddingValues(horizontal = padding),
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)
            ) {
                // Ten cards make the row wider than the screen, so the placeholder reads as a
                // scrollable lane.
                items(10) {
                    BoxShimmerShape(
                        modifier = Modifier
                            .height(scaledSwiperHeight)
                            .aspectRatio(SWIPER_ASPECT)
                            .border(
                                width = borderThickness,
                                color = borderColor,
                                shape = borderShape
                            ),
                        shape = borderShape
                    )
                }
            }

            VerticalSpacer(LocalDimens.current.container.padding.lg)
        }

        // Two skeleton swim groups follow the first item, each trailed by a large gap.
        items(2) {
            SwimGroupSkeleton()
            VerticalSpacer(LocalDimens.current.container.padding.xxl)
        }
    }
}

/**
 * Screenshot of the bare spinner at its real size and colour under a forced colour scheme, without
 * the scaffold or gradient.
 */
@ScreenshotTest
@Composable
fun Preview_CircularProgressIndicator_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(circularProgressIndicatorSize).align(Alignment.Center),
                color = Color(0xFFFABB00),
                strokeWidth = circularProgressIndicatorStrokeWidth
            )
        }
    }
}

/**
 * The same spinner rendered under the second forced colour scheme.
 */
@ScreenshotTest
@Composable
fun Preview_CircularProgressIndicator_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(circularProgressIndicatorSize).align(Alignment.Center),
                color = Color(0xFFFABB00),
                strokeWidth = circularProgressIndicatorStrokeWidth
            )
        }
    }
}

/**
 * Screenshot of the shimmer on a black background, using the phone layout and a fixed 8 dp top
 * inset.
 */
@ScreenshotTest
@Composable
fun Preview_Shimmer_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        // This uses the phone layout with unscaled base sizes, which matches scaling for phones
        // only if scaleDp leaves phone sizes unchanged.
        ShimmerContent(
            SolidColor(Color.Black),
            PaddingValues(8.dp),
            DeviceType.Phone,
            gridContentPadding(DeviceType.Phone),
            bannerSpacing = LocalDimens.current.container.gap.md,
            scaledBannerMinHeight = BASE_BANNER_HEIGHT,
            scaledLargeTextWidth = BASE_LARGE_TEXT_WIDTH
        )
    }
}

/**
 * The same shimmer under the second forced colour scheme, also with unscaled base sizes.
 */
@ScreenshotTest
@Composable
fun Preview_Shimmer_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        ShimmerContent(
            SolidColor(Color.Black),
            PaddingValues(8.dp),
            DeviceType.Phone,
            gridContentPadding(DeviceType.Phone),
            bannerSpacing = LocalDimens.current.container.gap.md,
            scaledBannerMinHeight = BASE_BANNER_HEIGHT,
            scaledLargeTextWidth = BASE_LARGE_TEXT_WIDTH
        )
    }
}

/**
 * Sizes are scaled per device type exactly as ExploreFeedLoading does. Tablet entries therefore
 * show the two-column banner row, and the other entries show stacked banners.
 */
@Composable
fun Preview_Shimmer_ScreenSizes() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        // One rendering per device type, one below the other.
        Column { DeviceType.entries.forEach { deviceType ->
            val scaling = scaleByDeviceType(deviceType)
            ShimmerContent(
                SolidColor(Color.Black),
                PaddingValues(8.dp),
                deviceType,
                gridContentPadding(deviceType),
                bannerSpacing = LocalDimens.current.container.gap.md,
                scaledBannerMinHeight = scaleDp(BASE_BANNER_HEIGHT, scaling),
                scaledLargeTextWidth = scaleDp(BASE_LARGE_TEXT_WIDTH, scaling)
            )
        } }
    }
}
