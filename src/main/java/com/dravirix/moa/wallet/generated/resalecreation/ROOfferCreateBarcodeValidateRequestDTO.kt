package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/*
* Request create resale offer with pass barcodes
*/
@Serializable
public data class ROOfferCreateBarcodeValidateRequestDTO(
    val barcodes: Set<String>,
    val language: String,
    val customizableOfferValues: ROCustomizableOfferValuesDTO,
    val backUrl: String? = null
)
