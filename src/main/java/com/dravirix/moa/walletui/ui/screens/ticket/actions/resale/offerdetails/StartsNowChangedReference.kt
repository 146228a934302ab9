/*
 * Bound (Boolean) -> Unit callback delegating to the viewmodel's onStartsNowChanged; Z in the
 * descriptor denotes the boolean parameter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class StartsNowChangedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onStartsNowChanged",
    "onStartsNowChanged(Z)V",
    0,
),
    (Boolean) -> Unit {
    /**
     * Both true and false are forwarded; this wrapper does no filtering.
     */
    override fun invoke(p1: Boolean) = (receiver as ResaleOfferDetailsViewModel).onStartsNowChanged(p1)
}
