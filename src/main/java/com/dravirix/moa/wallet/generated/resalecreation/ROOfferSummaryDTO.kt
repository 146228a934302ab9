/*
 * Carries a resale offer summary with its tickets, price sum and seller fee percentage.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Decoded input may omit defaulted fields; id, shortId and amounts then become null, the return
 * flag false.
 */
@Serializable
data class ROOfferSummaryDTO(
  val startDate: String,
  val endDate: String,
  val currency: String,
  val priceTicketSum: Double,
  val sellerServiceFeePercent: Double,
  val tickets: List<ROTicketDTO>,
  val physicalTicketReturnRequired: Boolean = false,

  val id: String? = null,
  val shortId: String? = null,

  val shippingCost: Double? = null,
  val sellerPayoutAmountTicketSum : Double? = null,
  val sellerServiceFeeGrossAmountTicketSum : Double? = null,
)
