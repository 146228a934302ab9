package com.dravirix.moa.core.data.wallet

/**
 * This row factory takes 24 parameters, above the 22 that Kotlin's fixed function interfaces
 * allow, so it implements FunctionN.
 */
internal object SelectOrderTicketByTicketIdMapper : kotlin.jvm.functions.FunctionN<OrderTicketSQL> {
    /**
     * Kept equal to the parameter count and to the size required in the vararg invoke.
     */
    override val arity: Int = 24

    public fun invoke(
        o_tdlTicketId_: kotlin.String,
        o_orderNo: kotlin.String,
        o_tdlEventId_: kotlin.String,
        o_ticketState: kotlin.String,
        o_ticketType: kotlin.String,
        o_scannedBarcodes: kotlin.Long,
        o_requestUnscan: kotlin.Long,
        o_resaleState: kotlin.String,
        token: kotlin.String?,
        setAt: kotlin.String?,
        offerId: kotlin.String?,
        offerTitle: kotlin.String?,
        code: kotlin.String?,
        description: kotlin.String?,
        invoiceAddress: kotlin.String?,
        exchangedAt: kotlin.String?,
        terms: kotlin.String?,
        imageUrl: kotlin.String?,
        column18: kotlin.String?,
        termsRequired: kotlin.Long?,
        type: kotlin.String?,
        hidePrice: kotlin.Long?,
        exchangerName: kotlin.String?,
        noExchangeProtection: kotlin.Long?,
    ): OrderTicketSQL = OrderTicketSQL(
        o_tdlTicketId_,
        o_orderNo,
        o_tdlEventId_,
        o_ticketState,
        o_ticketType,
        o_scannedBarcodes,
        o_requestUnscan,
        o_resaleState,
        token,
        setAt,
        offerId,
        offerTitle,
        code,
        description,
        invoiceAddress,
        exchangedAt,
        terms,
        imageUrl,
        column18,
        termsRequired,
        type,
        hidePrice,
        exchangerName,
        noExchangeProtection,
    )

    /**
     * The first eight positions are non-nullable, so null there makes the cast fail. These include
     * the two Long values at 5 and 6. Positions 8 to 23 accept null. Index i feeds parameter i, so
     * args[18] becomes column18.
     */
    public override fun invoke(vararg args: kotlin.Any?): OrderTicketSQL {
        // Rejects a wrong-sized array with IllegalArgumentException before any cast runs.
        require(args.size == 24) { "Expected 24 arguments" }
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
