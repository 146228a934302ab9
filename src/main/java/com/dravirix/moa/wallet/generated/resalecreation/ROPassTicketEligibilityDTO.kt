/*
 * Serializable eligibility result for one pass; errorCode may be omitted and defaults to null.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
public data class ROPassTicketEligibilityDTO(
  val passId: String,
  val eligible: Boolean,
  val errorCode: Int? = null
)
