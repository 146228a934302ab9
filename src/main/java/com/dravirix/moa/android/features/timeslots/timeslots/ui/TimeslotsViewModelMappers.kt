/*
 * Turns the timeslot domain models and the cart manager's flows into the UI models and state that
 * the timeslots view model combines. Cart items take this path: cartItemFlatMapLatest follows the
 * current manager's items, mapCartItemFlow turns each item into a price category model,
 * priceCategoryCombineTransform picks the selected category by id, and uiStateCombineTransform
 * gathers ten state pieces into one TimeslotsState through the local ten-flow combine at the end.
 * cartItemManagerCollector runs collectors on a manager's limit and denial flows and writes into
 * the view model's state. The remaining toUiModel functions copy domain fields into UI models.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotMonthWithEventsUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotsEventAvailabilityUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotPromotionInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.TimeslotAdditionalInfoState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo.TimeslotDispatchInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotPriceCategorySimpleUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.TimeslotCartManager
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartItem
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotDeliveryInfo
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotPromotion
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotMarketingLabel
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot
import java.time.YearMonth
import java.time.ZoneId
import kotlin.time.toJavaInstant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Follows the cart of the current manager; without a manager there are no cart items. */
internal fun cartItemFlatMapLatest(): suspend FlowCollector<List<TimeslotCartItem>>.(TimeslotCartManager?) -> Unit =
    { manager -> if (manager == null) emit(emptyList()) else emitAll(manager.cartItems) }

/** Each price category of the cart as the ticket selection shows it, ordered by position. */
internal fun Flow<List<TimeslotCartItem>>.mapCartItemFlow(): Flow<List<TimeslotPriceCategoryUiModel>> =
    map { items -> items.mapNotNull { it.toUiModel() }.sortedBy { it.position } }

/**
 * The default reduction is the one flagged isDefault, or the first one by position when none is
 * flagged. It is taken out of the reductions list, so it appears only once. For example, with
 * positions 1, 2 and 3 and the flag on position 2, defaultIndex is 1, the default is position 2
 * and reductions holds positions 1 and 3. Returns null when there are no reductions, and
 * mapCartItemFlow then drops the item through mapNotNull.
 */
internal fun TimeslotCartItem.toUiModel(): TimeslotPriceCategoryUiModel? {
    // Sorting before mapping keeps sorted and uiReductions aligned by index, so the index found in
    // sorted also picks the matching entry in uiReductions.
    val sorted = reductions.sortedBy { it.reduction.position }
    val uiReductions = sorted.map { cartReduction ->
        with(cartReduction.reduction) {
            // isSelectable, comboDealHint and amount come from the cart entry and the rest from
            // the reduction itself. isActive is filled from isAvailable, the same value as
            // isAvailable.
            TimeslotReductionUiModel(
                id = id,
                name = name,
                isAvailable = isAvailable,
                isSelectable = cartReduction.isSelectable,
                isActive = isAvailable,
                position = position,
                price = price,
                currency = currency,
                teaser = teaser,
                marketingLabels = marketingLabels.map { it.toUiModel() },
                comboDealHint = cartReduction.comboDealHint,
                amount = cartReduction.amount,
            )
        }
    }
    // A category without any reduction has nothing to book.
    val defaultIndex = sorted.indexOfFirst { it.reduction.isDefault }.takeIf { it >= 0 } ?: 0
    // defaultIndex is either a found index or 0, so getOrNull can only miss when uiReductions is
    // empty.
    val defaultReduction = uiReductions.getOrNull(defaultIndex) ?: return null
    // lowestPrice and hasAvailableReductions look at all reductions, the default one included. For
    // example, available prices 12.0 and 8.5 give 8.5, and with no available reduction the price
    // is 0.0.
    return TimeslotPriceCategoryUiModel(
        id = TimeslotsPriceCategoryId(priceCategory.id),
        label = priceCategory.name,
        isAvailable = priceCategory.isAvailable,
        marketingLabels = priceCategory.marketingLabels.map { it.toUiModel() },
        priceCategoryHint = priceCategory.hint,
        defaultReduction = defaultReduction,
        reductions = uiReductions.filterIndexed { index, _ -> index != defaultIndex },
        position = priceCategory.position,
        lowestPrice = uiReductions.filter { it.isAvailable }.minOfOrNull { it.price } ?: 0.0,
        hasAvailableReductions = uiReductions.any { it.isAvailable },
        vatDescription = priceCategory.vatDescription,
    )
}

/** The categories of the cart with the one the user picked. */
internal fun priceCategoryCombineTransform():
    suspend (List<TimeslotPriceCategoryUiModel>, TicketSelectionState) -> PriceCategoryState =
    { categories, ticketSelection ->
        PriceCategoryState(
            priceCategories = categories,
            selectedPriceCategoryUiModel = categories.find { it.id.value == ticketSelection.selectedPriceCategoryId },
        )
    }

/**
 * The parameter order must match the order of the flows handed to combine. All ten types differ,
 * so swapping two flows fails to compile. The Boolean becomes showScreenBlockingLoadingSpinner,
 * and the additional info becomes eventInfoState.
 */
internal fun uiStateCombineTransform(): suspend (
    TimeslotsEventSeriesState,
    TimeslotEventState,
    TimeslotEventSelectionState,
    TimeslotSelectionState,
    TicketSelectionState,
    TimeslotAdditionalInfoState,
    Boolean,
    PriceCategoryState,
    TimeslotsOrderFeeUiModel?,
    TimeslotsCheckoutState,
) -> TimeslotsState = { eventSeries, event, eventSelection, timeslotSelection, ticketSelection, additionalInfo,
                        showSpinner, priceCategory, orderFee, checkout ->
    TimeslotsState(
        eventSeriesState = eventSeries,
        eventState = event,
        eventSelectionState = eventSelection,
        timeslotSelectionState = timeslotSelection,
        ticketSelectionState = ticketSelection,
        priceCategoryState = priceCategory,
        eventInfoState = additionalInfo,
        orderFeeUiModel = orderFee,
        showScreenBlockingLoadingSpinner = showSpinner,
        checkoutState = checkout,
    )
}

/** Listens to the limits and denials the manager reports while it is the current one. */
internal fun cartItemManagerCollector(viewModel: TimeslotsViewModel): suspend (TimeslotCartManager) -> Unit =
    { manager ->
        coroutineScope {
            // coroutineScope suspends until all three collectors finish. Cancelling the calling
            // coroutine therefore stops all of them together, so listening ends when this manager
            // is no longer followed.
            launch { manager.maxAllowedTicketsHit.collect(MaxAllowedTicketsHitCollector(viewModel)) }
            launch { manager.ticketLimitReached.collect(TicketLimitReachedCollector(viewModel)) }
            launch {
                // Each denial only sets warnAboutSubtractionDenied to true; nothing in this
                // collector sets it back to false.
                manager.subtractionDenied.collect {
                    viewModel._ticketSelectionState.updateWith { copy(warnAboutSubtractionDenied = true) }
                }
            }
        }
    }

/**
 * The lambda captures the view model and calls its handler only when it is invoked, not when it is
 * created; the error action below works the same way.
 */
internal fun promotionActivatedAction(viewModel: TimeslotsViewModel): () -> Unit =
    { viewModel.onPromotionActivationSuccessConsumed() }

internal fun promotionErrorAction(viewModel: TimeslotsViewModel): () -> Unit =
    { viewModel.onPromotionActivationErrorConsumed() }

internal fun TimeslotDeliveryInfo.toUiModel() = TimeslotDispatchInfoUiModel(
    iconUrl = iconUrl,
    name = name,
    description = description,
    hint = hint,
)

/**
 * A mapped promotion always starts unselected, and its headline, teaser and terms link are grouped
 * into one info model.
 */
internal fun TimeslotPromotion.toUiModel() = TimeslotEventPromotionUiModel(
    id = id,
    label = label,
    isCorporate = isCorporate,
    isSelected = false,
    info = TimeslotPromotionInfoUiModel(headline = headline, teaser = teaser, termsLink = termsLink),
)

/**
 * The zone is stored as its id string, so a ZoneId of "Europe/Berlin" becomes "Europe/Berlin".
 * Price categories are sorted by position before they are mapped.
 */
internal fun Timeslot.toUiModel(timeZoneId: ZoneId) = TimeslotUiModel(
    id = id,
    fromDateTime = from,
    toDateTime = to,
    label = label,
    timeZone = timeZoneId.id,
    isAvailable = isAvailable,
    priceCategories = priceCategories.sortedBy { it.position }.map {
        TimeslotPriceCategorySimpleUiModel(
            id = TimeslotsPriceCategoryId(it.id),
            isAvailable = it.isAvailable,
            label = it.name,
        )
    },
)

/**
 * The colour strings are passed on unchanged into the Hex-named fields; nothing here parses or
 * checks them.
 */
internal fun TimeslotMarketingLabel.toUiModel() = TimeslotMarketingLabelUiModel(
    id = id,
    text = text,
    textColorHex = textColor,
    backgroundColorHex = backgroundColor,
)

/**
 * The event dates grouped by month (in the event's or the series' time zone, the system zone without either),
 * in date order; a month is kept when it has at least one available date.
 */
internal fun TimeslotEventSeries.extractMonthsWithAvailableTimeslotEvents(): List<TimeslotMonthWithEventsUiModel> =
    events.sortedBy { it.date }
        .groupBy { event ->
            val zone = (event.timezone ?: timezone)?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
            // Events are sorted before grouping, and groupBy keeps first-seen order, so months and
            // the events within each month come out in date order. The month depends on the zone.
            // For example, an instant at 23:30 UTC on a month's last day falls in the next month
            // in a zone two hours ahead. ZoneId.of throws on an id it cannot parse.
            YearMonth.from(event.date.toJavaInstant().atZone(zone))
        }
        .map { (month, monthEvents) ->
            TimeslotMonthWithEventsUiModel(
                date = month,
                events = monthEvents.map { event ->
                    TimeslotSeriesEventUiModel(
                        eventDateId = event.id,
                        timeZone = event.timezone ?: timezone,
                        date = event.date,
                        numberOfTickets = event.priceFrom,
                        currency = event.currency,
                        availability = if (event.isAvailable) {
                            // numberOfTickets above is filled from priceFrom. Unavailable dates
                            // are kept inside a month that the filter below keeps, and only months
                            // in which every date is unavailable are dropped.
                            TimeslotsEventAvailabilityUiModel.AVAILABLE
                        } else {
                            TimeslotsEventAvailabilityUiModel.UNAVAILABLE
                        },
                    )
                },
            )
        }
        .filter { month -> month.events.any { it.availability == TimeslotsEventAvailabilityUiModel.AVAILABLE } }

/** The ten screen flows combined; android core's combine has no overload for ten. */
@Suppress("UNCHECKED_CAST")
internal fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>,
    flow6: Flow<T6>, flow7: Flow<T7>, flow8: Flow<T8>, flow9: Flow<T9>, flow10: Flow<T10>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(
    listOf(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10),
) { v: Array<Any?> ->
    transform(
        v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5,
        v[5] as T6, v[6] as T7, v[7] as T8, v[8] as T9, v[9] as T10,
    )
}
