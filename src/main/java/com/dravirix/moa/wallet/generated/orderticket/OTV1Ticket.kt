/*
 * Describes one ticket of an order as a kotlinx.serialization model, with a nested enum that maps
 * resale-state strings to constants. Properties with a null default may be missing from the input.
 * Required ones such as orderNo or resaleState cause decoding to throw when absent.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * resalableOnFanSale is always present, while resalable is a separate optional flag that defaults
 * to null.
 */
@Serializable
data class OTV1Ticket(
    val tdlTicketId: Long,
    val tdlEventId: Long,
    val eventId: Long,
    val eventType: Int,
    val ticketState: OTV1TicketState,
    val ticketType: OTV1TicketType,
    val resalableOnFanSale: Boolean,
    val resalable: Boolean? = null,
    val orderNo: String,
    val resaleState: ResaleState,
    val tdlBarcode: String? = null,
    val eventName: String? = null,
    val eventDate: String? = null,
    val timeslot: OTV1Timeslot? = null,
    val row: String? = null,
    val seat: String? = null,
    val table: String? = null,
    val seatInfo: String? = null,
    val entrance: String? = null,
    val sector: String? = null,
    val area: String? = null,
    val fansaleUrlPathSeat: String? = null,
    val ticketDirectURL: String? = null,
    val eTicketDownloadURL: OTV1ETicketDownloadURL? = null,
    val personalizationData: OTV1PersonalizationData? = null,
    val bookingType: Int? = null,
    val tdlPositionId: Int? = null,
    val originalTicketState: Int? = null
) {
    /**
     * Each constant's SerialName equals its value, so the encoded string and value match. A
     * resale-state string outside these three fails to decode.
     */
    @Serializable
    enum class ResaleState(val value: String) {
        @SerialName("not_in_resale_process")
        NOT_IN_RESALE_PROCESS(value = "not_in_resale_process"),

        @SerialName("on_resale")
        ON_RESALE(value = "on_resale"),

        @SerialName("resold")
        RESOLD(value = "resold")
    }
}
