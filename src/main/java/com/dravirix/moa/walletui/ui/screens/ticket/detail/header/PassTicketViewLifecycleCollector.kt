package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the barcode only while the ticket is shown on screen and the lifecycle is at least resumed.
 */
class PassTicketViewLifecycleCollector(
    private val isShownOnScreen: Boolean,
    private val barcodeStateHolder: DravirixBarcodeStateHolder,
) : FlowCollector<Lifecycle.State> {

    /**
     * isShownOnScreen is fixed when the collector is built, so a change in visibility needs a new
     * collector.
     */
    override suspend fun emit(value: Lifecycle.State) {
        // Every state below RESUMED stops the barcode, and so does being off screen.
        if (isShownOnScreen && value.isAtLeast(Lifecycle.State.RESUMED)) {
            barcodeStateHolder.start()
        } else {
            barcodeStateHolder.stop()
        }
    }
}
