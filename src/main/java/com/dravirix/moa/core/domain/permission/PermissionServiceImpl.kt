/*
 * Public permission service that forwards every call unchanged to PermissionRepository, which
 * holds the stored consents and the push-rights timestamp. It adds no checks, defaults or caching,
 * so what happens on an empty consent list or a timestamp never set is decided entirely by the
 * repository.
 */
package com.dravirix.moa.core.domain.permission

import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.permission.PermissionService
import kotlinx.coroutines.flow.Flow

class PermissionServiceImpl(
    private val permissionRepository: PermissionRepository,
) : PermissionService {
    override fun watchPermittedTrackingConsents(): Flow<List<TrackingConsentOption>> =
        permissionRepository.watchPermittedTrackingConsents()

    override suspend fun savePermittedTrackingConsents(permittedTrackingOptions: List<TrackingConsentOption>) =
        permissionRepository.savePermittedTrackingConsents(permittedTrackingOptions)

    override suspend fun getPermittedTrackingConsents(): List<TrackingConsentOption> =
        permissionRepository.getPermittedTrackingConsents()

    /**
     * The timestamp is passed on exactly as given, so its unit is whatever the caller uses;
     * getLastPushRightsRequestTimestamp hands it back in that same unit.
     */
    override suspend fun savePushRightsRequestTimestamp(lastPushRightsRequest: Long) =
        permissionRepository.savePushRightsRequestTimestamp(lastPushRightsRequest)

    override suspend fun getLastPushRightsRequestTimestamp(): Long =
        permissionRepository.getLastPushRightsRequestTimestamp()

    override suspend fun isNotificationPermissionGranted(): Boolean =
        permissionRepository.isNotificationPermissionGranted()
}
