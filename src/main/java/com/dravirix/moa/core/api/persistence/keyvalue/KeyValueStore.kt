/*
 * Stores boolean settings by key; in CoreKeyValueStore, a read returns defaultValue when the key
 * was never written.
 */
package com.dravirix.moa.core.api.persistence.keyvalue

interface KeyValueStore {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
}
