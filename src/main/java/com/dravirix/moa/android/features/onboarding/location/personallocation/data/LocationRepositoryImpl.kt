/*
 * Converts the platform Location from LocationController into the domain UserLocation and logs
 * each attempt and its outcome. Failures pass through with their original exception. Successes
 * carry latitude, longitude and an accuracy value converted to kilometres.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.data

import android.location.Location

import co.touchlab.kermit.Logger

import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.LocationRepository
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.models.UserLocation

private const val METERS_IN_KM = 1000.0

class LocationRepositoryImpl(
    private val locationController: LocationController
) : LocationRepository {

    private val logger = Logger.withTag(LocationRepositoryImpl::class.simpleName.toString())

    override suspend fun getUserLocation(): Result<UserLocation> {
        logger.d { "Fetching user location." }
        return locationController.getUserLocation().fold(
            onSuccess = { location ->
                logger.d { "Location fetched successfully: $location" }
                Result.success(
                    UserLocation(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        accuracy = calculateLocationAccuracy(location)
                    )
                )
            },
            onFailure = { error ->
                logger.e(error) { "Failed to fetch location." }
                Result.failure(error ?: IllegalStateException("Location not available"))
            }
        )
    }

    /**
     * Location accuracy is a radius in metres, so dividing by METERS_IN_KM gives kilometres. For
     * example, 250 m becomes 0.25.
     */
    private fun calculateLocationAccuracy(location: Location): Double {
        val accuracy = when {
            // Negative readings are clamped to 0, so the result is never below zero.
            location.accuracy >= 0 -> location.accuracy
            else -> {
                logger.w { "Location accuracy was negative (${location.accuracy}); defaulting to 0." }
                0f
            }
        }
        return accuracy / METERS_IN_KM
    }
}
