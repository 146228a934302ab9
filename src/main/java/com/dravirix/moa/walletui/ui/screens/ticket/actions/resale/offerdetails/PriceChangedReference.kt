/*
 * Bound (String) -> Unit callback passing its text to the viewmodel's onPriceChanged, with the
 * descriptor naming java.lang.String as the one parameter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class PriceChangedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onPriceChanged",
    "onPriceChanged(Ljava/lang/String;)V",
    0,
),
    (String) -> Unit {
    /**
     * The string is passed as received, with no parsing here.
     */
    override fun invoke(p1: String) = (receiver as ResaleOfferDetailsViewModel).onPriceChanged(p1)
}
