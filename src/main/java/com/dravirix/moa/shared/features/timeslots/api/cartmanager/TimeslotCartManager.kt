package com.dravirix.moa.shared.features.timeslots.api.cartmanager

import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartItem
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequest
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotReduction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The tickets picked in one timeslot, counted per price category and reduction. Adding beyond a
 * reduction's maximum emits [maxAllowedTicketsHit]; adding beyond the order's ticket limit emits
 * [ticketLimitReached]; taking away a ticket that a combo deal holds emits [subtractionDenied].
 */
interface TimeslotCartManager {
    val cartItems: StateFlow<List<TimeslotCartItem>>
    val maxAllowedTicketsHit: Flow<TimeslotReduction>
    val ticketLimitReached: Flow<Unit>
    val subtractionDenied: Flow<TimeslotReduction>

    fun addTicket(reductionId: String, priceCategoryId: String)

    fun subtractTicket(reductionId: String, priceCategoryId: String)

    /** The request that puts the tickets of the price category in the basket; null when it has none. */
    fun getTimeslotCartRequest(selectedPriceCategoryId: String): TimeslotCartRequest?
}
