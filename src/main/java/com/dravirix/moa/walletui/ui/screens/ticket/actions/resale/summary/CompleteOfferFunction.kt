/*
 * Wraps ResaleOfferSummaryViewModel.completeOffer as a no-argument callback bound to the receiver,
 * with arity 0 matching its ()V signature.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompleteOfferFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "completeOffer", "completeOffer()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).completeOffer()
}
