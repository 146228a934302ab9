/*
 * Turns a ticket's state into headers and info models for the wallet screens. The group header and
 * the basic info are computed synchronously from their inputs. The top, bottom and bottom-sheet
 * variants suspend, also take the ticket's live event, and return an OptionalServiceResult.
 */
package com.dravirix.moa.wallet.api.ticket.info

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoBasic
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoExtended
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium

/**
 * Texts and actions describing a ticket's state for the wallet screens.
 */
interface TicketInfoService {
    /**
     * Header for a group of tickets on the detail screen, based on group type and size; main and
     * sub type may be null.
     */
    fun getDetailTicketGroupHeader(
        groupType: TicketGroupingType,
        groupSize: Int,
        mainType: LiveEventMainType?,
        subType: LiveEventSubType?,
    ): DetailSubHeader

    fun getTicketInfoBasic(ticket: Ticket): TicketInfoBasic

    /**
     * liveEvent may be null, and the optional result allows a ticket to have no top info.
     */
    suspend fun getTicketInfoTop(ticket: Ticket, liveEvent: LiveEvent?): OptionalServiceResult<TicketInfoMedium>

    suspend fun getTicketInfoBottom(ticket: Ticket, liveEvent: LiveEvent?): OptionalServiceResult<TicketInfoExtended>

    suspend fun getTicketInfoBottomSheetMedium(ticket: Ticket, liveEvent: LiveEvent?): OptionalServiceResult<TicketInfoMedium>
}
