package com.dravirix.moa.wallet.api.ticket.models.repersonalization

/**
 * Fee for re-personalising one ticket, in thousandths of the major currency unit.
 */
data class RepersonalizationFee(
    val feeMajorUnits: Long?,
)

/**
 * Calculates the total fee for [ticketAmount] tickets based on the unit fee.
 *
 * @param ticketAmount The number of tickets for which to calculate the fee
 * @return The calculated fee, or null if no fee data is available
 */
fun RepersonalizationFee.calculateTotalPrice(ticketAmount: Int): Double? {
    // feeMajorUnits is divided by 1000, so 2500 for 3 tickets gives 7.5. A null fee stays null.
    return feeMajorUnits?.let { unitPrice ->
        (unitPrice / 1000.0) * ticketAmount
    }
}
