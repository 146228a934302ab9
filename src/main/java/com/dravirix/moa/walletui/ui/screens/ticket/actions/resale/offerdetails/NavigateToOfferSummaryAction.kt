/*
 * Suspend function object that, given summary navigation args, hands them with its stored
 * navigator and isOnRootGraph flag to DialogDestinationNavigator to open the offer summary screen.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class NavigateToOfferSummaryAction(
    private val navigator: DestinationsNavigator,
    private val isOnRootGraph: Boolean,
) : suspend (ResaleSummaryNavArgs) -> Unit {
    /**
     * Navigator and flag are fixed at construction, so each call reuses them.
     */
    override suspend fun invoke(summaryArgs: ResaleSummaryNavArgs) {
        DialogDestinationNavigator.navigateToOfferSummaryScreen(navigator, summaryArgs, isOnRootGraph)
    }
}
