package com.dravirix.moa.core.data.wallet

/**
 * 36 parameters exceed the 22-parameter limit of Kotlin's fixed function interfaces, so this
 * factory implements FunctionN.
 */
internal object SelectPassByIdMapper : kotlin.jvm.functions.FunctionN<PassSQL> {
    /**
     * Must match the parameter count below and the size check in the vararg invoke.
     */
    override val arity: Int = 36

    /**
     * Non-null parameters are interleaved with nullable ones: p_passId_, p_tdlEventId,
     * p_tdlOrderId, p_passStateValue and p_tdlPositionId, at indices 0, 2, 5, 11 and 12. The
     * constructor call is positional, so this order must match PassSQL's.
     */
    public fun invoke(
        p_passId_: kotlin.String,
        p_passUnit: kotlin.String?,
        p_tdlEventId: kotlin.String,
        p_title: kotlin.String?,
        p_subtitle: kotlin.String?,
        p_tdlOrderId: kotlin.String,
        p_eventDate: kotlin.Long?,
        p_visibleTicketGroupIds: kotlin.String?,
        p_individualAccessKey: kotlin.String?,
        p_invoiceAddress: kotlin.String?,
        p_exchangeExpirationDate: kotlin.Long?,
        p_passStateValue: kotlin.String,
        p_tdlPositionId: kotlin.String,
        p_passUrlAddress: kotlin.String?,
        p_copyPassUrlMessage: kotlin.String?,
        p_accessStateAllowed: kotlin.Long?,
        p_accessStateResolution: kotlin.String?,
        p_numberOfEntries: kotlin.Long?,
        p_lastUsedDate: kotlin.Long?,
        p_removedEntries: kotlin.Long?,
        p_multipleEntries: kotlin.Long?,
        p_duration: kotlin.Long?,
        p_webEntryImageRowNumber: kotlin.Long?,
        p_webEntryRightsRowNumber: kotlin.Long?,
        p_column24: kotlin.String?,
        p_column25: kotlin.String?,
        p_column26: kotlin.String?,
        p_column27: kotlin.String?,
        p_column28: kotlin.String?,
        p_totalEntries: kotlin.Long?,
        p_nonExpiringEntries: kotlin.Long?,
        p_type: kotlin.String?,
        p_startDate: kotlin.String?,
        p_totalEntriesShown: kotlin.Long?,
        p_source: kotlin.String?,
        p_originalPassId: kotlin.String?,
    ): PassSQL = PassSQL(
        p_passId_,
        p_passUnit,
        p_tdlEventId,
        p_title,
        p_subtitle,
        p_tdlOrderId,
        p_eventDate,
        p_visibleTicketGroupIds,
        p_individualAccessKey,
        p_invoiceAddress,
        p_exchangeExpirationDate,
        p_passStateValue,
        p_tdlPositionId,
        p_passUrlAddress,
        p_copyPassUrlMessage,
        p_accessStateAllowed,
        p_accessStateResolution,
        p_numberOfEntries,
        p_lastUsedDate,
        p_removedEntries,
        p_multipleEntries,
        p_duration,
        p_webEntryImageRowNumber,
        p_webEntryRightsRowNumber,
        p_column24,
        p_column25,
        p_column26,
        p_column27,
        p_column28,
        p_totalEntries,
        p_nonExpiringEntries,
        p_type,
        p_startDate,
        p_totalEntriesShown,
        p_source,
        p_originalPassId,
    )

    /**
     * args[i] feeds parameter i; for example, args[24] becomes p_column24. p_eventDate and
     * p_exchangeExpirationDate are Long, while p_startDate is a String, so their casts differ.
     */
    public override fun invoke(vararg args: kotlin.Any?): PassSQL {
        // Fails early with IllegalArgumentException on a wrong-sized array, before any value is
        // cast.
        require(args.size == 36) { "Expected 36 arguments" }
        // A null at 0, 2, 5, 11 or 12 makes the cast fail. A value of the other type at any index
        // throws ClassCastException.
        return invoke(
            args[0] as kotlin.String,
            args[1] as kotlin.String?,
            args[2] as kotlin.String,
            args[3] as kotlin.String?,
            args[4] as kotlin.String?,
            args[5] as kotlin.String,
            args[6] as kotlin.Long?,
            args[7] as kotlin.String?,
            args[8] as kotlin.String?,
            args[9] as kotlin.String?,
            args[10] as kotlin.Long?,
            args[11] as kotlin.String,
            args[12] as kotlin.String,
            args[13] as kotlin.String?,
            args[14] as kotlin.String?,
            args[15] as kotlin.Long?,
            args[16] as kotlin.String?,
            args[17] as kotlin.Long?,
            args[18] as kotlin.Long?,
            args[19] as kotlin.Long?,
            args[20] as kotlin.Long?,
            args[21] as kotlin.Long?,
            args[22] as kotlin.Long?,
            args[23] as kotlin.Long?,
            args[24] as kotlin.String?,
            args[25] as kotlin.String?,
            args[26] as kotlin.String?,
            args[27] as kotlin.String?,
            args[28] as kotlin.String?,
            args[29] as kotlin.Long?,
            args[30] as kotlin.Long?,
            args[31] as kotlin.String?,
            args[32] as kotlin.String?,
            args[33] as kotlin.Long?,
            args[34] as kotlin.String?,
            args[35] as kotlin.String?,
        )
    }
}
