/*
 * Serializable request holding barcodes as a Set, so duplicates collapse.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreateBarcodeEligibilityCheckRequestDTO(

  val barcodes: Set<String>

)
