package com.dravirix.moa.wallet.api.barcode

import kotlinx.coroutines.flow.StateFlow

/**
 * barcodeFlow is a StateFlow, so it always holds a value and a new collector gets the latest
 * barcode at once.
 */
interface BarcodeProvider {
    /** Emits barcode content as strings. */
    val barcodeFlow: StateFlow<String?>

    fun start()
    fun stop()
}
