/*
 * Serializable request holding a set of pass IDs, so duplicates collapse, together with a language
 * and offer values.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassCompleteRequestDTO(
    val passIds: Set<String>,
    val language: String,
    val customizableOfferValues: ROCustomizableOfferValuesDTO
)
