/*
 * Holds one shared composable that shows a single ArtistSkeletonCard sized to
 * favorableArtistCardSize, with no other input or state.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier

object `ComposableSingletons$RecommendedArtistsSkeletonKt` {
    internal val artistSkeletonCardPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            ArtistSkeletonCard(Modifier.size(favorableArtistCardSize))
        }
}
