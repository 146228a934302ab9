/*
 * Two-Int callback bound to a viewmodel, forwarding both values in order to onStartTimePicked;
 * arity 2 matches the (II)V descriptor.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class StartTimePickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onStartTimePicked",
    "onStartTimePicked(II)V",
    0,
),
    (Int, Int) -> Unit {
    /**
     * p1 stays first and p2 second when forwarded.
     */
    override fun invoke(p1: Int, p2: Int) = (receiver as ResaleOfferDetailsViewModel).onStartTimePicked(p1, p2)
}
