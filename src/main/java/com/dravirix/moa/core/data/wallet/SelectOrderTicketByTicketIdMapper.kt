/*
 * Builds an OrderTicketSQL row object from 24 column values, given either as typed parameters or
 * as one untyped array. The array overload checks the length, casts each slot to its parameter's
 * type and hands the values to the typed overload. That overload passes every value to the
 * OrderTicketSQL constructor in the same order. No state is kept between calls.
 */
package com.dravirix.moa.core.data.wallet

/**
 * Implemented through FunctionN and its vararg invoke because Kotlin's fixed-arity Function
 * interfaces end at 22 parameters.
 */
internal object SelectOrderTicketByTicketIdMapper : kotlin.jvm.functions.FunctionN<OrderTicketSQL> {
    /**
     * Must equal the parameter count of the typed invoke and the size checked by the vararg
     * invoke.
     */
    override val arity: Int = 24

    /**
     * The constructor call is positional, so swapping two parameters of the same type, such as
     * o_resalableOnFanSale and o_resalable, compiles but puts the values into the wrong fields.
     */
    public fun invoke(
        o_tdlTicketId: kotlin.String,
        o_orderNo: kotlin.String,
        o_tdlEventId: kotlin.String,
        o_ticketState: kotlin.String,
        o_ticketType: kotlin.String,
        o_resalableOnFanSale: kotlin.Long,
        o_resalable: kotlin.Long,
        o_resaleState: kotlin.String,
        o_fansaleUrlPathSeat: kotlin.String?,
        o_tdlBarcode: kotlin.String?,
        o_ticketDirectURL: kotlin.String?,
        o_timeslotStart: kotlin.String?,
        o_timeslotEnd: kotlin.String?,
        o_barcodeURL: kotlin.String?,
        o_htmlURL: kotlin.String?,
        o_walletURL: kotlin.String?,
        o_googleURL: kotlin.String?,
        o_personalizationData: kotlin.String?,
        o_printData: kotlin.String?,
        o_bookingType: kotlin.Long?,
        o_timeslotName: kotlin.String?,
        o_flexTicket: kotlin.Long?,
        o_tdlPositionId: kotlin.String?,
        o_originalTicketState: kotlin.Long?,
    ): OrderTicketSQL = OrderTicketSQL(
        o_tdlTicketId,
        o_orderNo,
        o_tdlEventId,
        o_ticketState,
        o_ticketType,
        o_resalableOnFanSale,
        o_resalable,
        o_resaleState,
        o_fansaleUrlPathSeat,
        o_tdlBarcode,
        o_ticketDirectURL,
        o_timeslotStart,
        o_timeslotEnd,
        o_barcodeURL,
        o_htmlURL,
        o_walletURL,
        o_googleURL,
        o_personalizationData,
        o_printData,
        o_bookingType,
        o_timeslotName,
        o_flexTicket,
        o_tdlPositionId,
        o_originalTicketState,
    )

    /**
     * The first eight positions are non-nullable, so null there makes the cast fail. These include
     * the two Long values at 5 and 6. Positions 8 to 23 accept null. Index i feeds parameter i, so
     * args[18] becomes o_printData.
     */
    public override fun invoke(vararg args: kotlin.Any?): OrderTicketSQL {
        // A wrong-length array fails here with IllegalArgumentException, before any cast, rather
        // than with an index error partway through the list.
        require(args.size == 24) { "Expected 24 arguments" }
        // A boxed Integer in slot 5 or 6 throws ClassCastException, since each Long slot must
        // already hold a Long.
        return invoke(
            args[0] as kotlin.String,
            args[1] as kotlin.String,
            args[2] as kotlin.String,
            args[3] as kotlin.String,
            args[4] as kotlin.String,
            args[5] as kotlin.Long,
            args[6] as kotlin.Long,
            args[7] as kotlin.String,
            args[8] as kotlin.String?,
            args[9] as kotlin.String?,
            args[10] as kotlin.String?,
            args[11] as kotlin.String?,
            args[12] as kotlin.String?,
            args[13] as kotlin.String?,
            args[14] as kotlin.String?,
            args[15] as kotlin.String?,
            args[16] as kotlin.String?,
            args[17] as kotlin.String?,
            args[18] as kotlin.String?,
            args[19] as kotlin.Long?,
            args[20] as kotlin.String?,
            args[21] as kotlin.Long?,
            args[22] as kotlin.String?,
            args[23] as kotlin.Long?,
        )
    }
}
