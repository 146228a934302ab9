/*
 * Stores the wallet UI's app settings in a private SharedPreferences file: a login-broken flag,
 * the last app version, the last consent time and whether tracking consent was requested. The
 * login-broken flag is also kept in a StateFlow, read once at construction, so watchers see
 * changes made through setLoginBroken. The other values are read from preferences on every call.
 * Writes use commit on the IO dispatcher, so a suspend call returns only after the synchronous
 * write has finished.
 */
package de.dravirix.app.wallet.injection

import android.content.Context
import com.dravirix.moa.walletui.data.AppDataStoreService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** The wallet screens' app settings, kept in the app's private preferences. */
class AppDataStoreServiceImpl(context: Context) : AppDataStoreService {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    /**
     * The flow starts from the stored value, or false when nothing has been stored yet.
     */
    private val loginBroken = MutableStateFlow(prefs.getBoolean(KEY_LOGIN_BROKEN, false))

    override fun watchIsLoginBroken(): Flow<Boolean> = loginBroken.asStateFlow()

    /**
     * This reads the in-memory flow, not preferences, so it always matches what watchers of
     * watchIsLoginBroken see.
     */
    override suspend fun getLoginBroken(): Boolean = loginBroken.value

    override suspend fun setLoginBroken(isBroken: Boolean) {
        // The disk is written first and the flow second, so watchers are told only after the value
        // is saved.
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(KEY_LOGIN_BROKEN, isBroken).commit() }
        loginBroken.value = isBroken
    }

    override suspend fun getLastAppVersion(): String? = withContext(Dispatchers.IO) {
        prefs.getString(KEY_LAST_APP_VERSION, null)
    }

    override suspend fun updateLastAppVersion(version: String) {
        withContext(Dispatchers.IO) { prefs.edit().putString(KEY_LAST_APP_VERSION, version).commit() }
    }

    override suspend fun saveLastConsent(timestampMillis: Long) {
        withContext(Dispatchers.IO) { prefs.edit().putLong(KEY_LAST_CONSENT, timestampMillis).commit() }
    }

    override suspend fun hasRequestedTrackingConsent(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean(KEY_CONSENT_REQUESTED, false)
    }

    /**
     * This only ever sets the flag to true; no method here clears it.
     */
    override suspend fun setTrackingConsentRequested() {
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(KEY_CONSENT_REQUESTED, true).commit() }
    }

    /**
     * The file name and keys identify values already stored on the device, so renaming any of them
     * makes the old values unreadable.
     */
    private companion object {
        const val PREFS = "WalletAppDataStore"
        const val KEY_LOGIN_BROKEN = "login_broken"
        const val KEY_LAST_APP_VERSION = "last_app_version"
        const val KEY_LAST_CONSENT = "last_consent"
        const val KEY_CONSENT_REQUESTED = "tracking_consent_requested"
    }
}
