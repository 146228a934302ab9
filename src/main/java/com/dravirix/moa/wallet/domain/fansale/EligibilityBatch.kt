package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import kotlin.time.Instant

/**
 * Aggregated eligibility result for a set of tickets.
 *
 * Holds one [TicketEligibilityResult] per ticket, plus the optional
 * resale window given by [resaleStartDate] and [resaleEndDate].
 */
data class EligibilityBatch(
    val tickets: List<TicketEligibilityResult>,
    val resaleStartDate: Instant? = null,
    val resaleEndDate: Instant? = null,
)
