package com.dravirix.moa.android.features.onboarding.pushpermission.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remembers whether the TicketOne push consent was asked, in the preferences the app's start
 * screen and the core notification permission checker read.
 */
class TicketOnePushConsentStore(private val context: Context) {

    private val preferences
        get() = context.getSharedPreferences("${context.packageName}.$SHARED_PREFERENCES_FILENAME", Context.MODE_PRIVATE)

    suspend fun wasConsentRequested(): Boolean = withContext(Dispatchers.IO) {
        preferences.getBoolean(KEY_CONSENT_REQUESTED, false)
    }

    suspend fun setConsentRequested(requested: Boolean) = withContext(Dispatchers.IO) {
        preferences.edit().putBoolean(KEY_CONSENT_REQUESTED, requested).apply()
    }

    private companion object {
        const val SHARED_PREFERENCES_FILENAME = "SharedPreferencesService"
        const val KEY_CONSENT_REQUESTED = "ticketone_push_consent_requested"
    }
}
