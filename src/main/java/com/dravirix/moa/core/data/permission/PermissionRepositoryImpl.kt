/*
 * Backs the domain permission repository by passing each call straight through to one of two
 * collaborators. Tracking consents and the last push-rights request timestamp are read, written
 * and observed through the core key-value store. The watch call hands back the store's own Flow
 * without changing it. The notification permission is not stored at all; it is asked of the
 * checker on each call. The class holds no state of its own.
 */
package com.dravirix.moa.core.data.permission

import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.domain.permission.PermissionRepository
import kotlinx.coroutines.flow.Flow

class PermissionRepositoryImpl(
  private val coreKeyValueStore: CoreKeyValueStore,
  private val notificationPermissionChecker: NotificationPermissionChecker,
) : PermissionRepository {

  override suspend fun savePermittedTrackingConsents(permittedTrackingOptions: List<TrackingConsentOption>) {
    coreKeyValueStore.savePermittedTrackingConsents(permittedTrackingOptions)
  }

  override suspend fun getPermittedTrackingConsents(): List<TrackingConsentOption> {
    return coreKeyValueStore.getPermittedTrackingConsents()
  }

  override fun watchPermittedTrackingConsents(): Flow<List<TrackingConsentOption>> {
    return coreKeyValueStore.watchPermittedTrackingConsents()
  }

  override suspend fun getLastPushRightsRequestTimestamp(): Long {
    return coreKeyValueStore.getLastPushRightsRequestTimestamp()
  }

  override suspend fun savePushRightsRequestTimestamp(lastPushRightsRequest: Long) {
    coreKeyValueStore.savePushRightsRequestTimestamp(lastPushRightsRequest)
  }

  /**
   * The result is read live from the checker on every call, so it can differ between calls if the
   * user changes system settings.
   */
  override suspend fun isNotificationPermissionGranted(): Boolean {
    return notificationPermissionChecker.isGranted()
  }
}
