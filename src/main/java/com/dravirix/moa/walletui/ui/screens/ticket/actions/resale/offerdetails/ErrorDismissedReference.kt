/*
 * Zero-argument callback bound to a viewmodel that calls its onErrorDismissed, with arity 0 and
 * descriptor ()V describing the referenced member.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class ErrorDismissedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onErrorDismissed",
    "onErrorDismissed()V",
    0,
),
    () -> Unit {
    /**
     * Each invocation re-casts the receiver, so nothing is cached between calls.
     */
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).onErrorDismissed()
}
