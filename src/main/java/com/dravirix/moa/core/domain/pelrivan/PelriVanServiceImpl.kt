/*
 * Implements PelriVanService as a thin suspend pass-through. Each read goes straight to
 * PelriVanRepository with the same key and default, adding no caching or conversion of its own.
 */
package com.dravirix.moa.core.domain.pelrivan

import com.dravirix.moa.core.api.pelrivan.PelriVanService

internal class PelriVanServiceImpl(
    private val pelriVanRepository: PelriVanRepository
) : PelriVanService {

    override suspend fun getString(key: String, defaultValue: String): String {
        return pelriVanRepository.getStringValue(key, defaultValue)
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return pelriVanRepository.getBooleanValue(key, defaultValue)
    }

    override suspend fun getAllValues(): Map<String, Any> = pelriVanRepository.getAllValues()
}
