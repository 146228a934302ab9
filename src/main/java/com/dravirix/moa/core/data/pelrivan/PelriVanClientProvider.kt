package com.dravirix.moa.core.data.pelrivan

import co.touchlab.kermit.Logger
import com.pelrivan.PelriVanClient
import com.pelrivan.autoPoll
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provides and manages the lifecycle of PelriVanClient instances.
 *
 * Uses a coroutine-safe Mutex to ensure only one client is active
 * and safely accessible across coroutines.
 */
internal class PelriVanClientProvider(
    private val sdkConfigRepository: SDKConfigRepository
) {

    private val logger = Logger.withTag(PelriVanClientProvider::class.simpleName.toString())
    private var client: PelriVanClient? = null
    private val mutex = Mutex()

    companion object {
        private const val POLLING_INTERVAL_MINUTES = 5
    }

    /**
     * Returns a PelriVanClient instance, creating it if necessary.
     *
     * Thread-safe and coroutine-safe.
     *
     * @return PelriVanClient instance or null if the SDK key is missing or blank.
     */
    suspend fun getClient(): PelriVanClient? = mutex.withLock {
        // The check runs under the lock, so concurrent first callers create a single client. Later
        // calls reuse it without reading the SDK config again.
        if (client == null) {
            val sdkConfig = sdkConfigRepository.getSDKConfiguration()
            val key = sdkConfig?.pelriVanSdkKey
            if (!key.isNullOrBlank()) {
                client = PelriVanClient(key) {
                    pollingMode = autoPoll {
                        // While the client stays open, config is refetched every 5 minutes.
                        pollingInterval = POLLING_INTERVAL_MINUTES.minutes
                    }
                }
            } else {
                logger.e { "PelriVan SDK key is not configured in SDKConfiguration." }
                // Nothing is cached when the key is missing, so every call looks it up again and
                // logs again until a key is set.
                return@withLock null
            }
        }
        client
    }

    /**
     * Closes the PelriVan client if it exists.
     *
     * Releases resources and stops background polling.
     * The client will be recreated on the next [getClient] call.
     */
    suspend fun close() = mutex.withLock {
        client?.close()
        // Clearing the field makes the next getClient build a fresh client from the current SDK
        // key.
        client = null
    }
}
