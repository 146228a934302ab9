package com.dravirix.moa.core.domain.config

import com.dravirix.moa.core.api.config.models.RemoteConfig

interface RemoteConfigRepository {
    /** The stored remote configuration, null before the first successful fetch. */
    suspend fun getRemoteConfig(): RemoteConfig?

    /** Loads the remote configuration from its API and stores it. */
    suspend fun fetchAndStoreRemoteConfig(): Result<RemoteConfig>

    suspend fun getFanSaleSellPassUrl(): String?
    suspend fun getCancellationFormURL(): String?
}
