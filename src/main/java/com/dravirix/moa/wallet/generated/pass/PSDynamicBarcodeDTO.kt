package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

/**
 * Envelope and signatures of a rotating barcode.
 */
@Serializable
data class PSDynamicBarcodeDTO(
    val env: String,
    val sigs: List<String>,
)
