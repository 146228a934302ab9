/*
 * Loads the user's resale offers for two tabs, active and past, one page at a time, and maps each
 * offer into a display item with event details, a formatted price, the days left and an info box.
 * It also drives cancelling and editing offers. All state sits in one MutableStateFlow: each tab
 * keeps its own offers, loading flag and pagination, and `selectedTab` decides which tab a load
 * fills. Cancelling takes two calls, first the click and then the confirmation. Editing fetches
 * prepare data and raises a one-shot navigation event, which the screen must acknowledge through
 * `onShowOfferDetailsConsumed`.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.pass.models.PassState
import kotlinx.coroutines.flow.first
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.CustomerOffer
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferStatus
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.PaginationState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsInitialValuesUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * `nowProvider` is the clock used to count days left on offers and can be replaced with a fixed
 * instant so that counting is repeatable.
 */
class ResaleMyOffersViewModel(
    private val fanSaleService: FanSaleService,
    private val liveEventService: LiveEventService,
    private val ticketService: TicketService,
    private val customEventDateFormatter: CustomEventDateFormatter,
    private val androidCurrencyFormatter: AndroidCurrencyFormatter,
    private val localeProvider: LocaleProvider,
    private val resaleTrackingService: ResaleTrackingService,
    private val nowProvider: () -> Instant = { Clock.System.now() },
) : ViewModel() {

    // Every change goes through `update`, so coroutines changing different fields at the same time
    // merge their changes instead of overwriting each other.
    private val _uiState = MutableStateFlow(ResaleMyOffersUiState())
    val uiState: StateFlow<ResaleMyOffersUiState> = _uiState.asStateFlow()

    // The selection is stored before the tab state is read, because `loadOffers` loads whichever
    // tab is selected. A tab loads when its offers are null or empty and it is not already
    // loading, so a tab whose last result was empty fetches again on every selection.
    fun onTabSelected(tab: ResaleMyOffersTab) {
        _uiState.update { it.copy(selectedTab = tab) }
        if (tab == ResaleMyOffersTab.PAST) {
            resaleTrackingService.trackResalePastOffersClicked()
        }
        val tabState = getTabState(tab)
        if (tabState.offers.isNullOrEmpty() && !tabState.isLoading) {
            loadOffers(isRefresh = true)
        }
    }

    fun refreshOffers() {
        loadOffers(isRefresh = true)
    }

    // `loadOffers` turns this into a no-op while the tab is loading or when the last response
    // reported no further pages.
    fun loadNextPage() {
        loadOffers(isRefresh = false)
    }

    // Only records that a confirmation is pending; nothing reaches the server here. Offers that
    // cannot be cancelled, or have no id, are ignored.
    fun onCancelOfferClicked(offer: ResaleOfferItemUi) {
        if (offer.canBeCancelled && offer.offerId != null) {
            resaleTrackingService.trackResaleOfferCancelClicked()
            _uiState.update {
                it.copy(offerActionState = OfferActionState.AwaitingCancelConfirmation(offer.offerId))
            }
        }
    }

    fun onCancelDialogDismissed() {
        resaleTrackingService.trackResaleOfferCancellationAborted()
        _uiState.update { it.copy(offerActionState = null) }
    }

    fun onCancelOfferConfirmed() {
        // Returns without doing anything unless a confirmation is pending. A second confirm, after
        // the state has moved to `Cancelling`, is therefore ignored.
        val offerState = _uiState.value.offerActionState as? OfferActionState.AwaitingCancelConfirmation ?: return
        val offerId = offerState.offerId

        resaleTrackingService.trackResaleOfferCancellationConfirmed()
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    sdkError = null,
                    offerActionState = OfferActionState.Cancelling(offerId)
                )
            }

            when (val result = fanSaleService.cancelOffer(offerId)) {
                is ServiceResult.Error -> {
                    _uiState.update {
                        it.copy(
                            sdkError = result.sdkException,
                            offerActionState = null
                        )
                    }
                }

                is ServiceResult.Success -> {
                    // The active tab is reset to a fresh `TabState` so the cancelled offer's old
                    // list is not shown. The refresh that follows loads whichever tab is currently
                    // selected.
                    _uiState.update {
                        it.copy(
                            activeTab = TabState(),
                            offerActionState = null
                        )
                    }
                    loadOffers(isRefresh = true)
                }
            }
        }
    }

    // Offers that cannot be edited, or have no id, are ignored and nothing is tracked.
    fun onEditOfferClicked(offer: ResaleOfferItemUi) {
        if (!offer.canBeEdited || offer.offerId == null) {
            return
        }
        resaleTrackingService.trackResaleOfferEditClicked()
        val offerId = offer.offerId

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    sdkError = null,
                    offerActionState = OfferActionState.Editing(offerId)
                )
            }

            // The prepare call returns the current and initial offer values together with an eTag,
            // and these seed the details screen.
            when (val result = fanSaleService.prepareEditOffer(offerId)) {
                is ServiceResult.Error -> {
                    _uiState.update {
                        it.copy(
                            sdkError = result.sdkException,
                            offerActionState = null
                        )
                    }
                }

                is ServiceResult.Success -> {
                    // A successful prepare result is treated as `OfferEditResult.PrepareResult`.
                    val prepareResult = result.resultObject as OfferEditResult.PrepareResult
                    // The ticket ids come from the first emission of the event's tickets, keeping
                    // only those whose pass state is RESALE. Without an event id the list is empty
                    // and the event id becomes an empty string. The default price comes from the
                    // current offer values, the bounds and currency from the initial ones, and the
                    // eTag travels with the offer id in the edit context.
                    _uiState.update {
                        it.copy(
                            offerActionState = null,
                            onShowOfferDetails = triggered(
                                ResaleOfferDetailsNavArgs(
                                    // The offer's tickets: the event's tickets whose passes are on resale.
                                    ticketIdsNavArgs = TicketIdsNavArgs(
                                        ticketIds = offer.eventInfo.tdlEventId?.let { ticketService.watchTicketsForLiveEvent(it).first() }.orEmpty()
                                            .filter { ticket -> ticket.pass?.state == PassState.RESALE }.map { ticket -> ticket.tdlTicketId },
                                        tdlEventId = offer.eventInfo.tdlEventId.orEmpty()
                                    ),
                                    initialValues = ResaleOfferDetailsInitialValuesUi(
                                        defaultPrice = prepareResult.currentOfferValues.priceTicketSum,
                                        originalPrice = prepareResult.initialOfferValues.offerPriceParameters.default,
                                        minPrice = prepareResult.initialOfferValues.offerPriceParameters.min,
                                        maxPrice = prepareResult.initialOfferValues.offerPriceParameters.max,
                                        markupPercent = prepareResult.initialOfferValues.offerPriceParameters.markupPercent,
                                        markdownPercent = prepareResult.initialOfferValues.offerPriceParameters.markdownPercent,
                                        currency = prepareResult.initialOfferValues.offerPriceParameters.currency,
                                        startDateEpochMillis = prepareResult.currentOfferValues.startDate.toEpochMilliseconds(),
                                        endDateEpochMillis = prepareResult.currentOfferValues.endDate.toEpochMilliseconds(),
                                        eventTimeZone = prepareResult.initialOfferValues.eventTimeZone,
                                        ticketQuantity = prepareResult.initialOfferValues.ticketQuantity
                                    ),
                                    eventInfo = offer.eventInfo,
                                    editContext = ResaleOfferEditContextNavArgs(
                                        offerId = offerId,
                                        eTag = prepareResult.eTag
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // Marks the navigation event as handled so the details screen is not opened a second time from
    // the same state.
    fun onShowOfferDetailsConsumed() {
        _uiState.update {
            it.copy(onShowOfferDetails = consumed())
        }
    }

    fun onErrorDismissed() {
        _uiState.update { it.copy(sdkError = null) }
    }

    // The tab is captured once, so the result lands in the tab that asked for it even if the user
    // switches tabs while the request runs.
    private fun loadOffers(isRefresh: Boolean) {
        val currentTab = _uiState.value.selectedTab
        val currentTabState = getTabState(currentTab)

        // Any load in progress blocks both kinds of request. A next-page load in progress blocks
        // only another next-page request, so a refresh can still start while a page is loading.
        if (currentTabState.isLoading || (!isRefresh && currentTabState.paginationState.isLoadingNextPage)) {
            return
        }
        // Only a next-page request stops at the last page; a refresh always goes ahead.
        if (!isRefresh && !currentTabState.paginationState.hasMorePages) {
            return
        }

        viewModelScope.launch {
            // A refresh sets `isLoading` and replaces pagination with a fresh `PaginationState`. A
            // next-page load keeps the existing pagination and only sets `isLoadingNextPage`.
            updateTabState(currentTab) { tabState ->
                tabState.copy(
                    isLoading = isRefresh || tabState.isLoading,
                    paginationState = if (isRefresh) PaginationState() else tabState.paginationState.copy(isLoadingNextPage = true)
                )
            }
            _uiState.update { it.copy(sdkError = null) }

            // A refresh starts at page 0; a next page uses the index stored from the previous
            // response.
            val pageToLoad = if (isRefresh) 0 else getTabState(currentTab).paginationState.nextPageIndex

            when (val result = fanSaleService.getCustomerOffers(pageToLoad, currentTab.toFilter())) {
                is ServiceResult.Error -> {
                    // Both loading flags are cleared, while the offers and `nextPageIndex` stay as
                    // they were, so a later `loadNextPage` asks for the same page again.
                    updateTabState(currentTab) { tabState ->
                        tabState.copy(
                            isLoading = false,
                            paginationState = tabState.paginationState.copy(
                                isLoadingNextPage = false
                            )
                        )
                    }
                    _uiState.update { it.copy(sdkError = result.sdkException) }
                }

                is ServiceResult.Success -> {
                    val response = result.resultObject
                    val newOffers = mapOffers(response.offers)
                    // A view is tracked only when the first page loads, not for each further page.
                    if (isRefresh) {
                        when (currentTab) {
                            ResaleMyOffersTab.ACTIVE -> resaleTrackingService.trackResaleOffersViewed()
                            ResaleMyOffersTab.PAST -> resaleTrackingService.trackResalePastOffersViewed()
                        }
                    }

                    // Pages are zero-based. Page number 0 of 3 gives `hasMorePages` true and next
                    // index 1; page number 2 of 3 gives 3 < 3, false. A refresh replaces the list,
                    // while a further page is appended without duplicates.
                    updateTabState(currentTab) { tabState ->
                        tabState.copy(
                            offers = if (isRefresh) newOffers else appendOffers(tabState.offers.orEmpty(), newOffers),
                            isLoading = false,
                            paginationState = PaginationState(
                                isLoadingNextPage = false,
                                hasMorePages = response.page.number + 1 < response.page.totalPages,
                                nextPageIndex = response.page.number + 1
                            )
                        )
                    }
                }
            }
        }
    }

    // Reads the current snapshot, so a value read before a suspension may already be stale
    // afterwards.
    private fun getTabState(tab: ResaleMyOffersTab): TabState {
        return when (tab) {
            ResaleMyOffersTab.ACTIVE -> _uiState.value.activeTab
            ResaleMyOffersTab.PAST -> _uiState.value.pastTab
        }
    }

    // The transform runs inside `update` against the latest state. `update` may run it more than
    // once when writes collide, so it must not have side effects.
    private fun updateTabState(tab: ResaleMyOffersTab, transform: (TabState) -> TabState) {
        _uiState.update { state ->
            when (tab) {
                ResaleMyOffersTab.ACTIVE -> state.copy(activeTab = transform(state.activeTab))
                ResaleMyOffersTab.PAST -> state.copy(pastTab = transform(state.pastTab))
            }
        }
    }

    private fun ResaleMyOffersTab.toFilter(): CustomerOfferFilter {
        return when (this) {
            ResaleMyOffersTab.ACTIVE -> CustomerOfferFilter.CURRENT
            ResaleMyOffersTab.PAST -> CustomerOfferFilter.PAST
        }
    }

    // Event lookups are cached for the duration of one call, keyed by the id as a string.
    // `getOrPut` treats a stored null as absent, so an event that could not be loaded is requested
    // again for each offer that shares its id.
    private suspend fun mapOffers(offers: List<CustomerOffer>): List<ResaleOfferItemUi> {
        // The UI locale's language tag is passed to the date formatter.
        val language = localeProvider.uiLocale.toLanguageTag()
        val eventsById = mutableMapOf<String, LiveEvent?>()

        return offers.map { offer ->
            val event = offer.tdlEventId?.let { eventId ->
                val idAsString = eventId.toString()
                eventsById.getOrPut(idAsString) { liveEventService.getLiveEvent(idAsString) }
            }

            // When the event is missing, null dates and time zone are passed in, and a null result
            // from the formatter becomes an empty string.
            val formattedEventDate = customEventDateFormatter.formatEventDate(
                startDate = event?.startDate,
                endDate = event?.endDate,
                timeZone = event?.timezone?.id,
                timeslotStart = null,
                timeslotEnd = null,
                showDate = true,
                showTime = true,
                localeIdentifier = language
            ).orEmpty()

            // A null `canBeCancelled` or `canBeEdited` counts as false, and a missing event leaves
            // the name and venue empty.
            ResaleOfferItemUi(
                offerId = offer.id,
                shortId = offer.shortId,
                status = offer.status.toUi(),
                ticketCount = offer.ticketQuantity,
                formattedTotalPrice = formatCurrency(offer.priceTicketSum, offer.currency),
                canBeCancelled = offer.canBeCancelled == true,
                canBeEdited = offer.canBeEdited == true,
                eventInfo = ResaleEventInfoUi(
                    eventName = event?.name.orEmpty(),
                    eventDate = formattedEventDate,
                    eventLocation = event?.venue?.name.orEmpty(),
                    eventImageUrl = event?.eventImgUrl,
                    tdlEventId = offer.tdlEventId?.toString()
                ),
                timeLeftDisplay = calculateTimeLeftDisplay(offer.status, offer.endDate),
                eventTimeZone = event?.timezone?.id,
                infoBox = deriveInfoBox(offer)
            )
        }
    }

    // For active and scheduled offers this counts whole days left, rounding up by ceiling division
    // by `DAY_IN_MILLIS`. For example, a remainder of 1.5 × DAY_IN_MILLIS gives 2, exactly one
    // DAY_IN_MILLIS gives 1, and an end in the past gives 0. A null end date gives null.
    private fun calculateTimeLeftDisplay(status: CustomerOfferStatus, endDate: Instant?): TimeLeftDisplay? {
        return when (status) {
            CustomerOfferStatus.ACTIVE,
            CustomerOfferStatus.SCHEDULED -> {
                endDate?.let {
                    val remainingMillis = it.toEpochMilliseconds() - nowProvider().toEpochMilliseconds()
                    if (remainingMillis <= 0L) {
                        TimeLeftDisplay.Days(count = 0)
                    } else {
                        val daysLeft = ((remainingMillis + DAY_IN_MILLIS - 1L) / DAY_IN_MILLIS).toInt()
                        TimeLeftDisplay.Days(count = daysLeft)
                    }
                }
            }

            // An expired offer, and any cancelled, sold or blocked one below, shows a dash instead
            // of a day count.
            CustomerOfferStatus.EXPIRED -> TimeLeftDisplay.Dash
            CustomerOfferStatus.CANCELLED,
            CustomerOfferStatus.SOLD,
            CustomerOfferStatus.BLOCKED -> TimeLeftDisplay.Dash
        }
    }

    // Only sold offers that require physical tickets to be returned get a box: RETURN_TICKETS
    // while some tickets are still outstanding, PAYOUT_COMPLETE once all are back. Every other
    // offer gets null.
    private fun deriveInfoBox(offer: CustomerOffer): OfferInfoBoxType? {
        return when {
            offer.status == CustomerOfferStatus.SOLD && offer.physicalTicketReturnRequired && !offer.allTicketsReturned ->
                OfferInfoBoxType.RETURN_TICKETS

            offer.status == CustomerOfferStatus.SOLD && offer.physicalTicketReturnRequired && offer.allTicketsReturned ->
                OfferInfoBoxType.PAYOUT_COMPLETE

            else -> null
        }
    }

    // Existing order is kept and new offers go at the end. Because `add` returns false for a key
    // already in the set, duplicates are dropped both against the existing list and within the new
    // page itself. For example, existing [A, B] plus new [B, C, C] gives [A, B, C].
    private fun appendOffers(
        existingOffers: List<ResaleOfferItemUi>,
        newOffers: List<ResaleOfferItemUi>
    ): List<ResaleOfferItemUi> {
        val existingKeys = existingOffers.map { it.stableKey() }.toHashSet()
        val appendableOffers = newOffers.filter { existingKeys.add(it.stableKey()) }
        return existingOffers + appendableOffers
    }

    // Returns an empty string when the amount is null or the currency is null or blank; otherwise
    // the currency string is passed unchanged to the formatter.
    private fun formatCurrency(amount: Double?, currencySymbol: String?): String {
        if (amount == null || currencySymbol.isNullOrBlank()) {
            return ""
        }
        return androidCurrencyFormatter.currencyLong(amount, currencySymbol)
    }

    // The offer id is the key when present. Without one, two offers sharing shortId, status, event
    // date and event name produce the same key, and the later one is dropped when appending.
    private fun ResaleOfferItemUi.stableKey(): String {
        return offerId ?: "${shortId.orEmpty()}_${status}_${eventInfo.eventDate}_${eventInfo.eventName}"
    }

    // Maps each status one-to-one. Because the `when` covers every case without `else`, a new
    // `CustomerOfferStatus` value will not compile until it is mapped here.
    private fun CustomerOfferStatus.toUi(): ResaleOfferStatus {
        return when (this) {
            CustomerOfferStatus.ACTIVE -> ResaleOfferStatus.ACTIVE
            CustomerOfferStatus.SCHEDULED -> ResaleOfferStatus.SCHEDULED
            CustomerOfferStatus.CANCELLED -> ResaleOfferStatus.CANCELLED
            CustomerOfferStatus.EXPIRED -> ResaleOfferStatus.EXPIRED
            CustomerOfferStatus.BLOCKED -> ResaleOfferStatus.BLOCKED
            CustomerOfferStatus.SOLD -> ResaleOfferStatus.SOLD
        }
    }
}
