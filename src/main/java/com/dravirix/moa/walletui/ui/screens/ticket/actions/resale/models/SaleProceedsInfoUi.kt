/*
 * Bundles a ticket's detail lines with optional price, fee, shipping, credit note, payout
 * reference, time zone and selling window strings, plus a flag for returning a physical ticket.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReference
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization fills any field missing from the input with its default, null or false, so
 * ticketDetails is the only field the input must contain.
 */
@Serializable
data class SaleProceedsInfoUi(
    val ticketDetails: List<String>,
    val sellingPrice: String? = null,
    val serviceFee: String? = null,
    val shippingCost: String? = null,
    val creditNoteAmount: String? = null,
    val payoutInfo: ResalePaymentReference? = null,
    val timeZone: String? = null,
    val sellingStart: String? = null,
    val sellingEnd: String? = null,
    val physicalTicketReturnRequired: Boolean = false,
)
