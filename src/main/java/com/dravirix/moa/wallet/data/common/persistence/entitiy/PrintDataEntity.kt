package com.dravirix.moa.wallet.data.common.persistence.entitiy

import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintDataColors
import kotlinx.serialization.Serializable

/**
 * Print data as stored in JSON in p_printData and o_printData.
 */
@Serializable
data class PrintDataEntity(
    val entrance: String? = null,
    val area: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val seatInfo: String? = null,
    val sector: String? = null,
    val table: String? = null,
    val access: String? = null,
    val stand: String? = null,
    val admission: String? = null,
    val additionalSeatInfo: String? = null,
    val printTitle: String? = null,
    val priceCategory: String? = null,
    val ticketType: String? = null,
    val auxiliary: List<String>? = null,
    val expandableAuxiliary: List<String>? = null,
    val fgColor: String? = null,
    val bgColor: String? = null,
    val seColor: String? = null,
    val eventName: String? = null,
) {
    /**
     * eventName has no counterpart here and is dropped. The three color fields are grouped: all
     * null gives null colors, while fgColor "a" with the other two null gives
     * TicketPrintDataColors("a", null, null).
     */
    fun toDomainModel(): TicketPrintData = TicketPrintData(
        printTitle = printTitle,
        admission = admission,
        entrance = entrance,
        access = access,
        stand = stand,
        sector = sector,
        area = area,
        seatInfo = seatInfo,
        row = row,
        table = table,
        seat = seat,
        additionalSeatInfo = additionalSeatInfo,
        priceCategory = priceCategory,
        ticketType = ticketType,
        auxiliary = auxiliary,
        expandableAuxiliary = expandableAuxiliary,
        colors = if (fgColor == null && bgColor == null && seColor == null) null
        else TicketPrintDataColors(fgColor, bgColor, seColor),
    )
}
