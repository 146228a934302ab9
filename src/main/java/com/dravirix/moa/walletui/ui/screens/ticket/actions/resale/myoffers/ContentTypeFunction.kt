package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/**
 * Maps a list index to the content type that [contentType] produces for the item at that index.
 */
private class ContentTypeFunction(
    private val contentType: (ResaleOfferItemUi) -> Any?,
    private val items: List<ResaleOfferItemUi>
) : (Int) -> Any? {
    /**
     * The index must be within items. A null content type is allowed and is returned unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
