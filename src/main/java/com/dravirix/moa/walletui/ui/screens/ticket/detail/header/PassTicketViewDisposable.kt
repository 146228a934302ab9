/*
 * Stops the barcode state holder when the Compose effect that returned this result is disposed.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.runtime.DisposableEffectResult

class PassTicketViewDisposable(
    private val barcodeStateHolder: DravirixBarcodeStateHolder,
) : DisposableEffectResult {

    override fun dispose() {
        barcodeStateHolder.stop()
    }
}
