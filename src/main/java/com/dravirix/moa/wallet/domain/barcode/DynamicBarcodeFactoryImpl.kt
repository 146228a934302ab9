/*
 * Picks a barcode provider: one that holds a fixed value when no dynamic data is given, otherwise
 * one that rotates and falls back to the static barcode.
 */
package com.dravirix.moa.wallet.domain.barcode

import com.dravirix.moa.wallet.api.barcode.BarcodeProvider
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeFactory
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope

internal class DynamicBarcodeFactoryImpl(
    private val currentTimeSeconds: () -> Long = { Clock.System.now().epochSeconds },
) : DynamicBarcodeFactory {

    override fun create(
        staticBarcode: String?,
        dynamicBarcode: DynamicBarcodeData?,
        scope: CoroutineScope,
    ): BarcodeProvider {
        // With no dynamic data, a null static barcode gives a provider whose flow holds null.
        return if (dynamicBarcode == null) {
            StaticBarcodeProvider(barcode = staticBarcode)
        } else {
            DynamicBarcodeProviderImpl(
                data = dynamicBarcode,
                fallbackBarcode = staticBarcode,
                scope = scope,
                currentTimeSeconds = currentTimeSeconds,
            )
        }
    }
}
