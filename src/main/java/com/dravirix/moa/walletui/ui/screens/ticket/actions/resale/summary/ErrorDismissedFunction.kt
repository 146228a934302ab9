/*
 * Exposes onErrorDismissed on the bound ResaleOfferSummaryViewModel as a no-argument callback;
 * each invoke casts the receiver and forwards the call.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ErrorDismissedFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "onErrorDismissed", "onErrorDismissed()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).onErrorDismissed()
}
