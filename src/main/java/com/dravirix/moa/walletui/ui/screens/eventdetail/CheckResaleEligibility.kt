/*
 * Checks whether an event's tickets may be resold and routes the result. It reads one snapshot of
 * the event's tickets, picks the one matching the ticket id, and asks the fan-sale service about
 * them. A success continues in handleResaleEligibilityResult with the same ids, while an error
 * becomes a snackbar message in the screen state.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun EventDetailScreenViewModel.checkResaleEligibility(
    tdlEventId: String?,
    tdlTicketId: String?,
) {
    // Without an event id, the check does nothing.
    if (tdlEventId == null) {
        return
    }
    // first() returns the current list and stops collecting, so later ticket updates do not re-run
    // the check.
    val tickets: List<Ticket> =
        this.ticketService.watchTicketsForLiveEvent(tdlEventId = tdlEventId).first()
    // This is null when tdlTicketId is null or matches no ticket, and the whole list is still
    // checked.
    val currentTicket: Ticket? =
        tickets.firstOrNull { ticket: Ticket ->
            (ticket.tdlTicketId == tdlTicketId)
        }
    val eligibilityResult: ServiceResult<EligibilityCheckResult> =
        this.fanSaleService.checkEligibilityForTickets(tickets = tickets, currentTicket = currentTicket)
    when (eligibilityResult) {
        is ServiceResult.Success -> {
            this.handleResaleEligibilityResult(
                checkResult = eligibilityResult.resultObject,
                tdlEventId = tdlEventId,
                tdlTicketId = tdlTicketId,
            )
        }
        is ServiceResult.Error -> {
            val errorMessage: String =
                this.resourceMapper.mapToSDKErrorMessage(
                    sdkErrorMessage = eligibilityResult.sdkException.extractSDKExceptionMessage(),
                    errorMessagePrefix = null,
                )
            this._uiState.update { state: EventDetailScreenState ->
                state.copy(
                    snackbarMessage = triggered(errorMessage),
                )
            }
        }
    }
}
