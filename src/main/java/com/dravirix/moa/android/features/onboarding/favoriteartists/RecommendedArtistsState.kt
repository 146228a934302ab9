package com.dravirix.moa.android.features.onboarding.favoriteartists

import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist

/**
 * What the recommended-artists section shows: a skeleton while loading, the artists, or the
 * empty state with its retry button.
 */
sealed interface RecommendedArtistsState {
    data object Loading : RecommendedArtistsState

    data class Data(val artists: Set<Artist>) : RecommendedArtistsState

    data object Empty : RecommendedArtistsState

    companion object {
        /** Loading wins over any artists already held. */
        fun from(isLoading: Boolean, artists: Set<Artist>): RecommendedArtistsState = when {
            isLoading -> Loading
            artists.isNotEmpty() -> Data(artists)
            else -> Empty
        }
    }
}
