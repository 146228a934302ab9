/*
 * Bound () -> Unit callback for onEditPayoutUrlReadyConsumed; the name and ()V signature given to
 * FunctionReferenceImpl identify the target, and invoke forwards to the cast receiver.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EditPayoutUrlReadyConsumedFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "onEditPayoutUrlReadyConsumed", "onEditPayoutUrlReadyConsumed()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).onEditPayoutUrlReadyConsumed()
}
