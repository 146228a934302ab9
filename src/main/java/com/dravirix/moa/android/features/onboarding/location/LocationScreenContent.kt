package com.dravirix.moa.android.features.onboarding.location

/**
 * Which of the two location screens the location step shows.
 */
enum class LocationScreenContent {
    PERSONAL_LOCATION,
    CHOOSE_CITIES,
}
