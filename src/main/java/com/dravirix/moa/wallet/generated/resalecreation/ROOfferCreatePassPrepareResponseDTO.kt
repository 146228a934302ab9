/*
 * Serializable response pairing an overall status with the required actions and the starting offer
 * values.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ROOfferCreatePassPrepareResponseDTO(

  @SerialName("globalStatus")
  val globalStatus: ROErrorCodeStatusDTO,

  @SerialName("requiredActions")
  val requiredActions: RORequiredActionsDTO,

  @SerialName("initialOfferValues")
  val initialOfferValues: ROInitialOfferValuesDTO
)
