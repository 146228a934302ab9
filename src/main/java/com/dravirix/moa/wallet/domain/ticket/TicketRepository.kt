/*
 * Declares the contract for ticket data keyed by ticket and event ids: suspend calls return one
 * result, while the watch calls return Flows that keep emitting as data changes. The two
 * repersonalization calls wrap their outcome in Result, so callers must check for failure instead
 * of catching.
 */
package com.dravirix.moa.wallet.domain.ticket

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationFee
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import kotlinx.coroutines.flow.Flow

interface TicketRepository {

    // ========================================
    // Suspend Functions - One-time fetches
    // ========================================

    suspend fun getTicket(tdlTicketId: String, tdlEventId: String): Ticket

    /**
     * Batch form of getTicket; all ids share the single event id passed.
     */
    suspend fun getTickets(tdlTicketIds: List<String>, tdlEventId: String): List<Ticket>

    // ========================================
    // Flow Functions - Reactive observation
    // ========================================

    fun watchTicket(tdlTicketId: String, tdlEventId: String): Flow<Ticket?>

    /**
     * The single-ticket watch emits null when no ticket matches, while this one emits a list.
     */
    fun watchTicketsForEvent(tdlEventId: String): Flow<List<Ticket>>

    /**
     * Spans every event, pairing each ticket with its event's dates.
     */
    fun watchAllTicketsWithEventDates(): Flow<List<TicketWithEventDates>>

    // ========================================
    // Repersonalization Functions
    // ========================================

    suspend fun requestRepersonalizationFee(
        tdlEventId: String
    ): Result<RepersonalizationFee>

    /**
     * Needs the pass id and the new holder's data alongside the ticket id.
     */
    suspend fun startWebRepersonalization(
        passId: String,
        tdlTicketId: String,
        personalizationData: PersonalizationData,
    ): Result<RepersonalizationResponse>
}
