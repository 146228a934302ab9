/*
 * Holds three composable lambdas that each render PosterWallLandscapeImage with the same fixed
 * image URL and an empty click handler, so the image can be drawn with no other input.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall

import androidx.compose.runtime.Composable

internal val landscapeImagePreview: @Composable () -> Unit = {
    PosterWallLandscapeImage(
        imageUrl = "https://example.com/image.jpg",
        onItemClick = {}
    )
}

/**
 * Clicking the image does nothing, since onItemClick is empty.
 */
@Suppress("ktlint")
internal val secondLandscapeImagePreview: @Composable () -> Unit = {
    PosterWallLandscapeImage(
        imageUrl = "https://example.com/image.jpg",
        onItemClick = {}
    )
}

/**
 * Passes the same arguments as the two lambdas above; editing one of them does not change the
 * others.
 */
@Suppress("ktlint")
internal val thirdLandscapeImagePreview: @Composable () -> Unit = {
    PosterWallLandscapeImage(
        imageUrl = "https://example.com/image.jpg",
        onItemClick = {}
    )
}
