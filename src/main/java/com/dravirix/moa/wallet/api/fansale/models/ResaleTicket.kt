/*
 * Holds one resale ticket's identifiers, price and seller amounts, and optional seating details,
 * decoded with kotlinx serialization.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlinx.serialization.Serializable

/**
 * Null-defaulted fields may be missing from input, but price, both seller amounts and
 * generalAdmission must be present to decode.
 */
@Serializable
data class ResaleTicket (
    val passId : String? = null,
    val barcode : String? = null,
    val categoryName : String? = null,
    val ticketTypeName : String? = null,
    val price : Double,
    val sellerPayoutAmount : Double,
    val sellerServiceFeeGrossAmount : Double,
    val generalAdmission: Boolean,
    val seatId: Int? = null,
    val seatingDescription: ResaleSeatingDescription? = null
)
