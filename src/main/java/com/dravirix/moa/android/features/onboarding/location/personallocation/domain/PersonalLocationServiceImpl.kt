/*
 * Reads the device location from the repository and saves it to the user profile with a fixed
 * radius, turning each outcome into a submission result. If the location read fails, the method
 * returns early, so the profile is only updated once coordinates exist.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.domain

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.models.UserLocation
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.profile.api.UserProfileService

class PersonalLocationServiceImpl(
    private val locationRepository: LocationRepository,
    private val userProfileService: UserProfileService,
) : PersonalLocationService {

    private val logger = AndroidKLogger(this)

    override suspend fun submitUserLocation(): PersonalLocationSubmissionResult {
        val location: UserLocation = locationRepository.getUserLocation().getOrElse {
            // This return exits submitUserLocation itself, not just the lambda. Only
            // LocationServicesDisabledException gets its own result; every other failure becomes
            // LocationFetchFailed.
            return when (it) {
                is LocationServicesDisabledException -> PersonalLocationSubmissionResult.LocationServicesDisabled
                else -> PersonalLocationSubmissionResult.LocationFetchFailed
            }
        }
        logger.i { "Submitting user location to UserProfileService: $location" }
        // Any ServiceResult error becomes ProfileSaveFailed.
        return when (userProfileService.updatePersonalLocation(PERSONAL_LOCATION_RADIUS_KM, location.latitude, location.longitude)) {
            is ServiceResult.Success -> PersonalLocationSubmissionResult.Success
            is ServiceResult.Error -> PersonalLocationSubmissionResult.ProfileSaveFailed
        }
    }

    private companion object {
        const val PERSONAL_LOCATION_RADIUS_KM = 30.0
    }
}
