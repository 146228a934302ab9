package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/**
 * Time-left badge display state for an offer.
 */
sealed interface TimeLeftDisplay {
    /**
     * Shows a number of days.
     * @param count number of days remaining
     */
    data class Days(val count: Int) : TimeLeftDisplay

    /** Shows a dash instead of a day count. */
    data object Dash : TimeLeftDisplay
}
