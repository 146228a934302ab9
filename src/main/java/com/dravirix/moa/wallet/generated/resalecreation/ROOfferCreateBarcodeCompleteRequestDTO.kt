/*
 * Serializable request whose three fields are all required; barcodes is a Set, so duplicate
 * strings collapse to one.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
public data class ROOfferCreateBarcodeCompleteRequestDTO(
  public val barcodes: Set<String>,
  public val language: String,
  public val customizableOfferValues: ROCustomizableOfferValuesDTO
)
