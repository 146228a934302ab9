package com.dravirix.moa.wallet.api.ticket.models

/**
 * What is printed on a ticket: seat location and the additional text blocks.
 */
data class TicketPrintData(
    val printTitle: String? = null,
    val admission: String? = null,
    val entrance: String? = null,
    val access: String? = null,
    val stand: String? = null,
    val sector: String? = null,
    val area: String? = null,
    val seatInfo: String? = null,
    val row: String? = null,
    val table: String? = null,
    val seat: String? = null,
    val additionalSeatInfo: String? = null,
    val priceCategory: String? = null,
    val ticketType: String? = null,
    val auxiliary: List<String>? = null,
    val expandableAuxiliary: List<String>? = null,
    /** The ticket category's colours as the print data carries them (hex strings). */
    val colors: TicketPrintDataColors? = null,
)

/** Foreground, background and secondary colour of a ticket category, as hex strings. */
data class TicketPrintDataColors(
    val fgColor: String?,
    val bgColor: String?,
    val seColor: String?,
)
