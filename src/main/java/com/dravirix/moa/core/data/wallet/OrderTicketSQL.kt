/*
 * Holds one order ticket record as an immutable value, with required identifiers, state and resale
 * fields, plus optional links, barcode, timeslot and print data.
 */
package com.dravirix.moa.core.data.wallet

/**
 * As a data class, equals, hashCode and copy use all 24 properties. Only the first eight are
 * non-null, so those must be supplied, while the other sixteen may be null.
 */
data class OrderTicketSQL(
    val o_tdlTicketId: String,
    val o_orderNo: String,
    val o_tdlEventId: String,
    val o_ticketState: String,
    val o_ticketType: String,
    val o_resalableOnFanSale: Long,
    val o_resalable: Long,
    val o_resaleState: String,
    val o_fansaleUrlPathSeat: String?,
    val o_tdlBarcode: String?,
    val o_ticketDirectURL: String?,
    val o_timeslotStart: String?,
    val o_timeslotEnd: String?,
    val o_barcodeURL: String?,
    val o_htmlURL: String?,
    val o_walletURL: String?,
    val o_googleURL: String?,
    val o_personalizationData: String?,
    val o_printData: String?,
    val o_bookingType: Long?,
    val o_timeslotName: String?,
    val o_flexTicket: Long?,
    val o_tdlPositionId: String?,
    val o_originalTicketState: Long?,
)
