package com.dravirix.moa.android.features.timeslots.timeslots.domain

import com.dravirix.moa.android.core.connect.basket.BasketService

/**
 * The number of tickets in the app's basket, for the basket button of the timeslots screen.
 */
class GetBasketCountUseCase(private val basketService: BasketService) {
    fun call(): Int = basketService.getBasketCount()
}
