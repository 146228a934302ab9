package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/**
 * Maps a list index to the key that [key] produces for the item at that index.
 */
private class ItemKeyFunction(
    private val key: (ResaleOfferItemUi) -> Any,
    private val items: List<ResaleOfferItemUi>
) : (Int) -> Any {
    /**
     * The index must be within items. Lazy lists require unique keys, so key must not repeat.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
