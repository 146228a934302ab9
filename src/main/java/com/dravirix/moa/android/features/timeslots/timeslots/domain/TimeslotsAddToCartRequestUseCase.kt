package com.dravirix.moa.android.features.timeslots.timeslots.domain

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequest

/**
 * Puts the tickets of one price category of a timeslot in the app's basket.
 */
class TimeslotsAddToCartRequestUseCase(private val timeslotsService: TimeslotsService) {
    suspend fun call(request: TimeslotCartRequest): ServiceResult<Unit> = timeslotsService.addToCart(request)
}
