/*
 * Kotlinx-serializable optional starting price and offer amount; missing fields decode as null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchOfferAttributesDTO(
  val startingPrice: Double? = null,
  val offerAmount: Int? = null,
)
