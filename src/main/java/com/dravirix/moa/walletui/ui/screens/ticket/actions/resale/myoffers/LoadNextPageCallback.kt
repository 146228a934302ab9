/*
 * Forwards a next-page load request to the view model as a no-argument function.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

private class LoadNextPageCallback(
    private val viewModel: ResaleMyOffersViewModel
) : () -> Unit {
    override fun invoke() = viewModel.loadNextPage()
}
