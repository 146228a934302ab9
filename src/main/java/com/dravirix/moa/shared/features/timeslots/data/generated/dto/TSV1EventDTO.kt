package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** One event with its timeslots; promotionId names the promotion applied to the prices. */
@Serializable
data class TSV1EventDTO(
    val id: String,
    val name: String = "",
    val timezone: String? = null,
    val currencySymbol: String? = null,
    val legalText: String? = null,
    val commissionText: String? = null,
    val commissionUrl: String? = null,
    val timeslots: List<TSV1TimeslotDTO>? = null,
    val promoterText: String? = null,
    val venueGroupId: String? = null,
    val ticketInfoUrl: String? = null,
    val additionalInfo: String? = null,
    val importantInfo: String? = null,
    val flexDayTimeslots: List<TSV1TimeslotDTO>? = null,
    val orderFee: TSV1TimeslotOrderFeeDTO? = null,
    val promotionId: String? = null,
    val deliveryInfo: List<TSV1TimeslotDeliveryInfoDTO>? = null,
    val promotions: List<TSV1PromotionDTO>? = null,
    val comboDeals: List<TSV1ComboDealDTO>? = null,
    val maxTicketsPerOrder: Int? = null,
)
