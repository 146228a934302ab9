/*
 * Implements core database access on the SQLDelight AppDatabase, running every query inside
 * withContext on the injected dispatcher, IO by default. Device data and request times come from
 * deviceDataSQLQueries, and the stored remote config from remoteConfigSQLQueries.
 * storeUpdateAction also asks SDKConfigRepository for the server language, which that repository
 * reads from the same database.
 */
package com.dravirix.moa.core.data.common.persistence.db

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.data.config.DeviceDataSQL
import com.dravirix.moa.core.data.config.LastRequestInfoSQL
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import com.dravirix.moa.core.data.requestinfo.CoreLastRequestInfoType
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CoreDBRepositoryImpl(
    private val db: AppDatabase,
    private val sdkConfigRepository: SDKConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoreDBRepository {

    /**
     * executeAsOne throws when the query returns no row or more than one, so the device data row
     * must exist before this is called.
     */
    override suspend fun getDeviceData(): DeviceDataSQL = withContext(dispatcher) {
        db.deviceDataSQLQueries.selectDeviceData().executeAsOne()
    }

    /** Only the customer id has a column; the other values are not kept. */
    override suspend fun storeCustomerInfo(
        customerId: String?,
        distributionChannelId: String?,
        referenceCustNumber: String?,
        customerStatus: String?,
    ) = withContext(dispatcher) {
        // Reads the current row first so that the name and email columns are written back
        // unchanged; only customerId takes a new value.
        val current = db.deviceDataSQLQueries.selectDeviceData().executeAsOne()
        db.deviceDataSQLQueries.updateCustomerInfo(current.firstName, current.lastName, current.email, customerId)
        Unit
    }

    override suspend fun getLoadingChecks(): List<LastRequestInfoSQL> = withContext(dispatcher) {
        db.deviceDataSQLQueries.selectAllRequestInfo().executeAsList()
    }

    /**
     * Writes the enum name (not the ordinal) together with now in epoch milliseconds and the
     * current server language. Renaming a CoreLastRequestInfoType entry therefore leaves the rows
     * stored under its old name unmatched.
     */
    override suspend fun storeUpdateAction(type: CoreLastRequestInfoType, apiVersion: String?) = withContext(dispatcher) {
        db.deviceDataSQLQueries.upsertRequestInfo(
            type.name,
            Clock.System.now().toEpochMilliseconds(),
            sdkConfigRepository.getServerLanguage(),
            apiVersion,
        )
        // The explicit Unit makes the withContext block return Unit, as the interface declares,
        // instead of the query's result.
        Unit
    }

    /**
     * Gives null when no remote config has been stored yet, since the query selects only the row
     * with id 1.
     */
    override suspend fun loadLocalConfigSQL(): RemoteConfigSQL? = withContext(dispatcher) {
        db.remoteConfigSQLQueries.selectRemoteConfig().executeAsOneOrNull()
    }
}
