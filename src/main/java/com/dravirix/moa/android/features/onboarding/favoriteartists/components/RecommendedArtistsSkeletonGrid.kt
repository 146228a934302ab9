/*
 * Shows a loading placeholder for recommended artists as a fixed set of skeleton cards in wrapping
 * rows. It reads the measured width, converts the dimension tokens and card sizes to whole pixels,
 * and picks a column count and an equal card width from them. All of this runs inside the density
 * scope.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

private const val RECOMMENDED_ARTISTS_SKELETON_COUNT = 6
/**
 * The number of gaps in a row is one less than its number of cards.
 */
private const val SPACING_SLOT_OFFSET = 1
internal val RecommendedArtistsSkeletonPreviewHeight = 360.dp
internal val RecommendedArtistsSkeletonCompactPreviewHeight = 220.dp

/**
 * Loading state for the recommended artists. Uses the same padding and card sizing math as the
 * artists grid, showing a fixed number of skeleton cards.
 */
@Composable
fun RecommendedArtistsSkeletonGrid(modifier: Modifier = Modifier) {
    val horizontalPadding = LocalDimens.current.container.padding.md
    val verticalSpacing = LocalDimens.current.container.gap.xs

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The density scope lets the code switch between dp and px here and convert back at the
        // end.
        with(LocalDensity.current) {
            val containerWidthPx = maxWidth.roundToPx()
            val horizontalPaddingPx = horizontalPadding.roundToPx()
            val cardSizePx = FavorableArtistCardSize.roundToPx()
            val minCardWidthPx = MinArtistCardWidth.roundToPx()

            // At least three columns, more if the width allows full-size cards
            val columnCount =
                maxOf(
                    3,
                    maxOf(1, (containerWidthPx + horizontalPaddingPx) / (cardSizePx + horizontalPaddingPx)),
                )
            // With 3 columns the two gaps take 32px, so (360-32)/3 gives 109px per card. Integer
            // division drops the leftover pixel. If the minimum width wins, the cards no longer
            // fit and FlowRow wraps them onto extra rows.
            val computedCardWidthPx =
                ((containerWidthPx - horizontalPaddingPx * (columnCount - SPACING_SLOT_OFFSET)) / columnCount)
                    .coerceAtLeast(minCardWidthPx)
            val cardWidth = computedCardWidthPx.toDp()

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            ) {
                repeat(RECOMMENDED_ARTISTS_SKELETON_COUNT) {
                    ArtistSkeletonCard(modifier = Modifier.width(cardWidth))
                }
            }
        }
    }
}

/**
 * The two previews differ only in their fixed height, so the same grid can be seen in a tall and a
 * compact box.
 */
@Preview
@Composable
private fun Preview_RecommendedArtistsSkeletonGrid() {
    EDSAppTheme {
        RecommendedArtistsSkeletonGrid(modifier = Modifier.height(RecommendedArtistsSkeletonPreviewHeight))
    }
}

@Preview
@Composable
private fun Preview_RecommendedArtistsSkeletonGrid_Compact() {
    EDSAppTheme {
        RecommendedArtistsSkeletonGrid(modifier = Modifier.height(RecommendedArtistsSkeletonCompactPreviewHeight))
    }
}
