/*
 * Holds the seating fields of one ticket, either all empty or copied field by field from the
 * ticket's print data.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData

/** The seating fields of a ticket that the seat view shows; a field that is null is not shown. */
data class SeatingInfo(
    val sector: String? = null,
    val entrance: String? = null,
    val stand: String? = null,
    val access: String? = null,
    val area: String? = null,
    val seatInfo: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val table: String? = null,
) {
    companion object {
        /**
         * Gives an instance with every field null, so the seat view shows no seating field.
         */
        fun default(): SeatingInfo = SeatingInfo()

        /**
         * A null printData yields the same all-null result as default(); otherwise each field is
         * taken unchanged, nulls included.
         */
        fun fromPrintData(printData: TicketPrintData?): SeatingInfo = SeatingInfo(
            sector = printData?.sector,
            entrance = printData?.entrance,
            stand = printData?.stand,
            access = printData?.access,
            area = printData?.area,
            seatInfo = printData?.seatInfo,
            row = printData?.row,
            seat = printData?.seat,
            table = printData?.table,
        )
    }
}
