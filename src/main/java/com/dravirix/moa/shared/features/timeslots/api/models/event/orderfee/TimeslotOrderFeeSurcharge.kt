package com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee

/**
 * `pcSurcharge` map এর একটি value — surcharge config।
 *
 * ```
 * "pcSurcharge": {
 *   "<key>": { "orderFixFee": ..., "paymentFixFee": ... }
 * }
 * ```
 */
public data class TimeslotOrderFeeSurcharge(
    val orderFixFee: Int?,
    val paymentFixFee: Int?,
)
