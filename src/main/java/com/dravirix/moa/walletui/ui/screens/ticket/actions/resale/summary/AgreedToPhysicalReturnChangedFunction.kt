/*
 * Binds a view model's onAgreedToPhysicalReturnChanged to a (Boolean) -> Unit callback, passing
 * each toggle value through unchanged.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AgreedToPhysicalReturnChangedFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ResaleOfferSummaryViewModel::class.java, "onAgreedToPhysicalReturnChanged", "onAgreedToPhysicalReturnChanged(Z)V", 0),
    (Boolean) -> Unit {
    /**
     * If the receiver is some other type, the failure is a ClassCastException raised here, not at
     * construction.
     */
    override fun invoke(p1: Boolean) = (this.receiver as ResaleOfferSummaryViewModel).onAgreedToPhysicalReturnChanged(p1)
}
