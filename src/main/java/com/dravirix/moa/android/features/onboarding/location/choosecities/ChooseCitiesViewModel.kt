/*
 * Holds the city-choice screen's state in one StateFlow and moves it through loading, toggling and
 * saving. loadCities fetches the top cities for the server language and the saved ids at the same
 * time. It drops cities without coordinates and reconciles any selection already held against the
 * ids still offered. onCityToggled edits only the selected set. submitSelectedCityIds sends the
 * baseline and the current choice to the city service, and on success moves the baseline to the
 * selection read before the call.
 */
package com.dravirix.moa.android.features.onboarding.location.choosecities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.language.LanguageService
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChooseCitiesViewModel(
    private val cityService: OnboardingCityService,
    private val languageService: LanguageService,
) : ViewModel() {

    private val logger = AndroidKLogger(this)

    private val _uiState = MutableStateFlow(ChooseCitiesUiState())
    val uiState: StateFlow<ChooseCitiesUiState> = _uiState.asStateFlow()

    /**
     * Does nothing while a load runs or once any city is held. A load that succeeds with no usable
     * cities leaves the list empty, so a later call starts another load.
     */
    fun loadCitiesIfNeeded() {
        val currentState = _uiState.value
        if (currentState.isCitiesLoading || currentState.cities.isNotEmpty()) {
            return
        }

        loadCities()
    }

    /**
     * Unlike loadCitiesIfNeeded, this reloads even when cities are already present.
     */
    fun onRetryLoadCities() {
        if (_uiState.value.isCitiesLoading) {
            return
        }

        loadCities()
    }

    /**
     * Blank ids are ignored; otherwise membership flips: toggling "a" on {"a","b"} gives {"b"},
     * and on {"b"} gives {"a","b"}.
     */
    fun onCityToggled(cityId: String) {
        if (cityId.isBlank()) return

        val currentState = _uiState.value
        val selectedCityIds = if (cityId in currentState.selectedCityIds) {
            currentState.selectedCityIds - cityId
        } else {
            currentState.selectedCityIds + cityId
        }
        _uiState.updateWith {
            copy(selectedCityIds = selectedCityIds)
        }
    }

    /**
     * The state is read once before the suspending call, so on Success the baseline becomes the
     * selection as it stood then. On Error the baseline stays and the result is only returned.
     * Only selected ids that match a listed city are sent.
     */
    suspend fun submitSelectedCityIds(): ServiceResult<Unit> {
        val currentState = _uiState.value
        val result = cityService.updateSelectedCities(
            initialSelectedCityIds = currentState.initialSelectedCityIds,
            currentSelectedCities = currentState.currentSelectedCities(),
        )
        if (result is ServiceResult.Success) {
            _uiState.updateWith {
                copy(initialSelectedCityIds = currentState.selectedCityIds)
            }
        }
        return result
    }

    private fun loadCities() {
        viewModelScope.launch {
            // Clears the unavailable flag so a retry shows loading rather than the earlier
            // failure.
            _uiState.updateWith { copy(isCitiesLoading = true, isCitiesUnavailable = false) }

            try {
                val language = languageService.getServerLanguage()
                // coroutineScope waits for both async calls; if either throws, the other is
                // cancelled and the exception reaches the catch blocks below.
                val (citiesResult, selectedCityIdsResult) = coroutineScope {
                    val citiesResultDeferred = async { cityService.loadTopCities(language) }
                    val selectedCityIdsResultDeferred = async {
                        cityService.loadInitiallySelectedCityIds()
                    }

                    citiesResultDeferred.await() to selectedCityIdsResultDeferred.await()
                }

                when (citiesResult) {
                    is ServiceResult.Success -> {
                        // toUiModelOrNull drops cities lacking latitude or longitude, so those can
                        // never be selected.
                        val cities = citiesResult.resultObject
                            .mapNotNull { it.toUiModelOrNull() }
                            .toImmutableList()
                        val availableCityIds = cities.map { it.id }.toSet()
                        // A failed id load falls back to an empty set instead of failing the
                        // screen, and saved ids for cities not in the list are discarded.
                        val loadedSelectedCityIds = getSelectedCityIdsOrEmpty(selectedCityIdsResult)
                            .intersect(availableCityIds)

                        // Keep an existing selection, restricted to the cities that are still available
                        val currentState = _uiState.value
                        // A held baseline or selection wins over loaded ids. For example, on retry
                        // with selection {"a","c"} and cities a and b, the selection becomes
                        // {"a"}. An empty set counts as absent, so after clearing every choice the
                        // loaded ids return.
                        val initialSelectedCityIds = if (currentState.initialSelectedCityIds.isEmpty()) {
                            loadedSelectedCityIds
                        } else {
                            currentState.initialSelectedCityIds.intersect(availableCityIds)
                        }
                        val selectedCityIds = if (currentState.selectedCityIds.isEmpty()) {
                            initialSelectedCityIds
                        } else {
                            currentState.selectedCityIds.intersect(availableCityIds)
                        }

                        // An empty usable list is flagged unavailable, the same as a failed load.
                        _uiState.updateWith {
                            copy(
                                isCitiesLoading = false,
                                isCitiesUnavailable = cities.isEmpty(),
                                cities = cities,
                                selectedCityIds = selectedCityIds,
                                initialSelectedCityIds = initialSelectedCityIds,
                            )
                        }
                    }

                    is ServiceResult.Error -> {
                        // The cities and selection already held are kept; only the two flags
                        // change.
                        logger.e(citiesResult.sdkException) { "Loading predefined cities failed" }
                        _uiState.updateWith {
                            copy(
                                isCitiesLoading = false,
                                isCitiesUnavailable = true,
                            )
                        }
                    }
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so cancelling the viewModelScope job ends the load instead of being
                // reported as a failure.
                throw cancellation
            } catch (exception: Exception) {
                logger.e(exception) { "Loading predefined cities failed unexpectedly" }
                _uiState.updateWith {
                    copy(
                        isCitiesLoading = false,
                        isCitiesUnavailable = true,
                    )
                }
            }
        }
    }

    private fun getSelectedCityIdsOrEmpty(
        result: ServiceResult<Set<String>>,
    ): Set<String> {
        return when (result) {
            is ServiceResult.Success -> result.resultObject
            is ServiceResult.Error -> {
                logger.e(result.sdkException) { "Loading initially selected city ids failed" }
                emptySet()
            }
        }
    }

    /**
     * Returns null as soon as either coordinate is null.
     */
    private fun OnboardingCity.toUiModelOrNull(): ChooseCityUiItem? {
        return ChooseCityUiItem(
            id = id,
            name = name,
            latitude = latitude ?: return null,
            longitude = longitude ?: return null,
        )
    }
}
