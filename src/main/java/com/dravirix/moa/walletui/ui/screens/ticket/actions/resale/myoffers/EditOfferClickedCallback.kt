/*
 * Adapts the view model's edit-click handler into a function object that takes the clicked offer.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

private class EditOfferClickedCallback(
    private val viewModel: ResaleMyOffersViewModel
) : (ResaleOfferItemUi) -> Unit {
    override fun invoke(offer: ResaleOfferItemUi) = viewModel.onEditOfferClicked(offer)
}
