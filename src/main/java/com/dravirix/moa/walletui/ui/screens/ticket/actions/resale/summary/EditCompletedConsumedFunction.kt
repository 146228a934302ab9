/*
 * Wraps onEditCompletedConsumed as a no-argument callback; invoke casts the stored receiver to
 * ResaleOfferSummaryViewModel on each call and forwards to it.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EditCompletedConsumedFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "onEditCompletedConsumed", "onEditCompletedConsumed()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).onEditCompletedConsumed()
}
