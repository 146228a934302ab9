/*
 * Serializable eligibility result for one barcode; errorCode may be absent and defaults to null.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable

data class ROBarcodeTicketEligibilityDTO (
    val barcode: String,

    val eligible: Boolean,

    val errorCode: Int? = null
)
