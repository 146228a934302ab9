package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult

/**
 * Short-lived handoff for the FanSale start-flow eligibility result.
 *
 * A stored result is returned once by [consume], which clears it.
 */
class EligibilityResultHolder {
    private var result: EligibilityCheckResult.StartFlow? = null

    /**
     * A second store before consume replaces the earlier result, so only the latest one is handed
     * off.
     */
    fun store(eligibilityResult: EligibilityCheckResult.StartFlow) {
        result = eligibilityResult
    }

    /**
     * Returns null if nothing was stored or it was already consumed.
     */
    fun consume(): EligibilityCheckResult.StartFlow? {
        return result.also { result = null }
    }
}
