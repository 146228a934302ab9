package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without customizableOfferValues the values of the validate step are kept.
 */
@Serializable
data class ROEditOfferCompleteRequestDTO(
    @SerialName(value = "customizableOfferValues")
    val customizableOfferValues: ROCustomizableOfferValuesDTO? = null
)
