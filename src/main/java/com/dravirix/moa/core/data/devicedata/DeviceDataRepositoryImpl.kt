/*
 * Backs DeviceDataRepository with the device data row in AppDatabase and the shared EventNotifier.
 * Foreground and background calls only send START and STOP. Login and logout first write the
 * customer id into the row and then send LOGIN or LOGOUT, so a listener reacting to those events
 * already finds the new id stored. Database work runs on the dispatcher, IO by default.
 */
package com.dravirix.moa.core.data.devicedata

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.api.user.WalletCustomerInfo
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.data.trigger.LifecycleEvent
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Keeps device id, customer and profile ids in the device data row and hands lifecycle and login
 * changes on to the event notifier.
 */
internal class DeviceDataRepositoryImpl(
    private val db: AppDatabase,
    private val sdkConfigRepository: SDKConfigRepository,
    private val eventNotifier: EventNotifier,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DeviceDataRepository {
    /**
     * A getter, so every access reads db.deviceDataSQLQueries afresh instead of holding it in a
     * field.
     */
    private val queries get() = db.deviceDataSQLQueries

    override suspend fun onForeGrounding() = eventNotifier.notify(LifecycleEvent.START)

    override suspend fun onBackgrounding() = eventNotifier.notify(LifecycleEvent.STOP)

    override suspend fun storeDeviceId(deviceId: String) = withContext(dispatcher) {
        queries.updateDeviceId(deviceId)
        Unit
    }

    /**
     * A missing row yields WalletCustomerInfo(null), the same result as a logged-out user, whereas
     * storeCustomerId needs the row to exist.
     */
    override suspend fun getCustomerInfo(): WalletCustomerInfo = withContext(dispatcher) {
        WalletCustomerInfo(queries.selectDeviceData().executeAsOneOrNull()?.customerId)
    }

    /**
     * Emits the current row when collection starts and again each time the device data table
     * reports a change; a missing row maps to a null customerId.
     */
    override fun watchCustomerInfo(): Flow<WalletCustomerInfo> =
        queries.selectDeviceData().asFlow().mapToOneOrNull(dispatcher).map { row -> WalletCustomerInfo(row?.customerId) }

    override suspend fun getUpsProfileId(): String? = withContext(dispatcher) {
        queries.selectDeviceData().executeAsOneOrNull()?.upsProfileId
    }

    override suspend fun storeUpsProfileId(profileId: String?) = withContext(dispatcher) {
        queries.updateUpsProfile(profileId)
        Unit
    }

    /** The customer id comes from the host app's login. */
    override suspend fun onLogin() {
        // A missing delegate provider or OAuth delegate gives null, so the stored customer id is
        // cleared just as on logout. An exception from fetchAuthorizationInfo propagates, and then
        // neither the store nor the LOGIN event happens.
        val customerId = sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.fetchAuthorizationInfo()?.customerId
        storeCustomerId(customerId)
        eventNotifier.notify(LifecycleEvent.LOGIN)
    }

    override suspend fun onLogout() {
        storeCustomerId(null)
        eventNotifier.notify(LifecycleEvent.LOGOUT)
    }

    private suspend fun storeCustomerId(customerId: String?) = withContext(dispatcher) {
        // executeAsOne throws when the row is missing, so login and logout need the row to exist.
        // First name, last name and email are written back with their current values.
        val current = queries.selectDeviceData().executeAsOne()
        queries.updateCustomerInfo(current.firstName, current.lastName, current.email, customerId)
    }
}
