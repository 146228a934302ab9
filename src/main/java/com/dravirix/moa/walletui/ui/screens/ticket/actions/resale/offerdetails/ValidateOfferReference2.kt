/*
 * Same target as ValidateOfferReference: a zero-argument callback bound to a viewmodel that calls
 * validateOffer, with identical arity, name and descriptor.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class ValidateOfferReference2(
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
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).validateOffer()
}
