/*
 * Fetches the remote configuration over HTTP and keeps it in the local database, serving reads
 * from that stored row. fetchAndStoreRemoteConfig reads the base URL from the SDK configuration,
 * requests the config in the current server language, converts the body to a row and writes it.
 * getRemoteConfig and the two URL getters only read the stored row, so they return null until a
 * fetch has succeeded. Database work runs on the injected dispatcher, which is IO by default.
 */
package com.dravirix.moa.core.data.remoteconfig

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.api.config.models.RemoteConfig
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.common.network.apiBaseUrl
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the remote configuration from the host given in SDKConfiguration.remoteConfigApiConfig
 * and keeps it in remoteConfigSQL.
 */
internal class RemoteConfigRepositoryImpl(
    private val db: AppDatabase,
    private val sdkConfigRepository: SDKConfigRepository,
    private val httpClient: HttpClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RemoteConfigRepository {

    /**
     * Returns null when the table is empty; the mapping to the domain model also runs on the
     * dispatcher.
     */
    override suspend fun getRemoteConfig(): RemoteConfig? = withContext(dispatcher) {
        db.remoteConfigSQLQueries.selectRemoteConfig().executeAsOneOrNull()?.toDomainModel()
    }

    override suspend fun fetchAndStoreRemoteConfig(): Result<RemoteConfig> {
        // Fails with MissingConfiguration before any request is made when there is no SDK
        // configuration or it has no remote config base URL.
        val host = sdkConfigRepository.getSDKConfiguration()?.remoteConfigApiConfig?.baseUrl
            ?: return Result.failure(GeneralError.MissingConfiguration)
        return try {
            val response = httpClient.get("${apiBaseUrl(host)}$CONFIG_PATH") {
                parameter("language", sdkConfigRepository.getServerLanguage())
            }
            // A non-2xx status becomes Unknown with the numeric code, for example 503; nothing is
            // written, so the previously stored row stays.
            if (!response.status.isSuccess()) return Result.failure(GeneralError.Unknown(response.status.value))
            val row = response.body<RemoteConfigDTO>().toSQL()
            // Only a decoded body reaches this write; a decoding error throws and ends up in the
            // generic catch below.
            withContext(dispatcher) { db.remoteConfigSQLQueries.insertOrReplaceRemoteConfig(row) }
            Result.success(row.toDomainModel())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getFanSaleSellPassUrl(): String? = getRemoteConfig()?.fansaleSellPassUrl

    override suspend fun getCancellationFormURL(): String? = getRemoteConfig()?.cancellationFormUrl

    private companion object {
        const val CONFIG_PATH = "/v1/config"
    }
}
