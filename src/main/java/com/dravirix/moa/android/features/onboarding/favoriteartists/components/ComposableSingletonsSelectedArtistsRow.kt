/*
 * Holds two shared composable lambdas for the selected-artists row: a close icon that fills its
 * container, and a preview of SelectedArtistsRow fed with sample data.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

import kotlinx.collections.immutable.toImmutableList

object `ComposableSingletons$SelectedArtistsRowKt` {
    internal val closeIcon: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            // A null content description marks the icon as decorative, so accessibility services
            // do not announce it; fillMaxSize makes it take whatever bounds its container gives.
            Icon(
                LocalIcons.current.action.close,
                null,
                Modifier.fillMaxSize()
            )
        }

    internal val selectedArtistsRowPreview: @androidx.compose.runtime.Composable () -> kotlin.Unit =
        @androidx.compose.runtime.Composable {
            val artistPreviewProvider: com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider =
                com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider
            // Only sample artists with isSelected true reach the row; if none are selected, the
            // row gets an empty list.
            val artists: kotlinx.collections.immutable.ImmutableList<com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist> =
                artistPreviewProvider.providePreviewArtists().filter { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist ->
                    artist.isSelected
                }.toImmutableList()
            // An empty set means no ArtistId is listed in the error set passed to the row.
            val error: kotlin.collections.Set<com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId> =
                kotlin.collections.emptySet()
            // The Artist callback has an empty body, so anything the row reports with an Artist
            // changes nothing here.
            SelectedArtistsRow(
                artists,
                error,
                { artist: com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist -> }
            )
        }
}
