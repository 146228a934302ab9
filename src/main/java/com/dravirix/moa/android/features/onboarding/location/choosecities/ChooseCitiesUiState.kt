package com.dravirix.moa.android.features.onboarding.location.choosecities

import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

/**
 * The cities offered for choice and the ids chosen; initialSelectedCityIds are the ids saved
 * before, the baseline a save compares against. isCitiesUnavailable marks a failed or empty load.
 */
data class ChooseCitiesUiState(
    val cities: List<ChooseCityUiItem> = emptyList(),
    val selectedCityIds: Set<String> = emptySet(),
    val initialSelectedCityIds: Set<String> = emptySet(),
    val isCitiesLoading: Boolean = false,
    val isCitiesUnavailable: Boolean = false,
    val isSubmitting: Boolean = false,
    val shouldContinue: Boolean = false,
)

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
