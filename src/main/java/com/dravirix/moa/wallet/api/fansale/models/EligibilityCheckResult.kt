/*
 * Sealed outcome of an eligibility check: StartFlow holds the eligible tickets plus all per-ticket
 * results, while Blocked holds a BlockReason, an error message and optional resale dates.
 */
package com.dravirix.moa.wallet.api.fansale.models

import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import kotlin.time.Instant

sealed class EligibilityCheckResult {
    data class StartFlow(
        val eligibleTickets: List<TicketEligibilityResult.Eligible>,
        val allResults: List<TicketEligibilityResult>
    ) : EligibilityCheckResult()
    data class Blocked(
        val reason: BlockReason,
        val resaleStartDate: Instant? = null,
        val resaleEndDate: Instant? = null,
        val errorMessage: WalletErrorMessage
    ) : EligibilityCheckResult()
}
