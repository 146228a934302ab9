package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models

/** One ticket as the cancellation selection shows it. */
data class CancelTicketInfo(
    val ticketId: String,
    val priceCategory: String?,
    val price: String?,
    val areaName: String?,
    val additionalInfos: List<String>,
    val eventName: String? = null,
)

/** A ticket of the cancellation selection and whether it is chosen. */
data class CancelTicketSelectionInfo(
    val ticketInfo: CancelTicketInfo,
    val isSelected: Boolean,
)
