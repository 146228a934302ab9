/*
 * Serializable request naming which passes to prepare and in what language; the Set drops
 * duplicate ids, and backUrl may be left out when decoding.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassPrepareRequestDTO(

  @SerialName("passIds")
  val passIds: Set<String>,

  @SerialName("language")
  val language: String,

  @SerialName("backUrl")
  val backUrl: String? = null
)
