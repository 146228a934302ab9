/*
 * Turns the view model's onEditPayoutDataClicked into a () -> Unit click callback that forwards to
 * the receiver bound at construction.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EditPayoutDataClickedFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ResaleOfferSummaryViewModel::class.java, "onEditPayoutDataClicked", "onEditPayoutDataClicked()V", 0,
), () -> Unit {

    override fun invoke() = (this.receiver as ResaleOfferSummaryViewModel).onEditPayoutDataClicked()
}
