package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.models

import com.dravirix.moa.android.core.connect.formatting.currency.Price

/** The re-personalisation fee as the screen shows it: per ticket and for all chosen tickets. */
data class PersonalizationFeeInfo(
    val feePerTicket: Price,
    val totalPrice: Price,
    val tax: Price,
    val taxRate: Float,
)
