/*
 * Lists the three causes that EligibilityCheckResult.Blocked carries as its reason.
 */
package com.dravirix.moa.wallet.api.fansale.models

enum class BlockReason {
    NOT_YET_AVAILABLE,
    EXPIRED,
    INELIGIBLE,
}
