/*
 * Seat and print details of a pass ticket. Every field may be null, and auxiliary and
 * expandableAuxiliary are optional string lists, so an absent list and an empty list stay
 * distinguishable.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

@Serializable
data class PSTicketPrintDataDTO(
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
)
