/*
 * First looks up the selected tickets, then asks the cancellation service for the event's form URL
 * and adds the tickets' ids as the ticketIds query parameter, returning every outcome as a Result.
 */
package com.dravirix.moa.walletui.domain.usecases.ticketcancellation

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.error.DataError
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.cancellation.CancellationService
import com.dravirix.moa.wallet.api.ticket.TicketService

/**
 * The cancellation form for the selected tickets of an event. Fails when none of the tickets is
 * known or no form is configured.
 */
class PrepareCancelTicketUseCase(
    private val cancellationService: CancellationService,
    private val ticketService: TicketService,
) {
    suspend fun call(tdlEventId: String, tdlTicketIds: List<String>): Result<String> {
        val tickets = ticketService.getTickets(tdlTicketIds, tdlEventId)
        if (tickets.isEmpty()) {
            return Result.failure(DataError.DataMissing)
        }
        // The ids come from the returned tickets, not from tdlTicketIds, joined by commas (e.g.
        // "A,B"). A null URL fails with MissingConfiguration, and a service error passes its
        // exception through.
        return when (val result = cancellationService.getCancellationFormUrl(tdlEventId)) {
            is OptionalServiceResult.Success -> result.resultObject
                ?.let { Result.success(QueryUtils.addOrReplaceParam(it, "ticketIds", "ticketIds", tickets.joinToString(",") { t -> t.tdlTicketId })) }
                ?: Result.failure(GeneralError.MissingConfiguration)
            is OptionalServiceResult.Error -> Result.failure(result.sdkException)
        }
    }
}
