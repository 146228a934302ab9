/*
 * Flags for the personal-location step: a current-location selection, submission in progress, and
 * three separate error dialogs.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.ui

data class PersonalLocationUiState(
    val isCurrentLocationSelected: Boolean = false,
    val isSubmitting: Boolean = false,
    val showLocationSaveFailedDialog: Boolean = false,
    val showLocationPermissionDeniedDialog: Boolean = false,
    val showLocationServicesDisabledDialog: Boolean = false,
)
