/*
 * Forwards error dismissal to the view model as a no-argument function object.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

private class ErrorDismissedCallback(
    private val viewModel: ResaleMyOffersViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onErrorDismissed()
}
