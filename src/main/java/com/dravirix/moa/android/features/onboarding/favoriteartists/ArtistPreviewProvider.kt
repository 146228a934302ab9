package com.dravirix.moa.android.features.onboarding.favoriteartists

import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet

/**
 * Sample artists for the previews of the favourite-artists step; every third one is selected.
 */
object ArtistPreviewProvider {
    fun providePreviewArtists(): ImmutableSet<Artist> = List(12) { index ->
        Artist(
            id = ArtistId("artist_$index"),
            name = "Artist $index",
            imageUrl = "",
            isSelected = index % 3 == 0,
        )
    }.toImmutableSet()
}
