/*
 * Holds the favorite artists state as one immutable value. Every field has a default, so
 * FavoriteArtistsState() is the empty, idle starting state. Changes are made with copy, and the
 * kotlinx immutable collections cannot be changed in place.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists

import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * artists and previousSelectedArtistIds are sets, so duplicates collapse. searchArtists and
 * selectedArtists are ordered lists that may hold repeats.
 */
data class FavoriteArtistsState(
    val artists: ImmutableSet<Artist> = persistentSetOf(),
    val searchArtists: ImmutableList<Artist> = persistentListOf(),
    val selectedArtists: ImmutableList<Artist> = persistentListOf(),
    val previousSelectedArtistIds: ImmutableSet<ArtistId> = persistentSetOf(),
    val isContinueEnabled: Boolean = false,
    val isSubmitting: Boolean = false,
    val shouldContinue: Boolean = false,
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val isSearchViewVisible: Boolean = false,
)
