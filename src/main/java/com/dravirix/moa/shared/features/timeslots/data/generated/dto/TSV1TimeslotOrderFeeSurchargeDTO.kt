package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A surcharge of the pcSurcharge map. */
@Serializable
data class TSV1TimeslotOrderFeeSurchargeDTO(
    val orderFixFee: Long? = null,
    val paymentFixFee: Long? = null,
)
