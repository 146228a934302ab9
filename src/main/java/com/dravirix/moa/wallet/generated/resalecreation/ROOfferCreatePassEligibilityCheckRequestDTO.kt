/*
 * Serializable request body listing pass IDs to check; the Set removes duplicate IDs.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassEligibilityCheckRequestDTO(
    val passIds: Set<String>
)
