/*
 * Suspending key-value reads: the typed getters take a caller-supplied default, and getAllValues
 * returns a map of keys to nullable values.
 */
package com.dravirix.moa.core.api.pelrivan

interface PelriVanService {
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean
    suspend fun getString(key: String, defaultValue: String): String
    suspend fun getAllValues(): Map<String, Any?>
}
