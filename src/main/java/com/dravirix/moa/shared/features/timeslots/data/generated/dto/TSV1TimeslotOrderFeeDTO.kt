package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** The order fee configuration of an event. */
@Serializable
data class TSV1TimeslotOrderFeeDTO(
    val paymentFee: List<TSV1TimeslotThresholdFeeItemDTO> = emptyList(),
    val deliveryFee: List<TSV1TimeslotThresholdFeeItemDTO> = emptyList(),
    val processingFee: TSV1TimeslotThresholdFeeItemDTO? = null,
    val pcSurcharge: Map<String, TSV1TimeslotOrderFeeSurchargeDTO> = emptyMap(),
)
