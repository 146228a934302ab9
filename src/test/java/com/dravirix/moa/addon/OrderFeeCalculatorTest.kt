/*
 * Checks order fee calculation on a fee map with processing, venue levy, delivery, payment and
 * price-category surcharge entries. Threshold fixAmount values are thousandths, and percentAmount
 * 2000 means 2 %. maxTicketPrice bounds are compared with the per-ticket price in whole units, and
 * a threshold without a bound takes every higher price. calculateOrderFees takes a total price in
 * thousandths, a ticket count, the map and optional surcharge ids. calculateLowestOrderFees tries
 * each price category to find the cheapest one.
 */
package com.dravirix.moa.addon

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderFeeCalculatorTest {

    private val calculator = AddonSDK.orderFeeCalculator()

    // Prices are in thousandths: 50000 is 50.00.
    private val feeMap: Map<String, Any?> = mapOf(
        "processingFee" to mapOf("thresholds" to listOf(mapOf("fixAmount" to 1500))),
        "venueLevyFee" to mapOf(
            "thresholds" to listOf(
                mapOf("maxTicketPrice" to 20, "fixAmount" to 100),
                mapOf("maxTicketPrice" to 100, "fixAmount" to 300),
                mapOf("fixAmount" to 900),
            ),
        ),
        "deliveryFee" to listOf(
            mapOf("thresholds" to listOf(mapOf("fixAmount" to 4000))),
            mapOf("thresholds" to listOf(mapOf("fixAmount" to 2500))),
        ),
        "paymentFee" to listOf(mapOf("thresholds" to listOf(mapOf("percentAmount" to 2000)))),
        "pcSurcharge" to mapOf("7" to mapOf("orderFixFee" to 1000, "paymentFixFee" to 100)),
    )

    @Test
    fun `order fees for two tickets come from the matching thresholds`() {
        // 50000 for two tickets is 25.00 each. That is above the bound of 20 and within 100, so
        // the 300 tier applies per ticket.
        val result = calculator.calculateOrderFees(50000, 2, feeMap, null)

        // Processing 1.50, venue levy 0.30 per ticket, cheapest delivery 2.50, payment 2 % of 50.00.
        assertEquals(1.5, result.processingFee, 0.0)
        assertEquals(0.6, result.venueLevyFee, 0.0)
        assertEquals(2.5, result.deliveryFee, 0.0)
        assertEquals(1.0, result.paymentFee, 0.0)
        // Compared with a small tolerance because the sum adds doubles.
        assertEquals(4.1, result.feeSum, 1e-9)
    }

    @Test
    fun `venue levy tier is matched on the price of one ticket`() {
        val result = calculator.calculateOrderFees(30000, 2, feeMap, null)

        // 15.00 per ticket falls under the bound of 20: 0.10 per ticket, 0.20 for two.
        assertEquals(0.2, result.venueLevyFee, 0.0)
    }

    @Test
    fun `a price above every bound uses the catch-all threshold and surcharges add once per id`() {
        // 150.00 for one ticket exceeds both bounds. The surcharge of id 7 raises processing by
        // 1.00 to 2.50 and payment by 0.10 to 3.10, since 2 % of 150.00 is 3.00. It is added only
        // once for this list of two ids.
        val result = calculator.calculateOrderFees(150000, 1, feeMap, listOf("p7", "7"))

        assertEquals(0.9, result.venueLevyFee, 0.0)
        assertEquals(2.5, result.processingFee, 0.0)
        assertEquals(3.1, result.paymentFee, 1e-9)
    }

    @Test
    fun `lowest fees pick the category with the cheapest default reduction total`() {
        val categories = listOf(
            mapOf("id" to "7", "reductions" to listOf(mapOf("defaultReduction" to true, "price" to 10))),
            mapOf(
                "id" to "8",
                "reductions" to listOf(
                    mapOf("defaultReduction" to true, "price" to 30),
                    mapOf("defaultReduction" to false, "price" to 1),
                ),
            ),
        )

        // Only default reductions count toward a category's price, so the non-default price 1 of
        // category 8 plays no part. The expected payment 0.60 is 2 % of 30.00.
        val result = calculator.calculateLowestOrderFees(1, feeMap, categories)

        // Category 7 costs 10.00 but carries a 1.00 + 0.10 surcharge (5.40 in fees); category 8 at
        // 30.00 has 4.90 and wins.
        assertEquals(1.5, result.processingFee, 0.0)
        assertEquals(0.6, result.paymentFee, 1e-9)
    }

    @Test
    fun `no price categories fall back to a price of zero`() {
        // With no category there is no price and no surcharge id. The levy takes the lowest tier,
        // 0.10 for one ticket, and 2 % of zero is zero.
        val result = calculator.calculateLowestOrderFees(1, feeMap, emptyList())

        assertEquals(0.1, result.venueLevyFee, 0.0)
        assertEquals(0.0, result.paymentFee, 0.0)
    }
}
