/*
 * Holds shared composable lambdas that render the artist grids with sample data from
 * ArtistPreviewProvider. Each lambda fetches the sample artists, converts them to the
 * ImmutableList the grid composables take, and passes them on with a callback that ignores its
 * Artist and a full-width modifier. The lambdas share no state and need no call order; each reads
 * the provider again whenever it runs.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.toImmutableList

/**
 * Because this is an object, each val below is created once, on first access to the object, and
 * every later read returns that same lambda instance.
 */
object `ComposableSingletons$ArtistsGridKt` {
    internal val artistGridFlowPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            // The provider is read inside the lambda, so the list is built again on each run
            // rather than stored in the object.
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider.providePreviewArtists()
                    .toImmutableList()
            // Arguments are positional (list, then Artist callback, then modifier), so reordering
            // ArtistGridFlow's parameters would break this call.
            ArtistGridFlow(
                artists,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> },
                Modifier.fillMaxWidth()
            )
        }

    internal val artistsGridPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider.providePreviewArtists()
                    .toImmutableList()
            ArtistsGrid(
                artists,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> },
                Modifier.fillMaxWidth()
            )
        }

    /**
     * Builds the same content as artistGridFlowPreview: same sample list, same empty callback,
     * same full-width modifier.
     */
    internal val secondArtistGridFlowPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider.providePreviewArtists()
                    .toImmutableList()
            ArtistGridFlow(
                artists,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> },
                Modifier.fillMaxWidth()
            )
        }

    /**
     * Inputs match artistsGridPreview, so both render identically.
     */
    internal val secondArtistsGridPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider.providePreviewArtists()
                    .toImmutableList()
            ArtistsGrid(
                artists,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> },
                Modifier.fillMaxWidth()
            )
        }

    /**
     * A third ArtistsGrid lambda with inputs equal to artistsGridPreview and
     * secondArtistsGridPreview.
     */
    internal val thirdArtistsGridPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider.providePreviewArtists()
                    .toImmutableList()
            ArtistsGrid(
                artists,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> },
                Modifier.fillMaxWidth()
            )
        }
}
