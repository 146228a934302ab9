/*
 * Tracks whether the user has chosen to share their current location during onboarding, turning
 * permission and location-services state into dialog flags on one state flow. A click goes through
 * onUseCurrentLocationClicked, which settles the case itself or returns true to leave the next
 * step to the caller; permission outcomes come back through handleLocationPermissionResult. A
 * "denied" flag is kept in SavedStateHandle so it outlives the view model. At submit time the
 * service is called only if current location ended up selected.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationService
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationSubmissionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PersonalLocationViewModel(
    private val personalLocationService: PersonalLocationService,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PersonalLocationUiState())
    val uiState: StateFlow<PersonalLocationUiState> = _uiState.asStateFlow()

    /**
     * Reads false when the key was never written, so a fresh screen behaves as if no denial
     * happened.
     */
    private var hasUserLocationPermissionDenied: Boolean
        get() = savedStateHandle[KEY_LOCATION_PERMISSION_DENIED] ?: false
        set(value) {
            savedStateHandle[KEY_LOCATION_PERMISSION_DENIED] = value
        }

    /**
     * Acts as a toggle: a click while selected just deselects. Returns true only when location is
     * not selected, permission is not granted, and the user has not been flagged as denied without
     * a rationale. For example, granted=false, denied flag set, rationale=false shows the denied
     * dialog and returns false.
     */
    fun onUseCurrentLocationClicked(
        isPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean,
    ): Boolean {
        if (_uiState.value.isCurrentLocationSelected) {
            _uiState.updateWith { copy(isCurrentLocationSelected = false) }
            return false
        }

        return when {
            // Already granted, so the result is applied directly and the caller gets false.
            isPermissionGranted -> {
                handleLocationPermissionResult(
                    isGranted = true,
                    isLocationEnabled = isLocationEnabled,
                    shouldShowPermissionRationale = shouldShowPermissionRationale,
                )
                false
            }

            // A prior denial with no rationale to show means asking again can't help, so the
            // dialog is shown instead.
            hasUserLocationPermissionDenied && !shouldShowPermissionRationale -> {
                _uiState.updateWith { copy(showLocationPermissionDeniedDialog = true) }
                false
            }

            else -> true
        }
    }

    /**
     * Each branch writes the denied flag, so the next click sees the latest outcome. Granted with
     * services off keeps the location unselected until services are enabled.
     */
    fun handleLocationPermissionResult(
        isGranted: Boolean,
        isLocationEnabled: Boolean,
        shouldShowPermissionRationale: Boolean,
    ) {
        when {
            isGranted && isLocationEnabled -> {
                hasUserLocationPermissionDenied = false
                _uiState.updateWith {
                    copy(
                        isCurrentLocationSelected = true,
                        showLocationServicesDisabledDialog = false,
                    )
                }
            }

            isGranted && !isLocationEnabled -> {
                hasUserLocationPermissionDenied = false
                _uiState.updateWith {
                    copy(
                        isCurrentLocationSelected = false,
                        showLocationServicesDisabledDialog = true,
                    )
                }
            }

            // Denied with no rationale marks the permission as denied and shows the denied dialog.
            !isGranted && !shouldShowPermissionRationale -> {
                hasUserLocationPermissionDenied = true
                _uiState.updateWith {
                    copy(
                        isCurrentLocationSelected = false,
                        showLocationPermissionDeniedDialog = true,
                    )
                }
            }

            else -> {
                // Denied while a rationale can still be shown: the flag is set but no dialog is
                // raised.
                hasUserLocationPermissionDenied = true
                _uiState.updateWith { copy(isCurrentLocationSelected = false) }
            }
        }
    }

    fun hideLocationPermissionDeniedDialog() {
        _uiState.updateWith { copy(showLocationPermissionDeniedDialog = false) }
    }

    fun hideLocationServicesDisabledDialog() {
        _uiState.updateWith { copy(showLocationServicesDisabledDialog = false) }
    }

    fun hideLocationSaveFailedDialog() {
        _uiState.updateWith { copy(showLocationSaveFailedDialog = false) }
    }

    fun showLocationSaveFailedDialog() {
        _uiState.updateWith { copy(showLocationSaveFailedDialog = true) }
    }

    fun setSubmitting(isSubmitting: Boolean) {
        _uiState.updateWith { copy(isSubmitting = isSubmitting) }
    }

    /**
     * When current location is not selected this reports Success without calling the service, so
     * skipping location never fails submission.
     */
    suspend fun submitCurrentLocationIfSelected(): PersonalLocationSubmissionResult {
        if (!_uiState.value.isCurrentLocationSelected) {
            return PersonalLocationSubmissionResult.Success
        }
        return personalLocationService.submitUserLocation()
    }

    private companion object {
        const val KEY_LOCATION_PERMISSION_DENIED = "location_permission_denied"
    }
}
