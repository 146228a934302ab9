/*
 * Tells the overview view model that the My Offers request from the overview has been handled.
 */
package com.dravirix.moa.walletui.ui.navigation

import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenViewModel

internal class MyOffersConsumedReference(private val receiver: OverviewScreenViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.onMyOffersFromOverviewConsumed()
    }
}
