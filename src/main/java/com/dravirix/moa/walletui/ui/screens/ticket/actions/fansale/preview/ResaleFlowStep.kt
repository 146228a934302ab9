package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.preview

/** Steps of the resale flow preview. */
enum class ResaleFlowStep {
    /**
     * Reordering entries changes their ordinals and compareTo results.
     */
    TICKET_SELECTION,
    OFFER_DETAILS,
    OFFER_SUMMARY,
    OFFER_SUCCESS,
}
