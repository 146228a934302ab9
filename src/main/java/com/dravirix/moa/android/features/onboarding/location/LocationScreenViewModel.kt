/*
 * Drives an onboarding location step that has two contents, a personal location view and a
 * choose-cities list, through a single LocationUiState flow that the UI observes. UI callbacks
 * report permission status, toggles and continue presses. Private helpers turn these into
 * selection changes, dialog flags, analytics calls and, on continue, a submission that saves the
 * current location first, then the city selections, and finally raises shouldContinue. A
 * pending-continue marker, a manual-deselect flag and a permission-denied flag kept in
 * SavedStateHandle are shared between the entry points. When a toggle returns true, the UI is
 * expected to request the permission and then report the outcome through
 * handleLocationPermissionResult.
 */
package com.dravirix.moa.android.features.onboarding.location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import kotlinx.coroutines.flow.update
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.onboarding.location.choosecities.ChooseCitiesUiState
import com.dravirix.moa.android.features.onboarding.location.choosecities.ChooseCityUiItem
import com.dravirix.moa.android.features.onboarding.location.choosecities.currentSelectedCities
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationService
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationSubmissionResult
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.language.LanguageService
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds every mutable value of the step; ioDispatcher is a constructor parameter defaulting to
 * Dispatchers.IO so the service calls can run on another dispatcher.
 */
class LocationScreenViewModel(
    private val personalLocationService: PersonalLocationService,
    private val cityService: OnboardingCityService,
    private val languageService: LanguageService,
    private val trackingService: TrackingService,
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Records whether a permission request started from the personal location content should
     * submit on its own once granted; only onUseCurrentLocationClicked sets CONTINUE and
     * handleLocationPermissionResult consumes it.
     */
    private enum class PendingPermissionAction {
        NONE,
        CONTINUE
    }

    private companion object {
        /**
         * SavedStateHandle key under which the denied flag survives recreation of the ViewModel.
         */
        const val KEY_LOCATION_PERMISSION_DENIED = "location_permission_denied"
    }

    private val logger = AndroidKLogger(this)
    /**
     * Every state change goes through update on this flow, so concurrent writers from the UI
     * thread and coroutines each apply their copy to the latest value.
     */
    private val _uiState = MutableStateFlow(LocationUiState())
    val uiState: StateFlow<LocationUiState> = _uiState.asStateFlow()

    /**
     * Kept in memory only, and reset to NONE by almost every entry point, so a stale CONTINUE
     * cannot trigger a later submission.
     */
    private var pendingPermissionAction = PendingPermissionAction.NONE
    /**
     * Set when the user switches current location off in the choose-cities list, so
     * syncChooseCitiesCurrentLocationSelection does not select it again just because permission
     * and location services are available.
     */
    private var isChooseCitiesCurrentLocationManuallyDeselected = false
    /**
     * Reads false when the key was never written; combined with a false rationale flag it is taken
     * to mean the system will not show the permission prompt again, so the app's own denied dialog
     * is shown instead of a request.
     */
    private var hasUserLocationPermissionDenied: Boolean
        get() = savedStateHandle[KEY_LOCATION_PERMISSION_DENIED] ?: false
        set(value) {
            savedStateHandle[KEY_LOCATION_PERMISSION_DENIED] = value
        }

    /**
     * Entry point from the personal location content; clearing the manual-deselect flag lets a
     * later sync in the city list select current location again, and passing true makes a
     * successful selection submit immediately.
     */
    fun onUseCurrentLocationFromPersonalLocationScreen(
        isPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean
    ): Boolean {
        isChooseCitiesCurrentLocationManuallyDeselected = false
        return onUseCurrentLocationClicked(
            isPermissionGranted = isPermissionGranted,
            isLocationEnabled = isLocationEnabled,
            shouldShowPermissionRationale = shouldShowPermissionRationale,
            submitSelectionsAfterSelection = true
        )
    }

    /**
     * Returns true only when the caller must launch the permission request; when selected it
     * deselects, with permission it applies the result at once, and otherwise it either shows the
     * denied dialog or asks for a request.
     */
    fun onChooseCitiesCurrentLocationToggled(
        isPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean
    ): Boolean {
        // Turning an active selection off is remembered as a manual choice so sync calls keep it
        // off.
        if (_uiState.value.isCurrentLocationSelected) {
            isChooseCitiesCurrentLocationManuallyDeselected = true
            pendingPermissionAction = PendingPermissionAction.NONE
            _uiState.update {
                it.copy(isCurrentLocationSelected = false)
            }
            trackFavoritesLocationQuantity()
            return false
        }

        isChooseCitiesCurrentLocationManuallyDeselected = false
        // With permission already held, no request is needed; the apply helper selects current
        // location if services are on, or shows the services-disabled dialog if not.
        if (isPermissionGranted) {
            applyChooseCitiesLocationPermissionResult(
                isGranted = true,
                isLocationEnabled = isLocationEnabled,
                shouldShowPermissionRationale = shouldShowPermissionRationale
            )
            pendingPermissionAction = PendingPermissionAction.NONE
            return false
        }

        // Example: on the first tap the stored flag is false, so both dialogs are hidden and true
        // is returned; after a denial with no rationale, a later tap shows the denied dialog and
        // returns false.
        val shouldRequestPermission = if (hasUserLocationPermissionDenied && !shouldShowPermissionRationale) {
            _uiState.update {
                it.copy(
                    isCurrentLocationSelected = false,
                    isPermissionDeniedDialogVisible = true,
                    isServicesDisabledDialogVisible = false
                )
            }
            false
        } else {
            _uiState.update {
                it.copy(
                    isCurrentLocationSelected = false,
                    isPermissionDeniedDialogVisible = false,
                    isServicesDisabledDialogVisible = false
                )
            }
            true
        }

        pendingPermissionAction = PendingPermissionAction.NONE
        trackFavoritesLocationQuantity()
        return shouldRequestPermission
    }

    /**
     * Routes the outcome of a permission request to the helper that matches the visible content,
     * then decides whether the personal-location flow should continue by itself.
     */
    fun handleLocationPermissionResult(
        isGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean
    ) {
        if (_uiState.value.screenContent == LocationScreenContent.CHOOSE_CITIES) {
            applyChooseCitiesLocationPermissionResult(
                isGranted = isGranted,
                isLocationEnabled = isLocationEnabled,
                shouldShowPermissionRationale = shouldShowPermissionRationale
            )
        } else {
            applyLocationPermissionResult(
                isGranted = isGranted,
                isLocationEnabled = isLocationEnabled,
                shouldShowPermissionRationale = shouldShowPermissionRationale
            )
        }

        // Auto-continue needs all five conditions. Example: the user taps use current location on
        // the personal content without permission, CONTINUE is stored, and the grant arrives with
        // services on. The apply helper then sets isCurrentLocationSelected, so the location is
        // submitted without city selections.
        if (
            isGranted &&
            isLocationEnabled &&
            _uiState.value.isCurrentLocationSelected &&
            pendingPermissionAction == PendingPermissionAction.CONTINUE &&
            _uiState.value.screenContent == LocationScreenContent.PERSONAL_LOCATION
        ) {
            submitSelectionsAndContinue(includeCitySelections = false)
        }

        // Cleared on every outcome so a later unrelated result cannot continue.
        pendingPermissionAction = PendingPermissionAction.NONE
    }

    fun onChooseCityClicked() {
        openChooseCities()
    }

    /**
     * Re-derives the selection from the current system status, so it can also deselect, for
     * example when services were switched off while away; a manual deselection wins over granted
     * permission.
     */
    fun syncChooseCitiesCurrentLocationSelection(
        isPermissionGranted: Boolean,
        isLocationEnabled: Boolean
    ) {
        val shouldSelectCurrentLocation = isPermissionGranted &&
            isLocationEnabled &&
            !isChooseCitiesCurrentLocationManuallyDeselected

        pendingPermissionAction = PendingPermissionAction.NONE
        _uiState.update {
            it.copy(isCurrentLocationSelected = shouldSelectCurrentLocation)
        }
        trackFavoritesLocationQuantity()
    }

    /**
     * Ignored while a load is running so two loads never overlap.
     */
    fun onRetryLoadCities() {
        if (_uiState.value.chooseCitiesUiState.isCitiesLoading) return
        loadCities()
    }

    /**
     * Blank ids are ignored. Example: with selections {a, b}, toggling b gives {a} and toggling c
     * gives {a, b, c}; the sets are replaced, not mutated.
     */
    fun onCityToggled(cityId: String) {
        if (cityId.isBlank()) return

        val currentState = _uiState.value.chooseCitiesUiState
        val updatedSelectedCityIds = if (cityId in currentState.selectedCityIds) {
            currentState.selectedCityIds - cityId
        } else {
            currentState.selectedCityIds + cityId
        }

        updateChooseCitiesUiState {
            it.copy(selectedCityIds = updatedSelectedCityIds)
        }
        trackFavoritesLocationQuantity()
    }

    /**
     * Besides the screen view, it refreshes the favourites count property so it matches the list
     * as first shown.
     */
    fun trackChooseCitiesScreenView() {
        trackingService.logScreen("onboarding_location_citylist")
        trackFavoritesLocationQuantity()
    }

    fun trackPersonalLocationScreenView() {
        trackingService.logScreen("onboarding_location")
    }

    fun trackChooseCitiesCityClick() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "location",
                "element_selected" to "city_selected"
            )
        )
    }

    /**
     * Uses a different element_selected value from the personal-content variant below, so the two
     * screens stay apart in the click events.
     */
    fun trackChooseCitiesUseCurrentLocationClick() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "location",
                "element_selected" to "use_current_location_click"
            )
        )
    }

    fun trackPersonalLocationUseCurrentLocationClick() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "location",
                "element_selected" to "use_current_location"
            )
        )
    }

    fun trackPersonalLocationChooseCityClick() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "location",
                "element_selected" to "choose_city"
            )
        )
    }

    /**
     * A selected current location cannot be submitted with services off, so the dialog is shown
     * instead. Resetting the stored denied flag means the next toggle without permission requests
     * it again rather than showing the denied dialog.
     */
    fun onContinueFromChooseCitiesClicked(isLocationEnabled: Boolean) {
        if (_uiState.value.isCurrentLocationSelected && !isLocationEnabled) {
            hasUserLocationPermissionDenied = false
            showLocationServicesDisabledDialog()
            return
        }

        submitSelectionsAndContinue(includeCitySelections = true)
    }

    /**
     * Retries with the same scope as the failed attempt, sending city selections only when the
     * city list is the visible content.
     */
    fun onRetrySubmitClicked() {
        submitSelectionsAndContinue(
            includeCitySelections = _uiState.value.screenContent == LocationScreenContent.CHOOSE_CITIES
        )
    }

    /**
     * shouldContinue is a one-shot signal; if the UI does not clear it after navigating, it stays
     * true in the state.
     */
    fun onContinueHandled() {
        _uiState.update {
            it.copy(shouldContinue = false)
        }
    }

    fun hideLocationPermissionDeniedDialog() {
        _uiState.update {
            it.copy(isPermissionDeniedDialogVisible = false)
        }
    }

    fun hideLocationServicesDisabledDialog() {
        _uiState.update {
            it.copy(isServicesDisabledDialogVisible = false)
        }
    }

    fun hideLocationSaveFailedDialog() {
        _uiState.update {
            it.copy(isSaveFailedDialogVisible = false)
        }
    }

    /**
     * The flag is read before the update because that update clears it; choose cities opens only
     * if the failure happened on the personal content.
     */
    fun onLocationFetchFailedDialogHandled() {
        val shouldOpenChooseCitiesAfterLocationFetchFailure = _uiState.value
            .shouldOpenChooseCitiesAfterLocationFetchFailure

        _uiState.update {
            it.copy(
                isFetchFailedDialogVisible = false,
                shouldOpenChooseCitiesAfterLocationFetchFailure = false
            )
        }

        if (shouldOpenChooseCitiesAfterLocationFetchFailure) {
            openChooseCities()
        }
    }

    /**
     * Returns true when the caller must request permission; submitSelectionsAfterSelection decides
     * whether a successful selection continues to the next step.
     */
    private fun onUseCurrentLocationClicked(
        isPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean,
        submitSelectionsAfterSelection: Boolean
    ): Boolean {
        // A second tap deselects instead of selecting again, and no request is needed.
        if (_uiState.value.isCurrentLocationSelected) {
            _uiState.update {
                it.copy(isCurrentLocationSelected = false)
            }
            pendingPermissionAction = PendingPermissionAction.NONE
            trackFavoritesLocationQuantity()
            return false
        }

        // Granted applies the result now; a previous denial without rationale shows the denied
        // dialog; any other case hands the request to the caller.
        val shouldRequestPermission = if (isPermissionGranted) {
            applyLocationPermissionResult(
                isGranted = true,
                isLocationEnabled = isLocationEnabled,
                shouldShowPermissionRationale = shouldShowPermissionRationale
            )
            false
        } else if (hasUserLocationPermissionDenied && !shouldShowPermissionRationale) {
            _uiState.update {
                it.copy(isPermissionDeniedDialogVisible = true)
            }
            false
        } else {
            true
        }

        // Continue automatically once the pending permission request is granted
        pendingPermissionAction = if (shouldRequestPermission && submitSelectionsAfterSelection) {
            PendingPermissionAction.CONTINUE
        } else {
            PendingPermissionAction.NONE
        }

        // Submits only if selection actually took effect; with permission granted but services
        // off, the apply helper leaves it unselected and shows its dialog, so nothing is sent.
        if (
            !shouldRequestPermission &&
            submitSelectionsAfterSelection &&
            _uiState.value.isCurrentLocationSelected
        ) {
            submitSelectionsAndContinue(includeCitySelections = false)
        }

        return shouldRequestPermission
    }

    /**
     * Personal-content outcome handler with four cases: selected; services-disabled dialog; denied
     * without rationale, which stores the flag and shows the denied dialog; denied with rationale,
     * which stores the flag only.
     */
    private fun applyLocationPermissionResult(
        isGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean
    ) {
        // Sends both the permission user property and the load event, while the city-list handler
        // sends only the property.
        trackLocationPermissionUserProperty(isGranted)
        trackLocationPermissionResult(isGranted)

        if (isGranted && isLocationEnabled) {
            hasUserLocationPermissionDenied = false
            _uiState.update {
                it.copy(
                    isCurrentLocationSelected = true,
                    isServicesDisabledDialogVisible = false
                )
            }
        } else if (isGranted && !isLocationEnabled) {
            hasUserLocationPermissionDenied = false
            // The early return skips the count update at the end, because the dialog helper
            // already sends it.
            showLocationServicesDisabledDialog()
            return
        } else if (!isGranted && !shouldShowPermissionRationale) {
            hasUserLocationPermissionDenied = true
            _uiState.update {
                it.copy(
                    isPermissionDeniedDialogVisible = true,
                    isCurrentLocationSelected = false
                )
            }
        } else {
            hasUserLocationPermissionDenied = true
            _uiState.update {
                it.copy(isCurrentLocationSelected = false)
            }
        }

        trackFavoritesLocationQuantity()
    }

    /**
     * City-list counterpart of the handler above; on success it also clears the manual-deselect
     * flag and hides the denied dialog, and it logs no load event.
     */
    private fun applyChooseCitiesLocationPermissionResult(
        isGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean
    ) {
        trackLocationPermissionUserProperty(isGranted)

        if (isGranted && isLocationEnabled) {
            isChooseCitiesCurrentLocationManuallyDeselected = false
            hasUserLocationPermissionDenied = false
            _uiState.update {
                it.copy(
                    isCurrentLocationSelected = true,
                    isPermissionDeniedDialogVisible = false,
                    isServicesDisabledDialogVisible = false
                )
            }
        } else if (isGranted && !isLocationEnabled) {
            hasUserLocationPermissionDenied = false
            showLocationServicesDisabledDialog()
            return
        } else if (!isGranted && !shouldShowPermissionRationale) {
            hasUserLocationPermissionDenied = true
            _uiState.update {
                it.copy(
                    isCurrentLocationSelected = false,
                    isPermissionDeniedDialogVisible = true
                )
            }
        } else {
            hasUserLocationPermissionDenied = true
            _uiState.update {
                it.copy(isCurrentLocationSelected = false)
            }
        }

        trackFavoritesLocationQuantity()
    }

    /**
     * Runs at most one submission at a time. Current location is saved first, and any failure
     * shows its dialog and stops before city selections are sent or shouldContinue is set.
     */
    private fun submitSelectionsAndContinue(includeCitySelections: Boolean) {
        if (_uiState.value.isSubmitting) return

        viewModelScope.launch {
            // Stale fetch and save dialogs from an earlier attempt are hidden before the new
            // attempt starts.
            setSubmitting(isSubmitting = true)
            hideLocationFetchFailedDialog()
            hideLocationSaveFailedDialog()

            try {
                // The location service call runs on the IO dispatcher; state updates after it
                // continue on the launching context.
                val locationSubmissionResult = withContext(ioDispatcher) {
                    submitCurrentLocationIfSelected()
                }
                when (locationSubmissionResult) {
                    PersonalLocationSubmissionResult.LocationServicesDisabled -> {
                        showLocationServicesDisabledDialog()
                        return@launch
                    }

                    PersonalLocationSubmissionResult.LocationFetchFailed -> {
                        // On the personal content, dismissing this dialog will open the city list
                        // as a fallback; on the city list the user stays where they are.
                        showLocationFetchFailedDialog(
                            shouldOpenChooseCities = _uiState.value.screenContent !=
                                LocationScreenContent.CHOOSE_CITIES
                        )
                        return@launch
                    }

                    PersonalLocationSubmissionResult.ProfileSaveFailed -> {
                        showLocationSaveFailedDialog()
                        return@launch
                    }

                    PersonalLocationSubmissionResult.Success -> Unit
                }

                if (includeCitySelections) {
                    // Built before submitting because a successful submit sets
                    // initialSelectedCityIds to the selection, after which the newly-selected
                    // difference would be empty.
                    val wishlistLocationItems = makeLocationWishlistItems()
                    when (val result = withContext(ioDispatcher) { submitSelectedCityIds() }) {
                        is ServiceResult.Error -> {
                            showLocationSaveFailedDialog()
                            return@launch
                        }

                        is ServiceResult.Success -> {
                            // The wishlist event is sent only when at least one item exists, that
                            // is new cities or a selected current location.
                            if (wishlistLocationItems.isNotEmpty()) {
                                trackAddFavoriteLocationsToWishlist(wishlistLocationItems)
                            }
                        }
                    }
                }

                _uiState.update {
                    it.copy(shouldContinue = true)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Submitting location selections failed unexpectedly" }
                showLocationSaveFailedDialog()
            } finally {
                // Runs on every path, including the return@launch exits inside try, so
                // isSubmitting never stays true.
                setSubmitting(isSubmitting = false)
            }
        }
    }

    /**
     * Clears the selection and the other location dialogs so this is the only one visible, then
     * refreshes the count because the selection changed.
     */
    private fun showLocationServicesDisabledDialog() {
        _uiState.update {
            it.copy(
                isCurrentLocationSelected = false,
                isFetchFailedDialogVisible = false,
                shouldOpenChooseCitiesAfterLocationFetchFailure = false,
                isPermissionDeniedDialogVisible = false,
                isServicesDisabledDialogVisible = true
            )
        }
        trackFavoritesLocationQuantity()
    }

    private fun showLocationSaveFailedDialog() {
        _uiState.update {
            it.copy(isSaveFailedDialogVisible = true)
        }
    }

    private fun hideLocationFetchFailedDialog() {
        _uiState.update {
            it.copy(
                isFetchFailedDialogVisible = false,
                shouldOpenChooseCitiesAfterLocationFetchFailure = false
            )
        }
    }

    /**
     * A failed fetch also deselects current location so a retry does not resend it, and the count
     * is refreshed.
     */
    private fun showLocationFetchFailedDialog(shouldOpenChooseCities: Boolean) {
        _uiState.update {
            it.copy(
                isFetchFailedDialogVisible = true,
                shouldOpenChooseCitiesAfterLocationFetchFailure = shouldOpenChooseCities,
                isCurrentLocationSelected = false
            )
        }
        trackFavoritesLocationQuantity()
    }

    private fun setSubmitting(isSubmitting: Boolean) {
        _uiState.update {
            it.copy(isSubmitting = isSubmitting)
        }
    }

    /**
     * With nothing selected it reports Success, so the city step still runs.
     */
    private suspend fun submitCurrentLocationIfSelected(): PersonalLocationSubmissionResult {
        return if (_uiState.value.isCurrentLocationSelected) {
            personalLocationService.submitUserLocation()
        } else {
            PersonalLocationSubmissionResult.Success
        }
    }

    /**
     * Sends the previous and the current selections to the city service; on success the baseline
     * becomes the selection snapshot read before the call, so the next diff starts from what was
     * saved.
     */
    private suspend fun submitSelectedCityIds(): ServiceResult<Unit> {
        val currentState = _uiState.value.chooseCitiesUiState
        val result = cityService.updateSelectedCities(
            currentState.initialSelectedCityIds,
            currentState.currentSelectedCities()
        )

        return when (result) {
            is ServiceResult.Success -> {
                updateChooseCitiesUiState {
                    it.copy(initialSelectedCityIds = currentState.selectedCityIds)
                }
                result
            }

            is ServiceResult.Error -> result
        }
    }

    /**
     * Loads only when idle and the list is empty, so the list is fetched once unless a previous
     * load produced no cities.
     */
    private fun loadCitiesIfNeeded() {
        val currentState = _uiState.value.chooseCitiesUiState
        if (currentState.isCitiesLoading || currentState.cities.isNotEmpty()) return
        loadCities()
    }

    /**
     * The manual-deselect flag is cleared only when arriving from the other content, so reopening
     * the list keeps the user's choice; a visible save-failed dialog is dismissed.
     */
    private fun openChooseCities() {
        if (_uiState.value.screenContent != LocationScreenContent.CHOOSE_CITIES) {
            isChooseCitiesCurrentLocationManuallyDeselected = false
        }
        pendingPermissionAction = PendingPermissionAction.NONE
        _uiState.update {
            it.copy(
                screenContent = LocationScreenContent.CHOOSE_CITIES,
                isSaveFailedDialogVisible = false
            )
        }
        loadCitiesIfNeeded()
    }

    /**
     * Marks loading, reads the server language, then fetches the top cities and the saved
     * selections in parallel on the IO dispatcher; coroutineScope waits for both, and a failure in
     * either reaches the catch below.
     */
    private fun loadCities() {
        viewModelScope.launch {
            updateChooseCitiesUiState {
                it.copy(
                    isCitiesLoading = true,
                    isCitiesUnavailable = false
                )
            }

            try {
                val serverLanguage = languageService.getServerLanguage()

                val (citiesResult, selectedCityIdsResult) = coroutineScope {
                    val citiesDeferred = async(ioDispatcher) {
                        cityService.loadTopCities(serverLanguage)
                    }
                    val selectedCityIdsDeferred = async(ioDispatcher) {
                        cityService.loadInitiallySelectedCityIds()
                    }

                    citiesDeferred.await() to selectedCityIdsDeferred.await()
                }

                when (citiesResult) {
                    is ServiceResult.Success -> {
                        // Cities lacking a coordinate are dropped here, so they can never be
                        // selected or counted.
                        val cities = citiesResult.resultObject
                            .mapNotNull { it.toUiModelOrNull() }
                            .toImmutableList()
                        val citiesById = cities.map { it.id }.toSet()

                        // A failed selection fetch only logs and yields an empty set, so the list
                        // still shows.
                        val selectedCityIds = selectedCityIdsResult.getSelectedCityIdsOrEmpty()
                        // A non-empty in-memory baseline wins over the server ids even if nothing
                        // survives the intersection. Example: baseline {x}, offered {a, b} gives
                        // an empty baseline and not the server's ids.
                        val currentState = _uiState.value.chooseCitiesUiState
                        // Keep already known selections, limited to the cities that are still offered
                        val initialSelectedCityIds = currentState.initialSelectedCityIds
                            .takeIf { it.isNotEmpty() }
                            ?.intersect(citiesById)
                            ?: selectedCityIds.intersect(citiesById)
                        // Same rule for what is shown as checked. Example: selections {a, x} with
                        // offered {a, b} show {a}; with no in-memory selections the baseline is
                        // shown.
                        val selectedCityIdsForDisplay = currentState.selectedCityIds
                            .takeIf { it.isNotEmpty() }
                            ?.intersect(citiesById)
                            ?: initialSelectedCityIds

                        // An empty list after filtering counts as unavailable, so the retry path
                        // is offered just as after an error.
                        updateChooseCitiesUiState {
                            it.copy(
                                isCitiesLoading = false,
                                isCitiesUnavailable = cities.isEmpty(),
                                cities = cities,
                                selectedCityIds = selectedCityIdsForDisplay,
                                initialSelectedCityIds = initialSelectedCityIds
                            )
                        }
                        trackFavoritesLocationQuantity()
                    }

                    is ServiceResult.Error -> {
                        // Service errors keep any previously loaded cities and selections and only
                        // flip the loading and unavailable flags.
                        logger.e(citiesResult.sdkException) { "Loading predefined cities failed" }
                        updateChooseCitiesUiState {
                            it.copy(
                                isCitiesLoading = false,
                                isCitiesUnavailable = true
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Loading predefined cities failed unexpectedly" }
                updateChooseCitiesUiState {
                    it.copy(
                        isCitiesLoading = false,
                        isCitiesUnavailable = true
                    )
                }
            }
        }
    }

    /**
     * Applies a change to the nested city-list state inside one update of the outer flow.
     */
    private fun updateChooseCitiesUiState(
        update: (ChooseCitiesUiState) -> ChooseCitiesUiState
    ) {
        _uiState.update {
            it.copy(chooseCitiesUiState = update(it.chooseCitiesUiState))
        }
    }

    /**
     * The count is one for a selected current location plus the number of selected city ids.
     * Example: current location and two cities give "3"; nothing selected gives "0".
     */
    private fun trackFavoritesLocationQuantity() {
        val value = _uiState.value
        val totalFavoriteLocations = (if (value.isCurrentLocationSelected) 1 else 0) +
            value.chooseCitiesUiState.selectedCityIds.size
        trackingService.setUserProperty(
            name = "favorites_location_qty",
            value = totalFavoriteLocations.toString()
        )
    }

    /**
     * Lists newly selected cities with a non-empty name, in list order, followed by one entry for
     * current location when it is selected. Example: baseline {a}, selection {a, b} yields only b,
     * plus current location if selected.
     */
    private fun makeLocationWishlistItems(): List<Map<String, String>> {
        val chooseCitiesUiState = _uiState.value.chooseCitiesUiState
        val newlySelectedCityIds = chooseCitiesUiState.selectedCityIds - chooseCitiesUiState.initialSelectedCityIds
        val dynamicLocationItems = chooseCitiesUiState.cities
            .filter { it.id in newlySelectedCityIds && it.name.isNotEmpty() }
            .map { city ->
                mapOf(
                    "item_id" to city.id,
                    "item_name" to city.name,
                    "event_city_id" to city.id,
                    "event_city_name" to city.name
                )
            }
        val currentLocationItems = if (_uiState.value.isCurrentLocationSelected) {
            listOf(
                mapOf(
                    "item_id" to "",
                    "item_name" to "current_location",
                    "event_city_id" to "",
                    "event_city_name" to ""
                )
            )
        } else {
            emptyList()
        }

        return buildList {
            addAll(dynamicLocationItems)
            addAll(currentLocationItems)
        }
    }

    /**
     * Sends the item maps as a list parameter, with the dispatch mode set to RAW_EVENT_NAME.
     */
    private fun trackAddFavoriteLocationsToWishlist(items: List<Map<String, String>>) {
        trackingService.logEvent(
            eventName = "add_to_wishlist",
            params = mapOf(
                "wishlist_type" to "favorite_locations",
                "wishlist_placement" to "onboarding",
                "wishlist_feature" to "onboarding",
                "items" to items
            ),
            dispatchMode = TrackingEventDispatchMode.RAW_EVENT_NAME
        )
    }

    /**
     * Records the permission outcome as a string flag; it is called only from the personal-content
     * handler.
     */
    private fun trackLocationPermissionResult(isGranted: Boolean) {
        trackingService.logEvent(
            "load_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "use_current_location",
                "element_loaded" to if (isGranted) "true" else "false"
            )
        )
    }

    /**
     * Stored as a user property, so the latest outcome from either content replaces the earlier
     * value.
     */
    private fun trackLocationPermissionUserProperty(isGranted: Boolean) {
        trackingService.setUserProperty(
            name = "location_permission",
            value = if (isGranted) "granted" else "denied"
        )
    }

    /**
     * Logs the error and falls back to an empty set, so a failed selection fetch never fails the
     * whole city load.
     */
    private fun ServiceResult<Set<String>>.getSelectedCityIdsOrEmpty(): Set<String> {
        return when (this) {
            is ServiceResult.Success -> resultObject
            is ServiceResult.Error -> {
                logger.e(sdkException) { "Loading initially selected city ids failed" }
                emptySet()
            }
        }
    }

    /**
     * Returns null when latitude or longitude is missing, which makes mapNotNull drop that city.
     */
    private fun OnboardingCity.toUiModelOrNull(): ChooseCityUiItem? {
        val cityLatitude = latitude ?: return null
        val cityLongitude = longitude ?: return null

        return ChooseCityUiItem(
            id = id,
            name = name,
            latitude = cityLatitude,
            longitude = cityLongitude
        )
    }
}
