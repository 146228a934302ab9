package com.dravirix.moa.android.features.onboarding.location.personallocation.domain

import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.models.UserLocation

/**
 * Gives the user's location; a failure carries [LocationServicesDisabledException] when the
 * device's location services are off.
 */
interface LocationRepository {
    suspend fun getUserLocation(): Result<UserLocation>
}
