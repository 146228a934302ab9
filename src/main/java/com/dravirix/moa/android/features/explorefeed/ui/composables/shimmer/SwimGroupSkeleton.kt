/*
 * Draws a loading placeholder for a card group: a header row with two shimmer bars and a chevron
 * button, then a two-row horizontal grid of fifteen shimmer cards. The device type is read once
 * and drives the scale factor, the card padding and the side padding, so all of them change
 * together on each device type. Most sizes are base dp values passed through scaleDp with that
 * factor, while gaps, radii, colours and shapes come from theme tokens.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding

/**
 * Used both as the grid's fixed row count and in the grid height sum, so changing it here keeps
 * the two in step.
 */
private const val GRID_ROWS = 2

/**
 * Only feeds the grid height sum; the cards are never given this height and size to their content.
 */
private val baseCardHeightS = 158.dp

private val baseImageSize = 114.dp

/**
 * Passed to the button as is, not through scaleDp, so the button keeps the same size on every
 * device type.
 */
private val baseButtonSize = 36.dp

private val baseLargeTextWidth = 180.dp
private val baseLargeTextHeight = 28.dp
private val baseSmallTextWidth = 60.dp
private val baseSmallTextHeight = 14.dp

/**
 * Same base value as baseImageSize, so each card's label bar is as wide as its image.
 */
private val baseCardTextWidth = 114.dp
private val baseCardTextHeight = 20.dp

@Composable
fun SwimGroupSkeleton() {
    // Computed once and shared, so the scale, the card padding and the side padding all agree on
    // one device type.
    val deviceType = rememberDeviceType()
    val scale = scaleByDeviceType(deviceType)

    val cardPadding = edsAppCardPadding(deviceType)
    val horizontalPadding = gridContentPadding(deviceType)
    val cardShape = RoundedCornerShape(LocalDimens.current.container.radius.md)

    val cardHeight = scaleDp(baseCardHeightS, scale)
    val imageSize = scaleDp(baseImageSize, scale)

    val largeBarWidth = scaleDp(baseLargeTextWidth, scale)
    val smallBarWidth = scaleDp(baseSmallTextWidth, scale)
    val smallBarHeight = scaleDp(baseSmallTextHeight, scale)

    val mediumBarWidth = scaleDp(baseCardTextWidth, scale)
    val mediumBarHeight = scaleDp(baseCardTextHeight, scale)

    // All card rows plus the gaps between them
    val gridHeight = (cardHeight * GRID_ROWS) + (cardPadding * (GRID_ROWS - 1))

    // Outer gaps come from spacedBy, so each child, the spacer included, is separated by gap.md.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Adds gap.xxs above the header on top of nothing, then spacedBy adds gap.md below it.
        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // SpaceBetween pushes the title bars to the start and the button to the end of the padded
        // row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Same top padding as the button below, so the bars and the button line up at the top.
            Column(
                modifier = Modifier.padding(top = LocalDimens.current.container.gap.xxs),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
            ) {
                BoxShimmerShape(
                    modifier = Modifier
                        .width(largeBarWidth)
                        .height(scaleDp(baseLargeTextHeight, scale)),
                    shape = LocalShapes.current.full,
                )

                BoxShimmerShape(
                    modifier = Modifier
                        .width(smallBarWidth)
                        .height(smallBarHeight),
                    shape = LocalShapes.current.full,
                )
            }

            // onClick does nothing, so tapping the chevron in the placeholder has no effect.
            EDSAppMonoIconButton(
                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                icon = painterResource(id = R.drawable.ic_chevron_forward),
                modifier = Modifier.padding(top = LocalDimens.current.container.gap.xxs),
                onClick = {},
                size = baseButtonSize,
            )
        }

        // The height holds exactly two card rows and one gap; with scale 1 and a cardPadding of
        // 12dp it is 158*2 + 12 = 328dp, and each fixed row gets (328 - 12)/2 = 158dp.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(GRID_ROWS),
            modifier = Modifier
                .fillMaxWidth()
                .height(gridHeight),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(cardPadding),
            verticalArrangement = Arrangement.spacedBy(cardPadding),
            userScrollEnabled = false,
        ) {
            // A horizontal grid fills each column top to bottom, so 15 items make 8 columns, with
            // one card in the last.
            items(15) {
                // Background and border come before padding, so the padding sits inside the drawn
                // border and spaces the content from it.
                Column(
                    modifier = Modifier
                        .background(
                            color = LocalColors.current.container.background.primary,
                            shape = cardShape,
                        ).border(
                            width = LocalDimens.current.container.border.xs,
                            color = LocalColors.current.container.border.tertiary,
                            shape = cardShape,
                        ).padding(cardPadding),
                    verticalArrangement = Arrangement.spacedBy(cardPadding, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Square image placeholder with a smaller corner radius than the card itself.
                    BoxShimmerShape(
                        modifier = Modifier.size(imageSize),
                        shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
                    )

                    BoxShimmerShape(
                        modifier = Modifier
                            .width(mediumBarWidth)
                            .height(mediumBarHeight),
                        shape = LocalShapes.current.full,
                    )
                }
            }
        }
    }
}

@ScreenshotTest
@Composable
fun SwimGroupSkeletonPreview() {
    // The skeleton reads LocalDimens, LocalColors and LocalShapes, so the preview renders it
    // inside the app theme.
    EDSAppTheme {
        // Rendered with no extra parameters, so it shows the skeleton for whatever device type the
        // preview environment reports.
        SwimGroupSkeleton()
    }
}

/**
 * Renders the same themed skeleton as the preview above.
 */
@Composable
fun SwimGroupSkeletonPreview_ScreenSizes() {
    EDSAppTheme {
        SwimGroupSkeleton()
    }
}
