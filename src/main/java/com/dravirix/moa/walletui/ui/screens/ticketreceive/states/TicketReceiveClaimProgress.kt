/*
 * A sealed set of claim steps: four carry no data and one carries an error message.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import com.dravirix.moa.core.api.error.SDKErrorMessage

/** Where the claim of a forwarded ticket stands. */
sealed interface TicketReceiveClaimProgress {
    data object Prepare : TicketReceiveClaimProgress
    data object Waiting : TicketReceiveClaimProgress
    data object RePersonalize : TicketReceiveClaimProgress
    data object Finished : TicketReceiveClaimProgress
    /**
     * The error message travels with the state itself.
     */
    data class Error(val errorTextRes: SDKErrorMessage) : TicketReceiveClaimProgress
}
