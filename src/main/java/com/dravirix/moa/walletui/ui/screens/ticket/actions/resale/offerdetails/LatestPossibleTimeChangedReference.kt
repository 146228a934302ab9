/*
 * Wraps the viewmodel's onLatestPossibleTimeChanged as a bound (Boolean) -> Unit callback; the Z
 * in its descriptor is the JVM code for boolean.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class LatestPossibleTimeChangedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onLatestPossibleTimeChanged",
    "onLatestPossibleTimeChanged(Z)V",
    0,
),
    (Boolean) -> Unit {
    /**
     * The flag is forwarded as given; this wrapper keeps no state of its own.
     */
    override fun invoke(p1: Boolean) = (receiver as ResaleOfferDetailsViewModel).onLatestPossibleTimeChanged(p1)
}
