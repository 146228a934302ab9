/*
 * Zero-argument callback bound to a viewmodel, invoking its validateOffer; arity 0 and descriptor
 * ()V describe the referenced member.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class ValidateOfferReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "validateOffer",
    "validateOffer()V",
    0,
),
    () -> Unit {
    /**
     * The receiver cast runs on every call.
     */
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).validateOffer()
}
