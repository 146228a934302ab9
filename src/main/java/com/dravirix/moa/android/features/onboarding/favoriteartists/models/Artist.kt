package com.dravirix.moa.android.features.onboarding.favoriteartists.models

/**
 * The id of an artist of the onboarding SDK; the artist lists use it as their item key, which Android saves in a Bundle.
 */
@JvmInline
value class ArtistId(val value: String) : java.io.Serializable

/**
 * An artist as the favourite-artists step shows it; isSelected marks the user's favourites.
 */
data class Artist(
    val id: ArtistId,
    val name: String,
    val imageUrl: String,
    val isSelected: Boolean = false,
)
