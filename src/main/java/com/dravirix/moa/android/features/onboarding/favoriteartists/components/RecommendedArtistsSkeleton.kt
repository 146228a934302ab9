/*
 * Draws a skeleton artist card: a rounded, themed column holding a square BoxShimmerShape above a
 * full-width bar-shaped one. Fixed sizes come from the two file-level constants, while colors,
 * radii, padding and gaps are read from theme composition locals, so the preview wraps the card in
 * EDSAppTheme to supply them.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Side of the square image placeholder, fixed here rather than taken from theme dimensions.
 */
private val SkeletonCardImageSize = 80.dp
private val SkeletonCardTextHeight = 16.dp

@Composable
internal fun ArtistSkeletonCard(modifier: Modifier = Modifier) {
    // Background and clip use the same md radius before padding is applied, so the padding sits
    // inside the colored, rounded area and children are cropped at its corners.
    Column(
        modifier =
            modifier
                .background(
                    color = LocalColors.current.container.background.secondary,
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.md),
                ).clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                .padding(LocalDimens.current.container.padding.xs),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxShimmerShape(
            modifier = Modifier.size(SkeletonCardImageSize),
            shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
        )
        // The text bar fills the width left after xs padding and uses the theme's full shape
        // instead of the sm radius.
        BoxShimmerShape(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(SkeletonCardTextHeight),
            shape = LocalShapes.current.full,
        )
    }
}

/**
 * Renders the card inside the app theme for screenshot testing.
 */
@ScreenshotTest
@Composable
fun ArtistSkeletonCardPreview() {
    EDSAppTheme {
        ArtistSkeletonCard()
    }
}
