/*
 * Enumerates the seat and entry details a ticket may name, plus extra seat info.
 */
package com.dravirix.moa.wallet.api.ticket.models

enum class TicketSeatType {
    ADMISSION,
    ENTRANCE,
    ACCESS,
    STAND,
    SECTOR,
    AREA,
    SEAT_INFO,
    ROW,
    TABLE,
    SEAT,

    /** Additional seat information */
    ADDITIONAL_SEAT_INFO,
}
