package com.dravirix.moa.wallet.api.barcode

/**
 * Represents the protocol data as needed from api client.
 */
data class DynamicBarcodeData(
    val env: String,
    val sigs: List<String>
)
