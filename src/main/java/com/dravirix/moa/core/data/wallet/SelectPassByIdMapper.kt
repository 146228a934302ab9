/*
 * Builds a PassSQL row object from 36 column values, given either as typed parameters or as one
 * untyped array. The array overload checks the length, casts each slot to its parameter's declared
 * type and delegates to the typed overload. That overload forwards all 36 values to the PassSQL
 * constructor in the same order. Because nullable and non-null slots alternate through the list,
 * the casts, the parameters and the constructor arguments must stay aligned position by position.
 * No state is shared between calls.
 */
package com.dravirix.moa.core.data.wallet

/**
 * Exposed through FunctionN because a 36-parameter function does not fit the fixed-arity Function
 * interfaces, which end at 22 parameters.
 */
internal object SelectPassByIdMapper : kotlin.jvm.functions.FunctionN<PassSQL> {
    /**
     * Kept equal to the number of typed parameters and to the length checked in the vararg invoke.
     */
    override val arity: Int = 36

    /**
     * Non-null parameters are interleaved with nullable ones: p_passId, p_tdlEventId,
     * p_tdlOrderId, p_passStateValue and p_tdlPositionId, at indices 0, 2, 5, 11 and 12. The
     * constructor call is positional, so this order must match PassSQL's.
     */
    public fun invoke(
        p_passId: kotlin.String,
        p_tdlTicketId: kotlin.String?,
        p_tdlEventId: kotlin.String,
        p_version: kotlin.String?,
        p_purchaserId: kotlin.String?,
        p_tdlOrderId: kotlin.String,
        p_remainingClaims: kotlin.Long?,
        p_holderId: kotlin.String?,
        p_barCode: kotlin.String?,
        p_barCodeVisible: kotlin.String?,
        p_secure: kotlin.Long?,
        p_passStateValue: kotlin.String,
        p_tdlPositionId: kotlin.String,
        p_passType: kotlin.String?,
        p_mobileNumber: kotlin.String?,
        p_tanRequired: kotlin.Long?,
        p_claimId: kotlin.String?,
        p_cancellationAllowed: kotlin.Long?,
        p_repersonalizationAllowed: kotlin.Long?,
        p_passRejectionAllowed: kotlin.Long?,
        p_passWithdrawAllowed: kotlin.Long?,
        p_resaleAllowed: kotlin.Long?,
        p_claimAllowed: kotlin.Long?,
        p_passUsed: kotlin.Long?,
        p_personalizationData: kotlin.String?,
        p_printData: kotlin.String?,
        p_timeslotStart: kotlin.String?,
        p_timeslotEnd: kotlin.String?,
        p_timeslotName: kotlin.String?,
        p_freePersonalization: kotlin.Long?,
        p_useExternalRepersonalization: kotlin.Long?,
        p_forwardStart: kotlin.String?,
        p_forwardEnd: kotlin.String?,
        p_reconciliationSucceed: kotlin.Long?,
        p_dynamicBarcode: kotlin.String?,
        p_subscriptionData: kotlin.String?,
    ): PassSQL = PassSQL(
        p_passId,
        p_tdlTicketId,
        p_tdlEventId,
        p_version,
        p_purchaserId,
        p_tdlOrderId,
        p_remainingClaims,
        p_holderId,
        p_barCode,
        p_barCodeVisible,
        p_secure,
        p_passStateValue,
        p_tdlPositionId,
        p_passType,
        p_mobileNumber,
        p_tanRequired,
        p_claimId,
        p_cancellationAllowed,
        p_repersonalizationAllowed,
        p_passRejectionAllowed,
        p_passWithdrawAllowed,
        p_resaleAllowed,
        p_claimAllowed,
        p_passUsed,
        p_personalizationData,
        p_printData,
        p_timeslotStart,
        p_timeslotEnd,
        p_timeslotName,
        p_freePersonalization,
        p_useExternalRepersonalization,
        p_forwardStart,
        p_forwardEnd,
        p_reconciliationSucceed,
        p_dynamicBarcode,
        p_subscriptionData,
    )

    /**
     * args[i] feeds parameter i; for example, args[24] becomes p_personalizationData. p_remainingClaims and
     * p_secure are Long, while p_forwardEnd is a String, so their casts differ.
     */
    public override fun invoke(vararg args: kotlin.Any?): PassSQL {
        // Checks the length before any cast, so a 35-element array fails with
        // IllegalArgumentException naming the expected count instead of an index error at
        // args[35].
        require(args.size == 36) { "Expected 36 arguments" }
        // Each cast repeats one parameter's declared type, nullable or not, so the list must
        // change together with the typed parameters. The flag slots 17 to 23, for example
        // p_cancellationAllowed at 17, must arrive as Long; a Boolean or Integer there throws
        // ClassCastException. Adding a column means updating arity, the size check, this cast
        // list, the typed parameters and the constructor call in the same order.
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
