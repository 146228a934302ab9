/*
 * An artist offered during onboarding, and whether the user favours it.
 */
package com.dravirix.moa.shared.features.onboarding.api.artist.models

data class OnboardingArtist(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isFavored: Boolean,
)
