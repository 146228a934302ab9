/*
 * Watches the last visible index and requests the next page once scrolling nears the end, unless
 * no pages remain or one is already loading.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState
import kotlinx.coroutines.flow.FlowCollector

private class PaginationCollector(
    private val offersForSelectedTab: List<ResaleOfferItemUi>?,
    private val currentTabState: TabState,
    private val onLoadNextPage: () -> Unit
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val lastVisibleIndex = value
        val total = offersForSelectedTab?.lastIndex ?: -1
        // Loading starts at the second-to-last item: with 10 offers, total is 9, so index 8 or
        // above triggers a load. With one offer, total is 0; with a null list, total is -1. In
        // both cases the threshold clamps to 0.
        if (
            lastVisibleIndex != null &&
            lastVisibleIndex >= (total - 1).coerceAtLeast(0) &&
            currentTabState.paginationState.hasMorePages &&
            !currentTabState.paginationState.isLoadingNextPage
        ) {
            onLoadNextPage()
        }
    }
}
