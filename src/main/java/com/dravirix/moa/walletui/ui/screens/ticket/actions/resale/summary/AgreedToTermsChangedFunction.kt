/*
 * Binds a view model's onAgreedToTermsChanged to a (Boolean) -> Unit callback; arity 1 and the
 * (Z)V descriptor describe that single Boolean parameter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AgreedToTermsChangedFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ResaleOfferSummaryViewModel::class.java, "onAgreedToTermsChanged", "onAgreedToTermsChanged(Z)V", 0),
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = (this.receiver as ResaleOfferSummaryViewModel).onAgreedToTermsChanged(p1)
}
