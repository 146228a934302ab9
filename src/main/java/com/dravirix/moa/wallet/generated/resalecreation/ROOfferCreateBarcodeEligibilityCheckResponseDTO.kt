/*
 * Serializable response listing ticket entries; timeRestrictions defaults to null, so input
 * lacking that field still decodes.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreateBarcodeEligibilityCheckResponseDTO(

  val tickets: List<ROBarcodeTicketEligibilityDTO>,
  val timeRestrictions: ROTimeRestrictionsDTO? = null

)
