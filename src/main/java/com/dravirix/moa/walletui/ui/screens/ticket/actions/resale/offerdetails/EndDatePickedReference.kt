/*
 * Exposes the viewmodel's onEndDatePicked as a bound (LocalDate) -> Unit callback, declaring arity
 * 1 and a descriptor that takes a LocalDate and returns void.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class EndDatePickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onEndDatePicked",
    "onEndDatePicked(Ljava/time/LocalDate;)V",
    0,
),
    (LocalDate) -> Unit {
    /**
     * Each picked date is forwarded unchanged to the viewmodel held as receiver.
     */
    override fun invoke(p1: LocalDate) = (receiver as ResaleOfferDetailsViewModel).onEndDatePicked(p1)
}
