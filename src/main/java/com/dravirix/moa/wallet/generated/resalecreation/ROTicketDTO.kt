/*
 * Serializable ticket record holding price and seller payout amounts, with optional seat, pass,
 * barcode and category details.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so decoding accepts input that leaves them out.
 */
@Serializable
data class ROTicketDTO(
    val price: Double,
    val sellerPayoutAmount: Double,
    val sellerServiceFeeGrossAmount: Double,
    val generalAdmission: Boolean,
    val seatingDescription: ROSeatingDescriptionDTO? = null,
    val passId: String? = null,
    val barcode: String? = null,
    val categoryName: String? = null,
    val ticketTypeName: String? = null,
    val seatId: Int? = null
)
