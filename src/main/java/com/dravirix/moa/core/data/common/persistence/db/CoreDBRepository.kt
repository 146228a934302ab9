package com.dravirix.moa.core.data.common.persistence.db

import com.dravirix.moa.core.data.config.DeviceDataSQL
import com.dravirix.moa.core.data.config.LastRequestInfoSQL
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import com.dravirix.moa.core.data.requestinfo.CoreLastRequestInfoType

/** The core tables of the SDK database: device data, request times and remote config. */
interface CoreDBRepository {
    suspend fun getDeviceData(): DeviceDataSQL

    suspend fun storeCustomerInfo(
        customerId: String?,
        distributionChannelId: String?,
        referenceCustNumber: String?,
        customerStatus: String?,
    )

    suspend fun getLoadingChecks(): List<LastRequestInfoSQL>

    /** Records now as the last time this kind of load ran. */
    suspend fun storeUpdateAction(type: CoreLastRequestInfoType, apiVersion: String?)

    suspend fun loadLocalConfigSQL(): RemoteConfigSQL?
}
