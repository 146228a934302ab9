package com.dravirix.moa.android.core.connect.basket

/**
 * The host app's shopping basket as seen by feature modules.
 */
interface BasketService {
    /** Number of tickets currently in the basket. */
    fun getBasketCount(): Int
}
