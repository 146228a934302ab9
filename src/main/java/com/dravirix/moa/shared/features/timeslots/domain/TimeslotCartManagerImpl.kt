/*
 * Keeps the ticket amounts for one timeslot in a nested map and publishes them as cartItems.
 * addTicket and subtractTicket check their rules and change the map only when every check passes,
 * then replace the whole cartItems list. A refusal leaves the map untouched and emits a one-shot
 * event instead. getTimeslotCartRequest turns the amounts of one chosen category into the request
 * sent to the cart. The three public methods are synchronized on the instance, so their reads and
 * writes of the map do not interleave.
 */
package com.dravirix.moa.shared.features.timeslots.domain

import com.dravirix.moa.shared.features.timeslots.api.cartmanager.TimeslotCartManager
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHint
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartItem
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartReduction
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequest
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequestItem
import com.dravirix.moa.shared.features.timeslots.api.models.event.ComboDeal
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotPriceCategory
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotReduction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Counts the tickets per price category and reduction of one timeslot. The limits count within
 * one price category, as one cart request carries one category. A combo deal adds its target
 * tickets each time the source reaches a multiple of its amount, and those tickets cannot be
 * taken away while their source tickets stay.
 */
class TimeslotCartManagerImpl(
    private val timeslot: Timeslot,
    private val deals: List<ComboDeal>,
    private val timeslotEvent: TimeslotEvent,
) : TimeslotCartManager {

    /** Amounts keyed by price category id, then reduction id. */
    private val amounts = mutableMapOf<String, MutableMap<String, Int>>()

    /**
     * Built from amounts at construction, so amounts must be declared above this line; the map is
     * still empty then, giving every reduction amount 0.
     */
    private val _cartItems = MutableStateFlow(buildCartItems())
    override val cartItems: StateFlow<List<TimeslotCartItem>> = _cartItems.asStateFlow()

    private val _maxAllowedTicketsHit = eventFlow<TimeslotReduction>()
    override val maxAllowedTicketsHit: SharedFlow<TimeslotReduction> = _maxAllowedTicketsHit.asSharedFlow()

    private val _ticketLimitReached = eventFlow<Unit>()
    override val ticketLimitReached: SharedFlow<Unit> = _ticketLimitReached.asSharedFlow()

    private val _subtractionDenied = eventFlow<TimeslotReduction>()
    override val subtractionDenied: SharedFlow<TimeslotReduction> = _subtractionDenied.asSharedFlow()

    @Synchronized
    override fun addTicket(reductionId: String, priceCategoryId: String) {
        // An unknown category or reduction is ignored without any event, as is an unavailable one
        // below.
        val category = category(priceCategoryId) ?: return
        val reduction = category.reductions.find { it.id == reductionId } ?: return
        if (!category.isAvailable || !reduction.isAvailable) return
        val categoryAmounts = amounts.getOrPut(priceCategoryId) { mutableMapOf() }
        val amount = categoryAmounts[reductionId] ?: 0
        // Example: with maxAmount 2 and 2 already in the cart, the reduction is emitted and
        // nothing is added.
        if (reduction.maxAmount != null && amount >= reduction.maxAmount) {
            _maxAllowedTicketsHit.tryEmit(reduction)
            return
        }
        // A deal fires when the new source amount is a multiple of sourceAmount: with sourceAmount
        // 2 and targetAmount 1, the 2nd and 4th source tickets each add a target ticket, while the
        // 3rd does not. Deals whose target is outside this category are skipped.
        val dealTickets = deals.filter { it.sourceReductionId == reductionId && (amount + 1) % it.sourceAmount == 0 }
            .filter { deal -> category.reductions.any { it.id == deal.targetReductionId } }
        // The limit counts the deal tickets too: with maxTicketsPerOrder 4 and 3 tickets in the
        // category, a ticket that fires a one-ticket deal needs 2 places and is refused.
        if (!fitsTicketLimit(categoryAmounts, 1 + dealTickets.sumOf { it.targetAmount })) {
            _ticketLimitReached.tryEmit(Unit)
            return
        }
        categoryAmounts[reductionId] = amount + 1
        dealTickets.forEach { deal ->
            categoryAmounts[deal.targetReductionId] = (categoryAmounts[deal.targetReductionId] ?: 0) + deal.targetAmount
        }
        _cartItems.value = buildCartItems()
    }

    @Synchronized
    override fun subtractTicket(reductionId: String, priceCategoryId: String) {
        val category = category(priceCategoryId) ?: return
        val reduction = category.reductions.find { it.id == reductionId } ?: return
        val categoryAmounts = amounts[priceCategoryId] ?: return
        val amount = categoryAmounts[reductionId] ?: 0
        if (amount <= 0) return
        // Example with a 2-for-1 deal: 4 source tickets hold 2 target tickets, so taking the
        // target from 2 to 1 is denied, while a 3rd target ticket added by hand can be removed.
        if (amount - 1 < heldByDeals(categoryAmounts, reductionId)) {
            _subtractionDenied.tryEmit(reduction)
            return
        }
        // The target tickets that the source's last full deal brought leave with it.
        deals.filter { it.sourceReductionId == reductionId && amount % it.sourceAmount == 0 }.forEach { deal ->
            val target = categoryAmounts[deal.targetReductionId] ?: 0
            // Dropping a source ticket from a multiple of sourceAmount undoes that deal;
            // coerceAtLeast keeps the target from going below 0.
            categoryAmounts[deal.targetReductionId] = (target - deal.targetAmount).coerceAtLeast(0)
        }
        categoryAmounts[reductionId] = amount - 1
        _cartItems.value = buildCartItems()
    }

    @Synchronized
    override fun getTimeslotCartRequest(selectedPriceCategoryId: String): TimeslotCartRequest? {
        // Only the chosen category counts; amounts kept in other categories are left out, as are
        // reductions at 0.
        val items = amounts[selectedPriceCategoryId].orEmpty()
            .filterValues { it > 0 }
            .map { (reductionId, amount) -> TimeslotCartRequestItem(reductionId = reductionId, amount = amount) }
        // Null when the chosen category holds no tickets.
        if (items.isEmpty()) return null
        return TimeslotCartRequest(
            eventId = timeslotEvent.id,
            timeslotId = timeslot.id,
            priceCategoryId = selectedPriceCategoryId,
            promotionId = timeslotEvent.promotionId,
            promotionCode = timeslotEvent.promotionCode,
            items = items,
        )
    }

    private fun category(priceCategoryId: String): TimeslotPriceCategory? =
        timeslot.priceCategories.find { it.id == priceCategoryId }

    /**
     * Sums every reduction of the category, deal tickets included; a null maxTicketsPerOrder means
     * no limit.
     */
    private fun fitsTicketLimit(categoryAmounts: Map<String, Int>, added: Int): Boolean {
        val limit = timeslotEvent.maxTicketsPerOrder ?: return true
        return categoryAmounts.values.sum() + added <= limit
    }

    /** The tickets of [reductionId] that combo deals brought for the source tickets in the cart. */
    private fun heldByDeals(categoryAmounts: Map<String, Int>, reductionId: String): Int =
        deals.filter { it.targetReductionId == reductionId }
            .sumOf { ((categoryAmounts[it.sourceReductionId] ?: 0) / it.sourceAmount) * it.targetAmount }

    /**
     * One item per price category in the timeslot's order, each listing all its reductions, with 0
     * for those not in the cart.
     */
    private fun buildCartItems(): List<TimeslotCartItem> = timeslot.priceCategories.map { category ->
        val categoryAmounts = amounts[category.id].orEmpty()
        TimeslotCartItem(
            priceCategory = category,
            reductions = category.reductions.map { reduction ->
                val amount = categoryAmounts[reduction.id] ?: 0
                // isSelectable checks room for a single ticket only; addTicket also counts the
                // deal tickets and can still refuse with ticketLimitReached.
                TimeslotCartReduction(
                    reduction = reduction,
                    amount = amount,
                    isSelectable = category.isAvailable && reduction.isAvailable &&
                        (reduction.maxAmount == null || amount < reduction.maxAmount) &&
                        fitsTicketLimit(categoryAmounts, 1),
                    comboDealHint = comboDealHint(category, reduction),
                )
            },
        )
    }

    /**
     * Lists every deal where the reduction is source or target, keeping only deals whose two
     * reductions both belong to this category; null when none is left.
     */
    private fun comboDealHint(category: TimeslotPriceCategory, reduction: TimeslotReduction): ComboDealHint? {
        val items = deals.filter { it.sourceReductionId == reduction.id || it.targetReductionId == reduction.id }
            .mapNotNull { deal ->
                val source = category.reductions.find { it.id == deal.sourceReductionId } ?: return@mapNotNull null
                val target = category.reductions.find { it.id == deal.targetReductionId } ?: return@mapNotNull null
                ComboDealHintParametersItem(
                    sourceName = source.name,
                    sourceAmount = deal.sourceAmount,
                    priceString = deal.priceString,
                    targetName = target.name,
                    targetAmount = deal.targetAmount,
                )
            }
        return items.takeIf { it.isNotEmpty() }?.let { ComboDealHint(hintItems = it) }
    }

    /**
     * Without replay, an event sent while nobody collects is lost; with one buffer slot and
     * DROP_OLDEST, tryEmit never fails, and a slow collector loses older buffered events.
     */
    private fun <T> eventFlow() =
        MutableSharedFlow<T>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
