/*
 * Turns a TimeslotOrderFee into nested string-keyed maps and lists, going down from fee to item to
 * threshold, with surcharges handled alongside, in the JSON shape shown on the model classes. At
 * each level absent data is left out instead of being written as null or empty.
 */
package com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee

/**
 * Fee type key অনুযায়ী map বানায়; empty list/map এবং null field বাদ যায়।
 */
public fun TimeslotOrderFee.toFeeMap(): Map<String, Any> = buildMap {
    // buildMap keeps insertion order, so present keys come out as paymentFee, deliveryFee,
    // processingFee, pcSurcharge.
    if (paymentFee.isNotEmpty()) {
        put(KEY_PAYMENT_FEE, paymentFee.map { it.toFeeItemMap() })
    }
    if (deliveryFee.isNotEmpty()) {
        put(KEY_DELIVERY_FEE, deliveryFee.map { it.toFeeItemMap() })
    }
    processingFee?.let {
        put(KEY_PROCESSING_FEE, it.toFeeItemMap())
    }
    if (pcSurcharge.isNotEmpty()) {
        // Surcharge keys are copied unchanged; only their values are converted.
        put(KEY_PC_SURCHARGE, pcSurcharge.mapValues { it.value.toSurchargeMap() })
    }
}

/**
 * Unlike the top-level fees, an item always gets a thresholds key, even for an empty list.
 */
private fun TimeslotThresholdFeeItem.toFeeItemMap(): Map<String, Any> = mapOf(
    KEY_THRESHOLDS to thresholds.map { it.toThresholdMap() },
)

/**
 * A threshold with all fields null becomes an empty map but stays in its list.
 */
private fun TimeslotFeeThreshold.toThresholdMap(): Map<String, Any> = buildMap {
    fixAmount?.let { put(KEY_FIX_AMOUNT, it) }
    percentAmount?.let { put(KEY_PERCENT_AMOUNT, it) }
    maxTicketPrice?.let { put(KEY_MAX_TICKET_PRICE, it) }
}

private fun TimeslotOrderFeeSurcharge.toSurchargeMap(): Map<String, Any> = buildMap {
    orderFixFee?.let { put(KEY_ORDER_FIX_FEE, it) }
    paymentFixFee?.let { put(KEY_PAYMENT_FIX_FEE, it) }
}

private const val KEY_PAYMENT_FEE = "paymentFee"
private const val KEY_DELIVERY_FEE = "deliveryFee"
private const val KEY_PROCESSING_FEE = "processingFee"
private const val KEY_PC_SURCHARGE = "pcSurcharge"
private const val KEY_THRESHOLDS = "thresholds"
private const val KEY_FIX_AMOUNT = "fixAmount"
private const val KEY_PERCENT_AMOUNT = "percentAmount"
private const val KEY_MAX_TICKET_PRICE = "maxTicketPrice"
private const val KEY_ORDER_FIX_FEE = "orderFixFee"
private const val KEY_PAYMENT_FIX_FEE = "paymentFixFee"
