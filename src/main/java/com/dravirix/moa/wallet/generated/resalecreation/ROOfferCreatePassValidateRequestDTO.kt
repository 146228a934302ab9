/*
 * Holds a set of pass IDs, a language, customizable offer values and an optional back URL.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Input may omit backUrl when decoded, since it defaults to null.
 */
@Serializable
data class ROOfferCreatePassValidateRequestDTO(
    val passIds: Set<String>,
    val language: String,
    val customizableOfferValues: ROCustomizableOfferValuesDTO,
    val backUrl: String? = null,
)
