/*
 * Stores and exposes permission state: the permitted tracking consent options, read once or
 * observed as a Flow, the timestamp of the last push-rights request, and whether notification
 * permission is granted.
 */
package com.dravirix.moa.core.api.permission

import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import kotlinx.coroutines.flow.Flow

interface PermissionService {
    fun watchPermittedTrackingConsents(): Flow<List<TrackingConsentOption>>
    suspend fun savePermittedTrackingConsents(permittedTrackingOptions: List<TrackingConsentOption>)
    suspend fun getPermittedTrackingConsents(): List<TrackingConsentOption>
    suspend fun savePushRightsRequestTimestamp(lastPushRightsRequest: Long)
    suspend fun getLastPushRightsRequestTimestamp(): Long
    suspend fun isNotificationPermissionGranted(): Boolean
}
