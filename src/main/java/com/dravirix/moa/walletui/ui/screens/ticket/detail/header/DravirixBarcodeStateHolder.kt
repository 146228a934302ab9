/*
 * Builds and remembers a holder for barcode text that may be static or dynamic. The holder gets a
 * provider from a Koin-resolved DynamicBarcodeFactory and exposes its StateFlow. The caller drives
 * the provider through start and stop.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.currentKoinScope

class DravirixBarcodeStateHolder(
    staticBarcode: String?,
    dynamicBarcodeData: DynamicBarcodeData?,
    factory: DynamicBarcodeFactory,
    scope: CoroutineScope
) {
    /**
     * One provider per holder, created eagerly with the composition's coroutine scope.
     */
    private val provider = factory.create(staticBarcode, dynamicBarcodeData, scope)

    val barcodeFlow: StateFlow<String?> = provider.barcodeFlow

    fun start() = provider.start()
    fun stop() = provider.stop()
}

@Composable
fun rememberBarcodeStateHolder(
    staticBarcode: String?,
    dynamicBarcodeData: DynamicBarcodeData?
): DravirixBarcodeStateHolder {
    val koinScope = currentKoinScope()
    // Resolved again only when the Koin scope changes.
    val factory = remember(koinScope) { koinScope.get<DynamicBarcodeFactory>() }
    // This scope is cancelled when the calling composable leaves composition.
    val scope = rememberCoroutineScope()

    // A new holder and provider are built only when either barcode input changes by equality.
    // Starting and stopping are left to the caller.
    return remember(staticBarcode, dynamicBarcodeData) {
        DravirixBarcodeStateHolder(
            staticBarcode = staticBarcode,
            dynamicBarcodeData = dynamicBarcodeData,
            factory = factory,
            scope = scope
        )
    }
}
