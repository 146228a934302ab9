/*
 * Per-tab list snapshot pairing offers, a loading flag and pagination state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.ResaleOfferItemUi

/**
 * Offers default to null, which stays distinct from an empty list.
 */
data class TabState(
    val offers: List<ResaleOfferItemUi>? = null,
    val paginationState: PaginationState = PaginationState(),
    val isLoading: Boolean = false,
)
