/*
 * Serializable response listing ticket eligibility entries; time restrictions missing from the
 * payload decode as null.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassEligibilityCheckResponseDTO(
    val tickets: List<ROPassTicketEligibilityDTO>,
    val timeRestrictions: ROTimeRestrictionsDTO? = null
)
