/*
 * Bound (Double, String) -> String function delegating to the viewmodel's formatPrice and
 * returning its string unchanged; the descriptor's D marks the Double parameter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class FormatPriceReference(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "formatPrice",
    "formatPrice(DLjava/lang/String;)Ljava/lang/String;",
    0,
),
    (Double, String) -> String {
    /**
     * Parameter order matters: the Double comes first, then the String.
     */
    override fun invoke(p1: Double, p2: String): String =
        (receiver as ResaleOfferDetailsViewModel).formatPrice(p1, p2)
}
