package com.dravirix.moa.wallet.data.common.network

import kotlinx.serialization.Serializable

/**
 * An illegal response received from an API contains the following information.
 */
@Serializable
internal data class IllegalApiResponse(
    val errorCode: Int,
    val message: String,
)
