/*
 * Wraps onShowOfferSummaryConsumed of a bound viewmodel as a () -> Unit value, carrying name,
 * owner class and descriptor for reflection and equality.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class ShowOfferSummaryConsumedReference(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "onShowOfferSummaryConsumed",
    "onShowOfferSummaryConsumed()V",
    0,
),
    () -> Unit {
    /**
     * Runs on the caller's thread; nothing is dispatched here.
     */
    override fun invoke() = (receiver as ResaleOfferDetailsViewModel).onShowOfferSummaryConsumed()
}
