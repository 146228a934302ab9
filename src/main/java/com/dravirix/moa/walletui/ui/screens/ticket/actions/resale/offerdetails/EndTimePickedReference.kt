/*
 * Bound two-Int callback forwarding to the viewmodel's onEndTimePicked; arity 2 and descriptor
 * (II)V must match the two Int parameters of invoke.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class EndTimePickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onEndTimePicked",
    "onEndTimePicked(II)V",
    0,
),
    (Int, Int) -> Unit {
    /**
     * Arguments keep their order: p1 first, p2 second.
     */
    override fun invoke(p1: Int, p2: Int) = (receiver as ResaleOfferDetailsViewModel).onEndTimePicked(p1, p2)
}
