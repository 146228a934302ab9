package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/**
 * Default per-item provider that yields null for every item.
 */
private object NullItemKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item gets a null value.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Nothing? = null
}
