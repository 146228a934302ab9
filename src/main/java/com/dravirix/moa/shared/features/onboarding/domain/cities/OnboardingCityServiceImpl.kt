/*
 * Turns a top-cities feed and the user's stored areas into an onboarding city picker, and writes
 * the user's changes back. Loaded cities are trimmed and deduplicated by id, and entries without
 * an id, a name or coordinates are dropped. The list is then sorted by lowercase name. The initial
 * selection comes from the user's active AREA-type areas. On save, the initial id set is compared
 * with the current valid selection: added cities are activated first, then removed ids are
 * deactivated, and the first failure ends the update with earlier writes already applied.
 */
package com.dravirix.moa.shared.features.onboarding.domain.cities

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.api.location.OnboardingLocationService
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation

internal class OnboardingCityServiceImpl(
    private val onboardingLocationService: OnboardingLocationService,
    private val userProfileService: UserProfileService,
) : OnboardingCityService {
    private val logger = Logger.withTag(
        OnboardingCityServiceImpl::class.simpleName.toString(),
    )

    override suspend fun loadTopCities(language: String): ServiceResult<List<OnboardingCity>> {
        return mapToPreparedCities(onboardingLocationService.loadTopCities(language))
    }

    /**
     * Ids are trimmed and blank ones dropped, so an area ref " 42 " yields "42". An error from the
     * profile service is passed on without logging.
     */
    override suspend fun loadInitiallySelectedCityIds(): ServiceResult<Set<String>> {
        return when (val userAreasResult = userProfileService.getUserAreas()) {
            is ServiceResult.Success -> ServiceResult.Success(
                userAreasResult.resultObject
                    .asSequence()
                    .filter { area -> area.status == AreaStatus.ACTIVE }
                    .filter { area -> area.externalObjectRef?.type == ExternalObjectType.AREA }
                    .mapNotNull { area -> area.externalObjectRef?.id?.trim() }
                    .filter { id -> id.isNotBlank() }
                    .toSet(),
            )
            is ServiceResult.Error -> ServiceResult.Error(userAreasResult.sdkException)
        }
    }

    override suspend fun updateSelectedCities(
        initialSelectedCityIds: Set<String>,
        currentSelectedCities: List<OnboardingCity>,
    ): ServiceResult<Unit> {
        // Trimmed the same way as the ids from loadInitiallySelectedCityIds, so a caller-supplied
        // " 7" still matches a current city with id "7".
        val preparedSelectedIds = initialSelectedCityIds
            .asSequence()
            .map { id -> id.trim() }
            .filter { id -> id.isNotBlank() }
            .toSet()

        // Cities with a blank id or name are dropped. If two cities share an id, associateBy keeps
        // the last one.
        val currentSelectedValidCitiesById = currentSelectedCities
            .mapNotNull { city -> toValidCityOrNull(city) }
            .associateBy { city -> city.id }

        val currentSelectedIds = currentSelectedValidCitiesById.keys
        // Example: initial {1, 2} and current {2, 3} give activate {3} and deactivate {1}, while 2
        // is left untouched.
        val areasToActivate = currentSelectedIds - preparedSelectedIds
        val areasToDeactivate = preparedSelectedIds - currentSelectedIds

        val citiesToActivate = areasToActivate.mapNotNull { id -> currentSelectedValidCitiesById[id] }

        // All cities to activate are checked before any write, so a missing coordinate fails the
        // call without changing the profile.
        validateCitiesToActivate(citiesToActivate).fold(
            onSuccess = {},
            onError = { return ServiceResult.Error(it.sdkException) },
        )

        // The return inside onError leaves updateSelectedCities with the first error, so
        // deactivation never runs when an activation fails.
        activateAll(citiesToActivate).fold(
            onSuccess = {},
            onError = { return it },
        )
        deactivateAll(areasToDeactivate).fold(
            onSuccess = {},
            onError = { return it },
        )

        return ServiceResult.Success(Unit)
    }

    private fun mapToPreparedCities(
        topCitiesResult: ServiceResult<List<OnboardingCity>>,
    ): ServiceResult<List<OnboardingCity>> {
        // Cleaning runs before distinctBy, so duplicates are found by trimmed id and the first
        // occurrence in feed order is kept.
        return when (topCitiesResult) {
            is ServiceResult.Success -> ServiceResult.Success(
                topCitiesResult.resultObject
                    .mapNotNull { city -> toValidCityOrNull(city) }
                    .filter { city -> city.toGeoLocationOrNull() != null }
                    .distinctBy { city -> city.id }
                    .sortedBy { city -> city.name.lowercase() },
            )
            is ServiceResult.Error -> {
                // Only this load path logs failures; the update paths return errors silently.
                logger.e(topCitiesResult.sdkException) { "Failed to load cities" }
                ServiceResult.Error(topCitiesResult.sdkException)
            }
        }
    }

    private fun validateCitiesToActivate(
        cities: List<OnboardingCity>,
    ): ServiceResult<Unit> {
        // Only the first city without coordinates is named in the error, even if several lack
        // them.
        val invalidCity = cities.firstOrNull { city -> city.toGeoLocationOrNull() == null }
        return if (invalidCity == null) {
            ServiceResult.Success(Unit)
        } else {
            ServiceResult.Error(
                GeneralError.InvalidParameter(
                    message = "Area ${invalidCity.id} is missing coordinates",
                ),
            )
        }
    }

    private suspend fun activateAll(cities: List<OnboardingCity>): ServiceResult<Unit> {
        // Coordinates are checked again here because the GeoLocation is needed for the call. The
        // loop stops at the first failed update, and cities updated before it stay active.
        cities.forEach { city ->
            val geoLocation = city.toGeoLocationOrNull()
                ?: return ServiceResult.Error(
                    GeneralError.InvalidParameter(
                        message = "Area ${city.id} is missing coordinates",
                    ),
                )
            userProfileService.updateUserArea(
                objectExtRefId = city.id,
                status = AreaStatus.ACTIVE,
                type = ExternalObjectType.AREA,
                location = geoLocation,
                label = city.name,
            ).also { updateResult ->
                if (updateResult is ServiceResult.Error) {
                    return ServiceResult.Error(updateResult.sdkException)
                }
            }
        }
        return ServiceResult.Success(Unit)
    }

    private suspend fun deactivateAll(ids: Set<String>): ServiceResult<Unit> {
        // Deactivation sends only the id, status and type, with no location or label. It stops at
        // the first error, leaving later ids active.
        ids.forEach { id ->
            userProfileService
                .updateUserArea(
                    objectExtRefId = id,
                    status = AreaStatus.INACTIVE,
                    type = ExternalObjectType.AREA,
                )
                .also { updateResult ->
                    if (updateResult is ServiceResult.Error) {
                        return ServiceResult.Error(updateResult.sdkException)
                    }
                }
        }
        return ServiceResult.Success(Unit)
    }

    private fun OnboardingCity.toGeoLocationOrNull(): GeoLocation? {
        // Returns null if either coordinate is missing, which both the load filter and the
        // activation check depend on.
        val safeLatitude = latitude ?: return null
        val safeLongitude = longitude ?: return null
        return GeoLocation(
            latitude = safeLatitude,
            longitude = safeLongitude,
        )
    }

    /**
     * Returns a trimmed copy and leaves the input unchanged. A blank or whitespace seoName becomes
     * null, while a blank id or name rejects the whole city.
     */
    private fun toValidCityOrNull(city: OnboardingCity): OnboardingCity? {
        val preparedId = city.id.trim()
        val preparedName = city.name.trim()
        if (preparedId.isBlank() || preparedName.isBlank()) return null

        val preparedSeoName = city.seoName
            ?.trim()
            ?.takeIf { seoName -> seoName.isNotBlank() }

        return city.copy(
            id = preparedId,
            name = preparedName,
            seoName = preparedSeoName,
        )
    }
}
