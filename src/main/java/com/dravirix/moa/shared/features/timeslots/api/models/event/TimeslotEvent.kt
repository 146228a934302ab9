package com.dravirix.moa.shared.features.timeslots.api.models.event

import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.TimeslotOrderFee
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot

/**
 * One event (date) of a timeslot event series with its timeslots, texts and offers. [promotionId]
 * and [promotionCode] name the promotion the event was loaded with; [maxTicketsPerOrder] caps the
 * tickets of one order.
 */
data class TimeslotEvent(
    val id: String,
    val name: String,
    val timezone: String?,
    val currencySymbol: String?,
    val legalText: String?,
    val commissionText: String?,
    val commissionUrl: String?,
    val timeslots: List<Timeslot>?,
    val promoterText: String?,
    val venueGroupId: String?,
    val ticketInfoUrl: String?,
    val additionalInfo: String?,
    val importantInfo: String?,
    val flexDayTimeslots: List<Timeslot>?,
    val orderFee: TimeslotOrderFee?,
    val promotionId: String?,
    val deliveryInfo: List<TimeslotDeliveryInfo>?,
    val promotions: List<TimeslotPromotion>?,
    val comboDeals: List<ComboDeal>?,
    val maxTicketsPerOrder: Int?,
    val promotionCode: String? = null,
)
