/*
 * Marks a ticket, by ticketId, as eligible or ineligible for resale; the ineligible case also
 * carries its reason.
 */
package com.dravirix.moa.wallet.api.fansale.models

sealed class TicketEligibilityResult {
    abstract val ticketId: String

    data class Eligible(override val ticketId: String) : TicketEligibilityResult()

    data class Ineligible(
        override val ticketId: String,
        val reason: IneligibilityReason
    ) : TicketEligibilityResult()
}
