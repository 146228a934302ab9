/*
 * Carries two offer-value objects, current and initial, which are decoded together from one JSON
 * object.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both JSON keys must be present, since neither property has a default.
 */
@Serializable
data class ROEditOfferPrepareResponseDTO (

    @SerialName(value = "currentOfferValues")
    val currentOfferValues: ROCurrentOfferValuesDTO,

    @SerialName(value = "initialOfferValues")
    val initialOfferValues: ROInitialOfferValuesDTO

)
