package com.dravirix.moa.android.features.onboarding.location.choosecities

import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

/**
 * Keeps the order of `cities`, not the order of selection; selected ids with no matching city are
 * dropped.
 */
internal fun ChooseCitiesUiState.currentSelectedCities(): List<OnboardingCity> {
    return cities
        .asSequence()
        .filter { city ->
            city.id in selectedCityIds
        }
        .map(ChooseCityUiItem::toDomainModel)
        .toList()
}

private fun ChooseCityUiItem.toDomainModel(): OnboardingCity {
    // The third argument is always null here.
    return OnboardingCity(
        id = id,
        name = name,
        null,
        latitude = latitude,
        longitude = longitude,
    )
}
