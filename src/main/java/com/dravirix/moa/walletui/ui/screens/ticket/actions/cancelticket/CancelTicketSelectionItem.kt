/*
 * Adds one lazy-list row per CancelTicketSelectionInfo, each drawn as a SelectableTicketView with
 * side and bottom padding taken from the app's default size. A click passes that row's info to
 * onTicketClicked; no selection state is kept here, so isSelected must already reflect the
 * caller's data.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.SelectableTicketView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * As a LazyListScope extension it only runs inside a lazy list's content block; an empty list adds
 * no rows.
 */
fun LazyListScope.cancelTicketSelectionItem(
    items: List<CancelTicketSelectionInfo>,
    onTicketClicked: (CancelTicketSelectionInfo) -> Unit
) {
    // No key is given, so rows are identified by position and the index argument goes unused.
    itemsIndexed(items) { _, ticketSelectionInfo ->
        // The selectable flag is passed both as the second and the fifth argument.
        SelectableTicketView(
            ticketSelectionInfo.seatViewParams,
            ticketSelectionInfo.isSelectable,
            { onTicketClicked(ticketSelectionInfo) },
            Modifier
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(bottom = LocalAppSizes.current.default),
            ticketSelectionInfo.isSelectable,
            ticketSelectionInfo.isSelected
        )
    }
}
