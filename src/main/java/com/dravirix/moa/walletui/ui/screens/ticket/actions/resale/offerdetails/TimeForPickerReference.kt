/*
 * Exposes the viewmodel's timeForPicker as a bound (Long) -> LocalTime function; the descriptor's
 * J is the long parameter and the return type is LocalTime.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import java.time.LocalTime
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class TimeForPickerReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "timeForPicker",
    "timeForPicker(J)Ljava/time/LocalTime;",
    0,
),
    (Long) -> LocalTime {
    /**
     * Returns the viewmodel's LocalTime unchanged.
     */
    override fun invoke(p1: Long): LocalTime = (receiver as ResaleOfferDetailsViewModel).timeForPicker(p1)
}
