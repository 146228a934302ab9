package com.dravirix.moa.walletui.ui.screens.ticket.tabs.models

import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoExtended
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo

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
    /** Order block (date, number, ticket count) shown below the ticket; from the order service. */
    val orderData: TicketInfoWrapper? = null,
    /** Fan sale status block; from the fan sale service. */
    val fanSaleTicketInfo: TicketInfoWrapper? = null,
    val passTicketInfo: TicketInfoWrapper? = null,
    val personalisationInfo: TicketInfoWrapper? = null,
    val showPersonalizationInfo: Boolean = false,
    val hasPassBeenForwardedToHolder: Boolean = false,
    val repersonalizationUrl: String? = null,
    val bubbleDefinition: BubbleDefinition? = null,
) {
    /** A ticket with a barcode shows its QR code; one without shows the no-barcode view. */
    /** The seat fields of the ticket's print data, for the seat view. */
    val seatingInfo: SeatingInfo
        get() = SeatingInfo.fromPrintData(ticket.printData)

    val barcodeStatus: QRCodeTicketStatus
        get() = if (hasBarcode) QRCodeTicketStatus.TICKET_WITH_QR else QRCodeTicketStatus.TICKET_WITHOUT_QR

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

/** A bubble shown in the ticket head: its text and highlight colour. */
data class BubbleDefinition(val text: WalletTextRes, val background: InfoHighlightEnum)
