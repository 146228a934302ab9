/*
 * No-argument callback bound to a viewmodel, forwarding to its onOpenPayoutDataUrlConsumed; arity
 * 0 and descriptor ()V match this invoke.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class OpenPayoutDataUrlConsumedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onOpenPayoutDataUrlConsumed",
    "onOpenPayoutDataUrlConsumed()V",
    0,
),
    () -> Unit {
    /**
     * Returns Unit; any exception from the viewmodel propagates to the caller.
     */
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).onOpenPayoutDataUrlConsumed()
}
