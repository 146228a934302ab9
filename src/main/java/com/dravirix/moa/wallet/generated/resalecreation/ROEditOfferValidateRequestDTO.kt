/*
 * Wraps the customizable offer values as the one required field of a serialized request body.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROEditOfferValidateRequestDTO (

    @SerialName(value = "customizableOfferValues")
    val customizableOfferValues: ROCustomizableOfferValuesDTO
)
