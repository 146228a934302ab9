/*
 * Holds two shared composables that render RecommendedArtistsSkeletonGrid at full width, differing
 * only in the fixed height passed to it.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

object `ComposableSingletons$RecommendedArtistsSkeletonGridKt` {
    internal val compactSkeletonGridPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            // Width comes from the parent and height from
            // RecommendedArtistsSkeletonCompactPreviewHeight, applied in that order on the
            // modifier chain.
            RecommendedArtistsSkeletonGrid(
                Modifier.fillMaxWidth().height(RecommendedArtistsSkeletonCompactPreviewHeight)
            )
        }

    internal val skeletonGridPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            // Same chain as the compact lambda, but the height is
            // RecommendedArtistsSkeletonPreviewHeight.
            RecommendedArtistsSkeletonGrid(
                Modifier.fillMaxWidth().height(RecommendedArtistsSkeletonPreviewHeight)
            )
        }
}
