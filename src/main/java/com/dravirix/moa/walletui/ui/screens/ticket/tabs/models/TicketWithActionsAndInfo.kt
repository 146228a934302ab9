package com.dravirix.moa.walletui.ui.screens.ticket.tabs.models

import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoExtended
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium

/**
 * One ticket of the tab screen with what is shown around it: its actions, the info above (minimal)
 * and below (medium) the ticket, the bottom sheet info, and the options explained in the options
 * sheet.
 */
data class TicketWithActionsAndInfo(
    val ticket: Ticket,
    val ticketActions: List<TicketActionData>,
    val ctaKeys: List<TicketCTA>,
    val hasBarcode: Boolean,
    val medium: TicketInfoExtended?,
    val minimal: TicketInfoMedium?,
    val mediumInfoBottomSheet: TicketInfoMedium?,
    val ticketOptions: List<TicketOption> = emptyList(),
) {
    val ticketInfoBottom: TicketInfoExtended? get() = medium
    val ticketInfoTop: TicketInfoMedium? get() = minimal
    val showTicketOptionsButton: Boolean get() = ticketOptions.isNotEmpty()
}

/** A ticket option and the text that explains it. */
data class TicketOption(
    val actionKey: TicketOptionKey,
    val message: String,
)

enum class TicketOptionKey {
    TRANSFER,
}
