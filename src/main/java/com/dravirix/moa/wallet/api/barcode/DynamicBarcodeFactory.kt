package com.dravirix.moa.wallet.api.barcode

import kotlinx.coroutines.CoroutineScope

/**
 * Factory interface for creating BarcodeProvider instances.
 */
interface DynamicBarcodeFactory {

    /**
     * Creates a BarcodeProvider based on the given static and dynamic barcode settings.
     *
     * @param staticBarcode The static barcode string
     * @param dynamicBarcode The dynamic barcode data
     * @param scope The coroutine scope for launching barcode generation/management jobs.
     * @return A BarcodeProvider instance appropriate for the given settings
     */
    fun create(
        staticBarcode: String?,
        dynamicBarcode: DynamicBarcodeData?,
        scope: CoroutineScope,
    ): BarcodeProvider
}
