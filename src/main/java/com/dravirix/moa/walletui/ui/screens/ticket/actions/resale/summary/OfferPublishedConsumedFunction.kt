/*
 * Wraps onOfferPublishedConsumed as a no-argument callback bound to the receiver; invoke casts it
 * to ResaleOfferSummaryViewModel and forwards each call.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OfferPublishedConsumedFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "onOfferPublishedConsumed", "onOfferPublishedConsumed()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).onOfferPublishedConsumed()
}
