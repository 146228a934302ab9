package com.dravirix.moa.android.features.onboarding.location.personallocation.data

import android.location.Location

/**
 * Reads the device location from the platform.
 */
interface LocationController {
    suspend fun getUserLocation(): Result<Location>
}
