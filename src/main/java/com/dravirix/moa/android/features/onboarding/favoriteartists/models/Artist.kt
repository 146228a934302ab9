package com.dravirix.moa.android.features.onboarding.favoriteartists.models

/**
 * The id of an artist of the onboarding SDK.
 */
@JvmInline
value class ArtistId(val value: String)

/**
 * An artist as the favourite-artists step shows it; isSelected marks the user's favourites.
 */
data class Artist(
    val id: ArtistId,
    val name: String,
    val imageUrl: String,
    val isSelected: Boolean = false,
)
