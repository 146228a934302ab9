/*
 * Zero-argument callback bound to a viewmodel that calls its trackPayoutMethodBackClicked,
 * described by arity 0 and descriptor ()V.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class TrackPayoutMethodBackClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "trackPayoutMethodBackClicked",
    "trackPayoutMethodBackClicked()V",
    0,
),
    () -> Unit {
    /**
     * Only forwards the call; no arguments or result are involved.
     */
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).trackPayoutMethodBackClicked()
}
