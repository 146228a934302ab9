/*
 * Bound (Boolean) -> Unit callback forwarding a flag to the viewmodel's onUseOriginalPriceChanged,
 * with Z marking the boolean parameter in its descriptor.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class UseOriginalPriceChangedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onUseOriginalPriceChanged",
    "onUseOriginalPriceChanged(Z)V",
    0,
),
    (Boolean) -> Unit {
    /**
     * The flag is passed unchanged to the viewmodel.
     */
    override fun invoke(p1: Boolean) = (receiver as ResaleOfferDetailsViewModel).onUseOriginalPriceChanged(p1)
}
