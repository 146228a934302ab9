/*
 * Storage contract for permitted tracking consents, read once or watched as a Flow, plus the
 * timestamp of the last push-rights request and a check of notification permission.
 */
package com.dravirix.moa.core.domain.permission

import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import kotlinx.coroutines.flow.Flow

interface PermissionRepository {
    suspend fun savePermittedTrackingConsents(permittedTrackingOptions: List<TrackingConsentOption>)
    suspend fun getPermittedTrackingConsents(): List<TrackingConsentOption>
    fun watchPermittedTrackingConsents(): Flow<List<TrackingConsentOption>>
    suspend fun getLastPushRightsRequestTimestamp(): Long
    suspend fun savePushRightsRequestTimestamp(lastPushRightsRequest: Long)
    suspend fun isNotificationPermissionGranted(): Boolean
}
