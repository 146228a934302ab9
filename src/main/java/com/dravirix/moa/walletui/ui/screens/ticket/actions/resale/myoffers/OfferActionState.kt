package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/** What is being done with one offer: waiting for the cancel confirmation, cancelling, preparing the edit. */
sealed interface OfferActionState {
    val offerId: String

    data class AwaitingCancelConfirmation(override val offerId: String) : OfferActionState
    data class Cancelling(override val offerId: String) : OfferActionState
    data class Editing(override val offerId: String) : OfferActionState
}
