/*
 * Contract for device-side data: foreground and background hooks, storage of the device id and the
 * UPS profile id, customer info read once or as a Flow, and login and logout handling.
 */
package com.dravirix.moa.core.domain.devicedata

import com.dravirix.moa.core.api.user.WalletCustomerInfo
import kotlinx.coroutines.flow.Flow

interface DeviceDataRepository {
    suspend fun onForeGrounding()
    suspend fun onBackgrounding()
    suspend fun storeDeviceId(deviceId: String)

    suspend fun getCustomerInfo(): WalletCustomerInfo
    fun watchCustomerInfo(): Flow<WalletCustomerInfo>

    suspend fun getUpsProfileId(): String?
    suspend fun storeUpsProfileId(profileId: String?)

    suspend fun onLogin()
    suspend fun onLogout()
}
