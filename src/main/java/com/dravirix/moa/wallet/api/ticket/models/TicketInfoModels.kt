package com.dravirix.moa.wallet.api.ticket.models

import com.dravirix.moa.core.api.i18n.TextResourceEnum

/**
 * An action offered on a ticket with the text describing it.
 */
data class ActionInfo internal constructor(
    val ticketActions: TicketCTA,
    internal val infoText: TextResourceEnum?,
)

/**
 * A button of the ticket view: the action and its label.
 */
data class Action internal constructor(
    val action: TicketCTA,
    internal val textResource: TextResourceEnum?,
)

/**
 * Short state of a ticket in the event's ticket list: a state text and the main action.
 */
data class TicketInfoBasic internal constructor(
    internal val stateText: TextResourceEnum?,
    val actionInfo: ActionInfo?,
)

/**
 * State text, hint and actions shown above the ticket or in its bottom sheet.
 */
data class TicketInfoMedium internal constructor(
    internal val stateText: TextResourceEnum?,
    internal val hintText: TextResourceEnum?,
    val actions: List<Action>,
)

/**
 * Actions below the ticket: the prominent ones and the others.
 */
data class TicketInfoExtended(
    val primaryActions: List<Action>,
    val secondaryActions: List<Action>,
)

/**
 * Heading of a ticket group on the event page.
 */
data class DetailSubHeader internal constructor(
    internal val header: TextResourceEnum,
    val count: Int,
    internal val subheader: TextResourceEnum?,
)

/**
 * Whether the ticket shows a QR code, and if not yet, why.
 */
enum class QRCodeTicketStatus {
    TICKET_WITH_QR,
    TICKET_WITH_QR_JUST_BEFORE,
    TICKET_WITHOUT_QR,
}
