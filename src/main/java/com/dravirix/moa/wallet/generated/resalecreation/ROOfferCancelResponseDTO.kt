/*
 * Serializable response holding two optional strings, each null whenever decoded input omits it.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
public data class ROOfferCancelResponseDTO(
  public val id: String? = null,
  public val cancellationDate: String? = null
)
