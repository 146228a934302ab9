/*
 * Ticket delivery types with the JSON names pass, ticket_direct, e_ticket and standard; value
 * holds the same string.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OTV1TicketType(val value: String) {
    @SerialName("pass") PASS("pass"),
    @SerialName("ticket_direct") TICKET_DIRECT("ticket_direct"),
    @SerialName("e_ticket") E_TICKET("e_ticket"),
    @SerialName("standard") STANDARD("standard"),
}
