/*
 * Turns a search city DTO into an onboarding city, trimming the id, name and seoName, and returns
 * null when the trimmed id or name is blank or either coordinate is missing.
 */
package com.dravirix.moa.shared.features.onboarding.data.location

import com.dravirix.moa.network.search.model.generated.dto.SearchCityDTO
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

internal fun SearchCityDTO.toOnboardingCityOrNull(): OnboardingCity? {
    // A null id or name becomes empty here, so it fails the blank check below instead of throwing.
    val normalizedId = cityId.orEmpty().trim()
    val normalizedName = name.orEmpty().trim()
    val latitude = geoLocation?.latitude
    val longitude = geoLocation?.longitude

    if (!hasValidIdentity(normalizedId, normalizedName) || !hasValidCoordinates(latitude, longitude)) {
        return null
    }

    return OnboardingCity(
        id = normalizedId,
        name = normalizedName,
        seoName = seoName?.trim()?.takeIf { it.isNotBlank() },
        latitude = latitude,
        longitude = longitude
    )
}

private fun hasValidIdentity(normalizedId: String, normalizedName: String): Boolean =
    normalizedId.isNotBlank() && normalizedName.isNotBlank()

private fun hasValidCoordinates(latitude: Double?, longitude: Double?): Boolean =
    latitude != null && longitude != null
