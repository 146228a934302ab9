/*
 * Plain data holder for one ticket chosen for fan sale, carrying its ids, personalization data and
 * extra text.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData

data class FanSaleTicketInfo(
    val ticketId: String,
    val orderId: String?,
    val passId: String?,
    val personalizationData: PersonalizationData?,
    val additionalInformation: String?,
    val tdlPositionId: String? = null,
)
