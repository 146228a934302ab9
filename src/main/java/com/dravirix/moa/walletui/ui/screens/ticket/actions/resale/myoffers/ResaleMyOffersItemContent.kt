/*
 * Draws the offer at a given lazy-list index as a tile, deriving its active-tab flag and busy
 * flags from the shared screen state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

private class ResaleMyOffersItemContent(
    private val items: List<ResaleOfferItemUi>,
    private val uiState: ResaleMyOffersUiState,
    private val onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    private val onEditOfferClick: (ResaleOfferItemUi) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A local copy lets the is-checks smart-cast, and only the row whose offerId matches the
        // current cancel or edit shows as busy.
        val actionState = uiState.offerActionState
        // animateItem is called on the LazyItemScope receiver, so the tile is built inside
        // with(scope).
        with(scope) {
            MyOfferTile(
                item = item,
                isActiveTab = uiState.selectedTab == ResaleMyOffersTab.ACTIVE,
                isCancelling = actionState is OfferActionState.Cancelling &&
                    actionState.offerId == item.offerId,
                isRequestingEdit = actionState is OfferActionState.Editing &&
                    actionState.offerId == item.offerId,
                onCancelClick = onCancelOfferClick,
                onEditClick = onEditOfferClick,
                modifier = Modifier.animateItem()
            )
        }
    }
}
