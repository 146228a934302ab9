/*
 * Serializable payment reference pairing an account type with its account number.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
public data class ROPaymentReferenceDTO(
  val type: ROPaymentAccountTypeDTO,
  val accountNumber: String
)
