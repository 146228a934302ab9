package com.dravirix.moa.wallet.data.common.network

import kotlinx.serialization.Serializable

/**
 * Re-personalisation settings of an event, such as its fee.
 */
internal interface RepersonalizationConfigurationAPI {
    suspend fun getRepersonalizationFee(tdlEventId: String): Result<RepersonalizationFeeDTO>
}

/**
 * The fee in thousandths of the major currency unit; null when re-personalisation is free.
 */
@Serializable
internal data class RepersonalizationFeeDTO(val fee: Long? = null)
