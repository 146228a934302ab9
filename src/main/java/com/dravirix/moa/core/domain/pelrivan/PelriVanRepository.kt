package com.dravirix.moa.core.domain.pelrivan

// Purpose: Expose typed reads of PelriVan values for the rest of the core domain.
internal interface PelriVanRepository {
    /**
     * Typed getters take a default, so every read returns a non-null value.
     */
    suspend fun getStringValue(key: String, defaultValue: String): String
    suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean
    suspend fun getAllValues(): Map<String, Any>
    suspend fun close()
}
