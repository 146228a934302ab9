/*
 * Bound (LocalDate) -> Unit callback forwarding each picked date to the viewmodel's
 * onStartDatePicked; its shape mirrors the end-date reference in this package.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class StartDatePickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onStartDatePicked",
    "onStartDatePicked(Ljava/time/LocalDate;)V",
    0,
),
    (LocalDate) -> Unit {
    /**
     * Throws ClassCastException if the receiver given at construction is not a
     * ResaleOfferDetailsViewModel.
     */
    override fun invoke(p1: LocalDate) = (receiver as ResaleOfferDetailsViewModel).onStartDatePicked(p1)
}
