package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/*
* Request create resale offer with pass barcodes
*/
@Serializable
public data class ROOfferCreateBarcodePrepareRequestDTO(
    val barcodes: Set<String>,
    val language: String,
    val backUrl: String? = null
)
