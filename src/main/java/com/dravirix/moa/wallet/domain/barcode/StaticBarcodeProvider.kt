/*
 * Supplies a fixed barcode, possibly null, whose flow never changes, so start and stop have
 * nothing to run.
 */
package com.dravirix.moa.wallet.domain.barcode

import com.dravirix.moa.wallet.api.barcode.BarcodeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class StaticBarcodeProvider(
    barcode: String?,
) : BarcodeProvider {
    override val barcodeFlow: StateFlow<String?> = MutableStateFlow(barcode)

    override fun start() {
        // No-op for static barcode
    }

    override fun stop() {
        // No-op for static barcode
    }
}
