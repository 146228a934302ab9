package com.dravirix.moa.android.features.explorefeed.domain

import com.dravirix.moa.android.core.connect.basket.BasketService

/**
 * Number of items in the app's basket, shown on the feed's cart button.
 */
class GetBasketCountUseCase(private val basketService: BasketService) {
    fun call(): Int = basketService.getBasketCount()
}
