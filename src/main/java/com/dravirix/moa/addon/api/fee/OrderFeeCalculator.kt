/*
 * Declares fee calculations that take ticket counts, untyped fee maps and price data and return an
 * OrderFeeResult; only the contract is defined here.
 */
package com.dravirix.moa.addon.api.fee

interface OrderFeeCalculator {

    fun calculateLowestOrderFees(
        ticketCount: Int,
        feeMap: Map<String, Any?>,
        priceCategories: List<Map<String, Any?>>,
    ): OrderFeeResult

    fun calculateOrderFees(
        ticketPrice: Int,
        ticketCount: Int,
        feeMap: Map<String, Any?>,
        priceInfoIdList: List<String>? = null,
    ): OrderFeeResult
}
