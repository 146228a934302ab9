/*
 * Immutable paging snapshot; defaults mean idle, no further pages, index zero.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models

data class PaginationState(
    val isLoadingNextPage: Boolean = false,
    val hasMorePages: Boolean = false,
    val nextPageIndex: Int = 0,
)
