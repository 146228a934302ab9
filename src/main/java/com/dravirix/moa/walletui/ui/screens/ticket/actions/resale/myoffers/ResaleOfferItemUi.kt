package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus

/**
 * UI model for a resale offer displayed in the My Offers list, including its [ResaleEventInfoUi].
 */
data class ResaleOfferItemUi(
    val offerId: String?,
    val shortId: String?,
    val status: ResaleOfferStatus,
    val ticketCount: Int?,
    val formattedTotalPrice: String,
    val canBeCancelled: Boolean,
    val canBeEdited: Boolean,
    val eventInfo: ResaleEventInfoUi,
    val timeLeftDisplay: TimeLeftDisplay?,
    val eventTimeZone: String?,
    val infoBox: OfferInfoBoxType? = null,
)
