/*
 * Holds one selectable city's identifier, display name and map coordinates.
 */
package com.dravirix.moa.android.features.onboarding.location.choosecities

data class ChooseCityUiItem(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
