package com.dravirix.moa.android.features.onboarding.location.personallocation.domain.models

/**
 * A location of the user; [accuracy] is in kilometres.
 */
data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
)
