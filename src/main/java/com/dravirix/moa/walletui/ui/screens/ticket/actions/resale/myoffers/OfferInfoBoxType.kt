package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/**
 * Identifies which informational message is displayed for an offer in the My Offers list.
 */
enum class OfferInfoBoxType {
    /**
     * Adding a value forces exhaustive when expressions over this type to handle it.
     */
    RETURN_TICKETS,
    PAYOUT_COMPLETE
}
