/*
 * Submits the user's current location and reports how it ended.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.domain

interface PersonalLocationService {
    suspend fun submitUserLocation(): PersonalLocationSubmissionResult
}
