package com.dravirix.moa.core.data.common.persistence.keyvalue

import android.content.SharedPreferences
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Key/value settings of the SDK: free flags for the host app, the permitted tracking consents and
 * the time of the last push-permission request.
 */
class CoreKeyValueStore(
    private val preferences: SharedPreferences,
) : KeyValueStore {
    private val consents = MutableStateFlow(readConsents())

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun savePermittedTrackingConsents(permittedTrackingOptions: List<TrackingConsentOption>) {
        preferences.edit().putStringSet(KEY_TRACKING_CONSENTS, permittedTrackingOptions.map { it.name }.toSet()).apply()
        consents.value = readConsents()
    }

    fun getPermittedTrackingConsents(): List<TrackingConsentOption> = consents.value

    fun watchPermittedTrackingConsents(): Flow<List<TrackingConsentOption>> = consents.asStateFlow()

    /** 0 when no request was recorded yet. */
    fun getLastPushRightsRequestTimestamp(): Long =
        preferences.getLong(KEY_LAST_PUSH_RIGHTS_REQUEST, 0L)

    fun savePushRightsRequestTimestamp(lastPushRightsRequest: Long) {
        preferences.edit().putLong(KEY_LAST_PUSH_RIGHTS_REQUEST, lastPushRightsRequest).apply()
    }

    /** Kept in declaration order; names that are no option any more are dropped. */
    private fun readConsents(): List<TrackingConsentOption> {
        val stored = preferences.getStringSet(KEY_TRACKING_CONSENTS, emptySet()).orEmpty()
        return TrackingConsentOption.entries.filter { it.name in stored }
    }

    internal companion object {
        const val PREFERENCES_NAME = "moa_core_key_value_store"
        private const val KEY_TRACKING_CONSENTS = "permitted_tracking_consents"
        private const val KEY_LAST_PUSH_RIGHTS_REQUEST = "last_push_rights_request"
    }
}
