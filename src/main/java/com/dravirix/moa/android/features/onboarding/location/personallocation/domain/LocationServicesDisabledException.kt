package com.dravirix.moa.android.features.onboarding.location.personallocation.domain

/**
 * Signals that the device's location services are unavailable.
 *
 * Translated into [PersonalLocationSubmissionResult.LocationServicesDisabled] by
 * [PersonalLocationServiceImpl].
 */
class LocationServicesDisabledException(
    message: String = "Location services not available",
) : IllegalStateException(message)
