/*
 * Holds the location onboarding screen state: which content is shown, the submitting flag, one
 * flag per error dialog, whether to open city selection after a failed fetch, whether to continue,
 * and the nested city-selection state.
 */
package com.dravirix.moa.android.features.onboarding.location

import com.dravirix.moa.android.features.onboarding.location.choosecities.ChooseCitiesUiState

data class LocationUiState(
    val screenContent: LocationScreenContent = LocationScreenContent.PERSONAL_LOCATION,
    val isCurrentLocationSelected: Boolean = false,
    val isSubmitting: Boolean = false,
    val isFetchFailedDialogVisible: Boolean = false,
    val shouldOpenChooseCitiesAfterLocationFetchFailure: Boolean = false,
    val isSaveFailedDialogVisible: Boolean = false,
    val isPermissionDeniedDialogVisible: Boolean = false,
    val isServicesDisabledDialogVisible: Boolean = false,
    val shouldContinue: Boolean = false,
    val chooseCitiesUiState: ChooseCitiesUiState = ChooseCitiesUiState(),
)
