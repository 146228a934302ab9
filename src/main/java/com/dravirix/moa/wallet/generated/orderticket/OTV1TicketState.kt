/*
 * Ticket states standard, sold and cancelled, mapped to their lowercase JSON strings through
 * @SerialName.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OTV1TicketState(val value: String) {
    @SerialName("standard") STANDARD("standard"),
    @SerialName("sold") SOLD("sold"),
    @SerialName("cancelled") CANCELLED("cancelled"),
}
