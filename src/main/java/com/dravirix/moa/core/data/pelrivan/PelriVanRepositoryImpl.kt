package com.dravirix.moa.core.data.pelrivan

import co.touchlab.kermit.Logger
import com.pelrivan.PelriVanUser
import com.pelrivan.getValue
import com.dravirix.moa.core.domain.pelrivan.PelriVanRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

/**
 * Implementation of [PelriVanRepository] that abstracts access to feature flags
 * or remote configuration values obtained via the PelriVan service.
 *
 * Uses [PelriVanClientProvider] for client lifecycle management.
 */
internal class PelriVanRepositoryImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val pelriVanClientProvider: PelriVanClientProvider
) : PelriVanRepository {

    private val logger = Logger.withTag(PelriVanRepositoryImpl::class.simpleName.toString())

    /**
     * Retrieves a string value from PelriVan.
     *
     * @param key The config key.
     * @param defaultValue The default value if the key is missing or an error occurs.
     * @return The retrieved string value or the default.
     */
    override suspend fun getStringValue(key: String, defaultValue: String): String {
        // Without a client, the caller's default comes back and PelriVan is never contacted.
        val client = pelriVanClientProvider.getClient() ?: return defaultValue
        // The user is rebuilt on each call, so a changed platform in the SDK config applies to the
        // next lookup.
        val pelriVanUser = buildUser()
        return client.getValue(
            key,
            defaultValue,
            pelriVanUser
        )
    }

    /**
     * Retrieves a boolean value from PelriVan.
     *
     * @param key The config key.
     * @param defaultValue The default value if the key is missing or an error occurs.
     * @return The retrieved boolean value or the default.
     */
    override suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        val client = pelriVanClientProvider.getClient() ?: return defaultValue
        val pelriVanUser = buildUser()
        return client.getValue(
            key,
            defaultValue,
            pelriVanUser
        )
    }

    /**
     * Fetches all available config values from PelriVan.
     *
     * @return A map of all key-value pairs.
     */
    override suspend fun getAllValues(): Map<String, Any> {
        val client = pelriVanClientProvider.getClient()
        // When no key is configured, this returns an empty map rather than failing, like the
        // single-value getters.
        if(client == null) return emptyMap()

        val pelriVanUser = buildUser()
        // Null entries are removed before the non-null assertion, so the assertion cannot throw.
        // Keys whose value is null are left out of the result.
        return client.getAllValues(pelriVanUser)
            .filterValues { it != null } // Filter out any values that are null in PelriVan SDK
            .mapValues { it.value!! }   // Ensure non-null value types
    }

    /**
     * Closes the PelriVan client and releases resources.
     */
    override suspend fun close() {
        // Closing is not final, because the next getter call creates a new client.
        pelriVanClientProvider.close()
    }

    /**
     * Builds a PelriVanUser from the SDK configuration if available.
     *
     * @return PelriVanUser or null if not configured.
     */
    private fun buildUser(): PelriVanUser? {
        val sdkConfig = sdkConfigRepository.getSDKConfiguration()
        // With no platform in the SDK config the user is null, and values are evaluated without
        // user attributes.
        return sdkConfig?.platform?.let {
            PelriVanUser(
                identifier = it,
                country = it
            )
        }
    }
}
