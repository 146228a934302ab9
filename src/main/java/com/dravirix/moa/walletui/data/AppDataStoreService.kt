package com.dravirix.moa.walletui.data

import kotlinx.coroutines.flow.Flow

/**
 * Small values the wallet keeps across app starts. The app implements it on its data store.
 */
interface AppDataStoreService {
    fun watchIsLoginBroken(): Flow<Boolean>
    suspend fun getLoginBroken(): Boolean
    suspend fun setLoginBroken(isBroken: Boolean)

    /** The app version ("name(code)") that last ran, or null on the first run. */
    suspend fun getLastAppVersion(): String?
    suspend fun updateLastAppVersion(version: String)

    /** When the user last saved a tracking consent decision (epoch milliseconds). */
    suspend fun saveLastConsent(timestampMillis: Long)

    suspend fun hasRequestedTrackingConsent(): Boolean
    suspend fun setTrackingConsentRequested()
}
