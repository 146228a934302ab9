/*
 * Suspending function object that opens the offer details screen for the given navigation
 * arguments. It delegates to DialogDestinationNavigator, passing the navigator and root-graph flag
 * that were fixed at construction.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class NavigateToOfferDetails(
    private val navigator: DestinationsNavigator,
    private val isOnRootGraph: Boolean
) : suspend (ResaleOfferDetailsNavArgs) -> Unit {
    override suspend fun invoke(args: ResaleOfferDetailsNavArgs) {
        DialogDestinationNavigator.navigateToOfferDetailsScreen(navigator, args, isOnRootGraph)
    }
}
