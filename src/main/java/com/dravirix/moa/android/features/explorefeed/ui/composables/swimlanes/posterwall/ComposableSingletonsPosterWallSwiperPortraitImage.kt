/*
 * Holds one composable lambda that renders PosterWallSwiperPortraitImage with a fixed image URL
 * and an onClick that ignores clicks.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal val swiperPortraitImagePreview: @Composable () -> Unit = {
    PosterWallSwiperPortraitImage(
        imageUrl = "https://example.com/image.jpg",
        onClick = {}
    )
}
