/*
 * Forwards the chosen My Offers tab to the view model's tab-selection handler, as a function
 * object that takes the tab.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

private class TabSelectedCallback(
    private val viewModel: ResaleMyOffersViewModel
) : (ResaleMyOffersTab) -> Unit {
    override fun invoke(tab: ResaleMyOffersTab) = viewModel.onTabSelected(tab)
}
