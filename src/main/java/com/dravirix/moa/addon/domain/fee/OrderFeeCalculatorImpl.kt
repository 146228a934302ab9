package com.dravirix.moa.addon.domain.fee

import co.touchlab.kermit.Logger
import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.fee.OrderFeeResult
import kotlin.math.round

class OrderFeeCalculatorImpl : OrderFeeCalculator {

    private val logger = Logger.withTag(OrderFeeCalculatorImpl::class.simpleName.toString())

    private companion object {
        const val KEY_THRESHOLDS = "thresholds"
        const val KEY_MAX_TICKET_PRICE = "maxTicketPrice"
        const val KEY_FIX_AMOUNT = "fixAmount"
        const val KEY_PERCENT_AMOUNT = "percentAmount"
        const val KEY_DEFAULT_REDUCTION = "defaultReduction"
        const val KEY_PC_SURCHARGE = "pcSurcharge"
        const val KEY_ORDER_FIX_FEE = "orderFixFee"
        const val KEY_PAYMENT_FIX_FEE = "paymentFixFee"
        const val KEY_PROCESSING_FEE = "processingFee"
        const val KEY_VENUE_LEVY_FEE = "venueLevyFee"
        const val KEY_DELIVERY_FEE = "deliveryFee"
        const val KEY_PAYMENT_FEE = "paymentFee"
        const val KEY_CATEGORY_ID = "id"
        const val KEY_REDUCTIONS = "reductions"
        const val KEY_PRICE = "price"
    }

    /**
     * Set to true to enable detailed logging throughout all fee calculation steps.
     * When enabled, logs show:
     * - Input parameters
     * - Threshold matching per fee type
     * - pcSurcharge adjustments
     * - Venue levy multiplication
     * - Final result with Double values
     */
    private val verboseLogging = true

    override fun calculateOrderFees(
        ticketPrice: Int,
        ticketCount: Int,
        feeMap: Map<String, Any?>,
        priceInfoIdList: List<String>?
    ): OrderFeeResult {
        if (verboseLogging) logger.d { "--> calculateOrderFees: ticketPrice=$ticketPrice (total), ticketCount=$ticketCount, priceInfoIdList=$priceInfoIdList" }

        // processingFee: uses total ticketPrice
        val processingFee = calculateSingleFee(ticketPrice, feeMap[KEY_PROCESSING_FEE], KEY_PROCESSING_FEE)

        // venueLevyFee: per-ticket, multiply by ticket count
        val perTicketPrice = if (ticketCount > 0) ticketPrice / ticketCount else ticketPrice
        val rawVenueLevy = calculateSingleFee(perTicketPrice, feeMap[KEY_VENUE_LEVY_FEE], KEY_VENUE_LEVY_FEE)
        // The per-ticket levy is multiplied in Long and capped at Int.MAX_VALUE instead of
        // wrapping. A ticketCount of 0 yields 0.
        val venueLevyFee = (rawVenueLevy.toLong() * ticketCount).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (verboseLogging) logger.d { "$KEY_VENUE_LEVY_FEE: perTicket=$rawVenueLevy × $ticketCount = $venueLevyFee" }

        val deliveryFee = calculateListFee(ticketPrice, feeMap[KEY_DELIVERY_FEE], KEY_DELIVERY_FEE)
        val paymentFee = calculateListFee(ticketPrice, feeMap[KEY_PAYMENT_FEE], KEY_PAYMENT_FEE)

        // Surcharge is added after the cheapest list option has been chosen, so its fix fees land
        // on the payment fee once, whichever option won.
        val (finalProcessingFee, finalPaymentFee) = applyPcSurcharge(feeMap, priceInfoIdList, processingFee, paymentFee)

        // Processing fee is deliberately kept out of feeSum. The sum is built in Long and capped
        // at Int.MAX_VALUE so several large fees cannot wrap.
        val feeSum = (venueLevyFee.toLong() + deliveryFee.toLong() + finalPaymentFee.toLong())
            .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

        val result = OrderFeeResult(
            processingFee = finalProcessingFee.toFeeAmount(),
            venueLevyFee = venueLevyFee.toFeeAmount(),
            deliveryFee = deliveryFee.toFeeAmount(),
            paymentFee = finalPaymentFee.toFeeAmount(),
            feeSum = feeSum.toFeeAmount()
        )
        if (verboseLogging) logger.d { "OrderFeeResult: $result" }
        return result
    }

    /**
     * Calculate the lowest possible order fees by finding the cheapest default reduction per category
     * and comparing across categories (ticket count stays constant).
     */
    override fun calculateLowestOrderFees(
        ticketCount: Int,
        feeMap: Map<String, Any?>,
        priceCategories: List<Map<String, Any?>>
    ): OrderFeeResult {
        if (verboseLogging) logger.d { "--> calculateLowestOrderFees: ticketCount=$ticketCount, priceCategories.size=${priceCategories.size}" }

        // Fallback prices at 0 with no price info IDs, so no pcSurcharge applies. It is also used
        // when no category yields a usable default reduction.
        val fallback = { calculateOrderFees(0, ticketCount, feeMap, null) }
        if (priceCategories.isEmpty()) return fallback()

        return priceCategories
            .mapNotNull { category ->
                val categoryId = category[KEY_CATEGORY_ID] as? String ?: return@mapNotNull null
                val reductions = category[KEY_REDUCTIONS] as? List<*> ?: return@mapNotNull null

                // Only default reductions are considered. One without a numeric price sorts last
                // and is then dropped at the price check.
                val cheapestDefault = reductions
                    .map { it as Map<*, *> }
                    .filter { it[KEY_DEFAULT_REDUCTION] == true }
                    .minByOrNull { (it[KEY_PRICE] as? Number)?.toInt() ?: Int.MAX_VALUE }
                    ?: return@mapNotNull null

                val price = (cheapestDefault[KEY_PRICE] as? Number)?.toInt()
                    ?: return@mapNotNull null

                // The category price is scaled by 1000 into the same thousandths unit that
                // thresholds compare against. For example, price 25 and 2 tickets give 50000.
                val result = calculateOrderFees(price * ticketCount * 1000, ticketCount, feeMap, listOf(categoryId))
                // Categories are ranked by processing fee plus feeSum, because feeSum leaves out
                // the processing fee.
                result to (result.processingFee + result.feeSum)
            }
            .minByOrNull { (_, fee) -> fee }
            ?.first
            ?: fallback()
    }

    /**
     * Amounts are integer thousandths and are turned into two-decimal values. For example, 12346
     * becomes 1234.6, which rounds to 1235 and gives 12.35. An exact half such as 1234.5 rounds to
     * the even neighbour.
     */
    private fun Int.toFeeAmount(): Double = round(this / 10.0) / 100.0

    /**
     * Calculates a single (non-list) fee from feeMap.
     * Threshold lookups use [ticketPrice] as passed: the total across all tickets for the
     * processing fee, the price of one ticket for the venue levy.
     */
    private fun calculateSingleFee(ticketPrice: Int, feeEntry: Any?, feeName: String): Int {
        // An absent fee is a normal 0. A present fee with no thresholds is also 0 but logged as a
        // warning.
        if (feeEntry == null) {
            if (verboseLogging) logger.d { "$feeName: not present in feeMap, returning 0" }
            return 0
        }
        // An entry that is present but not a map is treated like one without thresholds: 0, logged
        // as a warning.
        val entry = feeEntry as? Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val thresholds = entry?.get(KEY_THRESHOLDS) as? List<Map<String, Any?>>

        return if (!thresholds.isNullOrEmpty()) {
            resolveThreshold(ticketPrice, thresholds, feeName)
        } else {
            if (verboseLogging) logger.w { "$feeName: no thresholds found, returning 0" }
            0
        }
    }

    /**
     * Calculates a fee from a list of options (paymentFee, deliveryFee).
     * For each option resolves the best threshold via [resolveThreshold],
     * then returns the minimum across all options.
     */
    @Suppress("UNCHECKED_CAST")
    private fun calculateListFee(
        ticketPrice: Int,
        feeEntries: Any?,
        feeName: String
    ): Int {
        if (feeEntries == null) {
            if (verboseLogging) logger.d { "$feeName: not present in feeMap, returning 0" }
            return 0
        }

        val entries = feeEntries as? List<*>
        if (entries.isNullOrEmpty()) {
            if (verboseLogging) logger.w { "$feeName: no options found, returning 0" }
            return 0
        }

        // The cheapest option wins. An option without thresholds contributes 0 and therefore makes
        // the whole list fee 0. The list is non-empty here, so min() has a value.
        return entries
            .mapIndexed { index, entry ->
                val option = entry as Map<*, *>
                val thresholds = option[KEY_THRESHOLDS] as? List<Map<String, Any?>>
                if (!thresholds.isNullOrEmpty()) {
                    resolveThreshold(ticketPrice, thresholds, "$feeName[$index]")
                } else {
                    if (verboseLogging) logger.w { "$feeName[$index]: no thresholds found, using 0" }
                    0
                }
            }
            .min()
    }

    /**
     * Applies pcSurcharge to the aggregated processing fee and payment fee.
     * The pcSurcharge map is keyed by price info ID (without "p" prefix).
     * Returns adjusted (processingFee, paymentFee) pair.
     */
    @Suppress("UNCHECKED_CAST")
    private fun applyPcSurcharge(
        feeMap: Map<String, Any?>,
        priceInfoIdList: List<String>?,
        processingFee: Int,
        paymentFee: Int,
    ): Pair<Int, Int> {
        // Without price info IDs, no surcharge can be looked up, so both fees pass through
        // unchanged.
        if (priceInfoIdList.isNullOrEmpty()) return processingFee to paymentFee

        val pcSurcharges = feeMap[KEY_PC_SURCHARGE] as? Map<String, Any?>
        if (pcSurcharges.isNullOrEmpty()) return processingFee to paymentFee

        var adjustedProcessing = processingFee
        var adjustedPayment = paymentFee

        // A leading "p" is stripped and the IDs deduplicated, so "p12" and "12" apply the
        // surcharge for key "12" only once.
        for (priceInfoId in priceInfoIdList.map { if (it.startsWith("p")) it.drop(1) else it }.toSet()) {
            val surcharge = pcSurcharges[priceInfoId] as? Map<String, Any?> ?: continue
            val orderFixFee = (surcharge[KEY_ORDER_FIX_FEE] as? Number)?.toInt() ?: 0
            val paymentFixFee = (surcharge[KEY_PAYMENT_FIX_FEE] as? Number)?.toInt() ?: 0
            adjustedProcessing += orderFixFee
            adjustedPayment += paymentFixFee
            if (verboseLogging) logger.d { "$KEY_PC_SURCHARGE[$priceInfoId]: $KEY_ORDER_FIX_FEE=$orderFixFee, $KEY_PAYMENT_FIX_FEE=$paymentFixFee" }
        }

        // Negative fix fees can lower the totals, but never below zero.
        return adjustedProcessing.coerceAtLeast(0) to adjustedPayment.coerceAtLeast(0)
    }

    /**
     * Resolves the applicable fee amount for a single [ticketPrice] from a list of [thresholds].
     *
     * Expected threshold structure: `[{ $KEY_MAX_TICKET_PRICE, $KEY_FIX_AMOUNT, $KEY_PERCENT_AMOUNT }, ..., { }]`
     *
     * Matching logic (two-pass):
     * 1. First pass – find the threshold whose `$KEY_MAX_TICKET_PRICE` is the smallest value
     *    that is >= [ticketPrice]. The `$KEY_MAX_TICKET_PRICE` value in the data is multiplied
     *    by 1000 before it is compared with [ticketPrice].
     * 2. Fallback pass – if no bounded threshold matches, use the first threshold that has no
     *    `$KEY_MAX_TICKET_PRICE` (a catch-all / default entry).
     *
     * The resulting fee is: ([$KEY_FIX_AMOUNT] if > 0 else 0) + (([ticketPrice] × [$KEY_PERCENT_AMOUNT] / 100000) if > 0 else 0)
     */
    private fun resolveThreshold(
        ticketPrice: Int,
        thresholds: List<Map<String, Any?>>,
        feeName: String
    ): Int {
        // Pass 1: bounded threshold where $KEY_MAX_TICKET_PRICE >= ticketPrice
        val boundedMatch = thresholds
            .filter { it[KEY_MAX_TICKET_PRICE] is Number }
            .sortedBy { (it[KEY_MAX_TICKET_PRICE] as Number).toInt() }
            .firstOrNull { threshold ->
                val scaledMaxPrice = (threshold[KEY_MAX_TICKET_PRICE] as Number).toInt() * 1000
                // Candidates are sorted by ascending bound, so the first one that fits is the
                // tightest bound. A bound of 50 covers ticket prices up to 50000.
                ticketPrice <= scaledMaxPrice
            }
        if (boundedMatch != null) {
            val fixAmount = (boundedMatch[KEY_FIX_AMOUNT] as? Number)?.toInt() ?: 0
            val percentAmount = (boundedMatch[KEY_PERCENT_AMOUNT] as? Number)?.toInt() ?: 0
            // percentAmount is read in thousandths of a percent, with integer truncation. For
            // example, ticketPrice 50000 with percentAmount 2500 gives 50000 × 2500 / 100000 =
            // 1250. Zero or negative parts add nothing.
            val fee = (if (fixAmount > 0) fixAmount.toLong() else 0L) +
                (if (percentAmount > 0) (ticketPrice.toLong() * percentAmount) / 100000L else 0L)
            if (verboseLogging) logger.d { "$feeName: ticketPrice=$ticketPrice, threshold=${boundedMatch[KEY_MAX_TICKET_PRICE]}, fixAmount=$fixAmount, percentAmount=$percentAmount → fee=$fee" }
            return fee.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }

        // Fallback: first entry without $KEY_MAX_TICKET_PRICE (default / catch-all threshold)
        val fallback = thresholds.firstOrNull { it[KEY_MAX_TICKET_PRICE] == null }
            ?: return 0
        // This entry is reached only when every numeric bound is below ticketPrice. If no entry
        // has a null bound, the fee is 0.
        val fixAmount = (fallback[KEY_FIX_AMOUNT] as? Number)?.toInt() ?: 0
        val percentAmount = (fallback[KEY_PERCENT_AMOUNT] as? Number)?.toInt() ?: 0
        val fee = (if (fixAmount > 0) fixAmount.toLong() else 0L) +
            (if (percentAmount > 0) (ticketPrice.toLong() * percentAmount) / 100000L else 0L)
        if (verboseLogging) logger.d { "$feeName: ticketPrice=$ticketPrice, threshold=fallback, fixAmount=$fixAmount, percentAmount=$percentAmount → fee=$fee" }
        return fee.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
}
