/*
 * Drives the timeslot ticketing screen: it loads an event series, picks an event date and a
 * timeslot, keeps a cart manager for the chosen timeslot and sends the selection to checkout. Each
 * concern lives in its own MutableStateFlow, and uiState combines them all into one TimeslotsState
 * on Dispatchers.Default. Loading starts when uiState is first collected, and selecting an event
 * cancels any earlier event load. Applying a loaded event reselects a timeslot, which in turn
 * replaces the cart manager. That manager feeds the derived price-category and order-fee flows,
 * while promotions are loaded with the event and reported through one-time events that the UI
 * consumes.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.android.core.connect.common.asErrorTranslatable
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.stateInLifecycleAware
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.timeslots.timeslots.domain.GetBasketCountUseCase
import com.dravirix.moa.android.features.timeslots.timeslots.domain.TimeslotsAddToCartRequestUseCase
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotsEventAvailabilityUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.PromotionUnavailableForEventDialogState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.TimeslotAdditionalInfoState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo.TimeslotsDispatchInfoDialogParams
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.VisibleSDKException
import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.TimeslotCartManager
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEventWithPromotionResult
import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.toFeeMap
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Joins the non-blank city and venue name with " | " and skips blank or null parts. For example,
 * ("City", "Arena") gives "City | Arena", ("City", " ") gives "City", and two blank or null values
 * give an empty string.
 */
fun buildLocationName(venueCity: String?, venueName: String?): String =
    listOfNotNull(
        venueCity?.takeIf { it.isNotBlank() },
        venueName?.takeIf { it.isNotBlank() }
    ).joinToString(" | ")

/**
 * The public methods are the screen's event handlers and mutate the flows below. Navigation runs
 * through the coordinator inside viewModelScope, so pending navigation coroutines are cancelled
 * together with the view model.
 */
class TimeslotsViewModel(
    private val timeslotsService: TimeslotsService,
    private val coordinator: Coordinator,
    internal val deviceHapticFeedbackService: DeviceHapticFeedbackService,
    private val eventSeriesId: String,
    private val initialEventId: String?,
    private val translator: Translator,
    private val timeslotsAddToCartRequestUseCase: TimeslotsAddToCartRequestUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val orderFeeCalculator: OrderFeeCalculator,
    private val currencyFormatter: CurrencyFormatter,
) : ViewModel() {

    // Holds the latest event load. It is cancelled before every new load, so an older, slower
    // response can never overwrite the state of a newer selection.
    private var eventLoadingJob: Job? = null
    // Set only after a successful series load, so after an error a later start of uiState's
    // upstream tries loading again.
    private var hasEventSeriesDataBeenInitialized = false
    // Pending delayed spinner job, kept so that hideLoadingSpinner or a newer showLoadingSpinner
    // call can cancel it before it fires.
    private var howLoadingSpinnerJob: Job? = null

    private val logger = AndroidKLogger(this)

    // Starts in Loading because loadEventSeries runs as soon as uiState is collected.
    private val _eventSeriesState =
        MutableStateFlow<TimeslotsEventSeriesState>(TimeslotsEventSeriesState.Loading)
    // Stays Idle until an event date is selected; calculateOrderFeeUiModel yields null for any
    // state other than Data.
    private val _eventState = MutableStateFlow<TimeslotEventState>(TimeslotEventState.Idle)
    private val _eventSelectionStateFlow = MutableStateFlow<TimeslotEventSelectionState>(
        TimeslotEventSelectionState(),
    )
    private val _timeslotSelectionStateFlow = MutableStateFlow<TimeslotSelectionState>(
        TimeslotSelectionState(),
    )
    // Internal so the collectors in this package can write the feedback event and the limit flag
    // directly.
    internal val _ticketSelectionState = MutableStateFlow<TicketSelectionState>(
        TicketSelectionState(),
    )
    private val _timeslotAdditionalInfoState = MutableStateFlow<TimeslotAdditionalInfoState>(
        TimeslotAdditionalInfoState(),
    )
    private val _showScreenBlockingLoadingSpinner = MutableStateFlow(false)
    private val _checkoutState = MutableStateFlow<TimeslotsCheckoutState>(TimeslotsCheckoutState())
    // Null while no timeslot is selected or no event is loaded. Each non-null value is built for
    // exactly one timeslot, and assigning a new value restarts both pipelines set up in the init
    // blocks.
    private val _cartItemManager = MutableStateFlow<TimeslotCartManager?>(null)
    // Assigned in the init block below, which must run before uiState is initialised.
    private val _priceCategoryState: StateFlow<PriceCategoryState>
    private val _orderFeeState: StateFlow<TimeslotsOrderFeeUiModel?>

    // Kotlin runs init blocks and property initialisers in declaration order, so this block must
    // stay above uiState, which reads both derived flows. transformLatest cancels the
    // transformation for the previous manager as soon as a new manager value arrives. The mapped
    // cart output is then recomputed together with the ticket selection whenever either of them
    // changes.
    init {
        // Initialization for _priceCategoryState
        val sharedCartItemManager = _cartItemManager
            .transformLatest(cartItemFlatMapLatest())

        val mappedCartState = sharedCartItemManager.mapCartItemFlow()
        val combinedPriceCategoryState = mappedCartState.combine(
            _ticketSelectionState,
            priceCategoryCombineTransform(),
        )

        // Starts from an empty PriceCategoryState. The order fee below is derived from this flow
        // and the event state, so a fee can only appear once an event is loaded and a category is
        // selected.
        _priceCategoryState = combinedPriceCategoryState.stateInLifecycleAware(
            scope = viewModelScope,
            initialValue = PriceCategoryState(),
        )

        // Initialization for _orderFeeState
        _orderFeeState = _eventState
            .combine(_priceCategoryState) { eventState, priceCategoryState ->
                calculateOrderFeeUiModel(eventState, priceCategoryState)
            }
            .stateInLifecycleAware(
                scope = viewModelScope,
                initialValue = null,
            )
    }

    // Combines ten flows into the screen state; the two derived flows are passed as they are
    // because they are already read-only StateFlows. The all-default TimeslotsState is the value
    // seen before the first combination completes.
    val uiState = combine(
        _eventSeriesState.asStateFlow(),
        _eventState.asStateFlow(),
        _eventSelectionStateFlow.asStateFlow(),
        _timeslotSelectionStateFlow.asStateFlow(),
        _ticketSelectionState.asStateFlow(),
        _timeslotAdditionalInfoState.asStateFlow(),
        _showScreenBlockingLoadingSpinner.asStateFlow(),
        _priceCategoryState,
        _orderFeeState,
        _checkoutState.asStateFlow(),
        /**
         * Be aware that this transform operation is an heavy operation and is computed
         * on the [Dispatchers.Default] thread on every change of the field defined above!
         * See [flowOn]
         */
        uiStateCombineTransform(),
    )
        .onStart {
            // Starting the upstream triggers the first series load, and the flag stops a later
            // restart from reloading a series that was already loaded successfully.
            if (!hasEventSeriesDataBeenInitialized) {
                loadEventSeries()
            }
        }
        .flowOn(Dispatchers.Default)
        .stateInLifecycleAware(viewModelScope, TimeslotsState())

    // Runs after uiState is set up and keeps one collector attached to whichever cart manager is
    // current.
    init {
        // Observing manager changes
        viewModelScope.launch {
            // filterNotNull skips cleared managers, and collectLatest cancels the collection for
            // the previous manager as soon as a different one is assigned.
            _cartItemManager.filterNotNull().collectLatest(cartItemManagerCollector(this@TimeslotsViewModel))
        }
    }

    // Returns null, which hides the fee, when no event Data is loaded, no price category is
    // selected, the event has no order fee, no currency symbol is available or the selected ticket
    // count is not positive.
    private fun calculateOrderFeeUiModel(
        eventState: TimeslotEventState,
        priceCategoryState: PriceCategoryState,
    ): TimeslotsOrderFeeUiModel? {
        if (eventState !is TimeslotEventState.Data) return null
        val selectedPriceCategoryUiModel = priceCategoryState.selectedPriceCategoryUiModel ?: return null
        val orderFee = eventState.kmpTimeslotEvent.orderFee ?: return null
        // Use the currency symbol from the reduction, falling back to the one of the event
        val currencySymbol = selectedPriceCategoryUiModel.defaultReduction.currencySymbol
            .takeUnless { it.isBlank() }
            ?: eventState.currencySymbol ?: return null
        // Zero or negative ticket counts skip the calculation entirely.
        if (selectedPriceCategoryUiModel.totalAmountOfTickets <= 0) return null

        // runCatching turns any failure in fee mapping or calculation into a logged null result. A
        // faulty fee table therefore hides the fee instead of breaking the combined state.
        return runCatching {
            val totalNumberOfTickets = selectedPriceCategoryUiModel.totalAmountOfTickets
            val feeMap = orderFee.toFeeMap()

            // For example, a totalPrice of 24.5 becomes 24500 after scaling and rounding. Only the
            // selected price category's id is passed as the price info list.
            val calculationResult = orderFeeCalculator.calculateOrderFees(
                // The fee calculator expects the total price scaled by 1000
                ticketPrice = (selectedPriceCategoryUiModel.totalPrice * 1000)
                    .roundToInt(),
                ticketCount = totalNumberOfTickets,
                feeMap = feeMap,
                priceInfoIdList = listOf(selectedPriceCategoryUiModel.id.value),
            )

            // Combine processing fee and fee sum (the calculator answers in currency units)
            val totalFee = calculationResult.processingFee + calculationResult.feeSum

            // The summed fee and the chosen currency symbol are formatted into the model that
            // _orderFeeState publishes.
            buildTimeslotsOrderFeeUiModel(
                totalFeeAmount = totalFee,
                currencySymbol = currencySymbol,
                currencyFormatter = currencyFormatter,
            )
        }.onFailure {
            // Don't swallow cancellation
            if (it is CancellationException) throw it
            // Cancellation is rethrown just above, so only other failures reach this log.
            logger.e({ "calculateOrderFeeUiModel failed" }, it)
        }.getOrNull()
    }

    // Turns the current cart manager's selection for the given category into an add-to-cart
    // request. Loading is set first and reset in invokeOnCompletion, which runs after a normal
    // finish, after the early returns and after cancellation.
    fun proceedToCheckout(priceCategoryId: String) {
        viewModelScope.launch {
            _checkoutState.updateWith {
                copy(isLoading = true)
            }

            // Without a manager nothing is sent, and the completion handler still clears loading.
            val timeslotCartManager = _cartItemManager.value ?: return@launch

            // A null request ends the job without any request or error text, and loading is
            // cleared as above.
            timeslotCartManager.getTimeslotCartRequest(selectedPriceCategoryId = priceCategoryId)
                ?.let {
                    when (val result = timeslotsAddToCartRequestUseCase.call(request = it)) {
                        is ServiceResult.Success -> {
                            // The basket count is refreshed first; showBasketWithLoginForm then
                            // starts the delayed spinner and navigates to the default checkout.
                            updateBasketCount()
                            showBasketWithLoginForm()
                        }

                        is ServiceResult.Error -> {
                            // Only a VisibleSDKException supplies its own message. Every other
                            // error falls back to CommonErrorMessage.UNKNOWN, which stays in
                            // checkoutState.errorText until hideCheckoutErrorDialog clears it.
                            val message = (result.sdkException as? VisibleSDKException)
                                ?.errorMessage
                                ?: CommonErrorMessage.UNKNOWN
                            _checkoutState.updateWith {
                                copy(
                                    errorText = message.asTranslatable(),
                                )
                            }
                        }
                    }
                }
        }.invokeOnCompletion {
            _checkoutState.updateWith {
                copy(
                    isLoading = false,
                )
            }
        }
    }

    // Reads the count synchronously from the use case and stores it in checkoutState.
    fun updateBasketCount() {
        val newBasketCount = getBasketCountUseCase.call()
        _checkoutState.updateWith {
            copy(
                basketCount = newBasketCount,
            )
        }
    }

    // When switching dates, an activated promotion is kept if it is also the selected one: the new
    // date is then loaded with that promotion and its code. Otherwise the date is loaded plain,
    // which clears the promotion state once that load succeeds.
    fun selectEvent(
        timeslotSeriesEventUiModel: TimeslotSeriesEventUiModel,
    ) {
        // First reset the selected timeslot that was related to the old event.
        // KEEP SELECTED EVENT_PROMOTION BEFORE RELOAD
        _eventSelectionStateFlow.updateWith {
            // The new date is stored before loading, so later promotion calls operate on it.
            copy(selectedEventDate = timeslotSeriesEventUiModel)
        }
        // Clearing the timeslot keeps the old event's timeslot from showing while the new event
        // loads. Once the event is applied, its first available timeslot is chosen.
        _timeslotSelectionStateFlow.value = TimeslotSelectionState()

        // Then load the new event
        with(_eventSelectionStateFlow.value.eventPromotionState) {
            // Both branches pass isReload = false, so the event area shows Loading and, if the
            // load fails, Error.
            if (
                selectedEventPromotion != null &&
                activatedPromotion?.first?.id == selectedEventPromotion.id
            ) {
                // The selected promotion equals the activated promotion, so it is activated
                // again for the new event.
                loadEventWithPromotion(
                    selectedPromotion = activatedPromotion.first,
                    promotionCode = activatedPromotion.second,
                    isReload = false,
                    selectedTimeslotSeriesEvent = timeslotSeriesEventUiModel,
                )
            } else {
                // The selected promotion is NOT matching the activated promotion, so the
                // event is loaded without a promotion and no code.
                loadEvent(
                    isReload = false,
                    selectedTimeslotSeriesEvent = timeslotSeriesEventUiModel,
                )
            }
        }
    }

    // Stores the timeslot and preselects its first available price category, or null if none is
    // available. It then clears any pending max-tickets feedback left from the previous timeslot
    // and swaps in a manager for the new timeslot.
    fun selectTimeslot(timeslot: TimeslotUiModel) {
        _timeslotSelectionStateFlow.updateWith {
            copy(selectedTimeslot = timeslot)
        }

        // For example, categories [sold out, available "B", available "C"] preselect "B".
        val selectedPriceCategoryId =
            timeslot.priceCategories.find { it.isAvailable }?.id?.value

        _ticketSelectionState.updateWith {
            copy(
                selectedPriceCategoryId = selectedPriceCategoryId,
                priceCategoryFeedbackEvent = OneTimeEvent.Consumed,
            )
        }

        updateCartItemManagerWithSelectedTimeslot()
    }

    // Builds the manager from the loaded event's raw regular and flex-day timeslots, matched by
    // id. Because it reads _eventState, callers must publish the new event Data before calling it.
    private fun updateCartItemManagerWithSelectedTimeslot() {
        // Ensure event is Loaded
        val timeslotEventState = _eventState.value as? TimeslotEventState.Data

        // Ensure a Timeslot is selected
        val selectedTimeslotId = _timeslotSelectionStateFlow.value.selectedTimeslot?.id

        // Only assign a new Manager if a Timeslot is selected and event is loaded
        val newCartItemManager =
            if (selectedTimeslotId != null && timeslotEventState != null) {
                // A missing loaded event or an unmatched timeslot id yields a null manager.
                timeslotEventState.kmpTimeslotEvent?.let { event ->
                    val allTimeslots = event.timeslots.orEmpty() + event.flexDayTimeslots.orEmpty()
                    allTimeslots.find { it.id == selectedTimeslotId }?.let { selectedTimeslot ->
                        timeslotsService.getManager(
                            timeslot = selectedTimeslot,
                            deals = event.comboDeals.orEmpty(),
                            timeslotEvent = timeslotEventState.kmpTimeslotEvent,
                        )
                    }
                }
            } else {
                null
            }
        // Assigning a new instance restarts the transformLatest and collectLatest pipelines set up
        // in init.
        _cartItemManager.value = newCartItemManager
    }

    // The spinner is requested before navigating, so it only covers the screen if it is not hidden
    // within CONTENT_LOADING_SPINNER_DELAY_IN_MS.
    private suspend fun showBasketWithLoginForm() {
        showLoadingSpinner()
        coordinator.navigate(
            navigationEvent = NavigationEvent.GoToDefaultCheckout,
        )
    }

    // Changes only the selected id; the price-category flow picks this up through its combination
    // with _ticketSelectionState.
    fun selectPriceCategory(priceCategoryId: String) {
        _ticketSelectionState.updateWith {
            copy(
                selectedPriceCategoryId = priceCategoryId,
            )
        }
    }

    // Re-selecting the current promotion, including null when none is selected, does nothing.
    // Otherwise the first matching case below runs. Without a selected event date no case matches,
    // so the call is ignored.
    fun selectPromotion(promotion: TimeslotEventPromotionUiModel?) {
        with(_eventSelectionStateFlow.value) {
            if (
                promotion?.id == eventPromotionState.selectedEventPromotion?.id
            ) {
                return
            }

            // LOAD & ACTIVATE
            if (
                selectedEventDate != null &&
                promotion != null &&
                !promotion.isCorporate
            ) {
                // Non-corporate promotions need no code, so the event is reloaded with the
                // promotion straight away. isReload keeps the current event on screen meanwhile.
                loadEventWithPromotion(
                    selectedTimeslotSeriesEvent = selectedEventDate,
                    isReload = true,
                    selectedPromotion = promotion,
                    promotionCode = null,
                )
                return
            }

            // DEACTIVATE
            if (
                selectedEventDate != null &&
                promotion == null &&
                eventPromotionState.activatedPromotion != null
            ) {
                // Removing an activated promotion reloads the plain event, and loadEvent resets
                // the promotion state once that load succeeds.
                loadEvent(
                    isReload = true,
                    selectedTimeslotSeriesEvent = selectedEventDate,
                )
                return
            }

            // SELECT CLOSED PROMOTION
            if (
                selectedEventDate != null &&
                promotion != null &&
                promotion.isCorporate
            ) {
                // Corporate promotions are only marked as selected here. They are activated later
                // through activatePromotionForSelectedEvent, which takes a code.
                _eventSelectionStateFlow.updateWith {
                    copy(
                        eventPromotionState = eventPromotionState.copy(
                            selectedEventPromotion = promotion,
                            isActivating = false,
                            promotionError = false,
                        ),
                    )
                }

                return
            }

            // RESET TO DEFAULT STATE
            if (
                selectedEventDate != null &&
                promotion == null &&
                eventPromotionState.activatedPromotion == null
            ) {
                // Nothing is activated, so deselecting just restores the default promotion state
                // without a service call.
                _eventSelectionStateFlow.updateWith {
                    copy(
                        eventPromotionState = TimeslotEventPromotionState(),
                    )
                }

                return
            }
        }
    }

    // Activates the already selected promotion with the given code for the selected date. If
    // either the date or the promotion is missing, it only logs a warning.
    fun activatePromotionForSelectedEvent(promotionCode: PromotionCode) {
        val selectedEventDate = _eventSelectionStateFlow.value.selectedEventDate ?: run {
            logger.w { "Tried to activate a promotion while not having a event selected" }
            return
        }

        val selectedPromotion =
            _eventSelectionStateFlow.value.eventPromotionState.selectedEventPromotion ?: run {
                logger.w { "Tried to activate a promotion while not having a promotion selected" }
                return
            }

        loadEventWithPromotion(
            selectedTimeslotSeriesEvent = selectedEventDate,
            selectedPromotion = selectedPromotion,
            promotionCode = promotionCode,
            isReload = true,
        )
    }

    // Cancels any running event load, marks the promotion as activating and fetches the event with
    // the promotion applied. With isReload the current event stays visible and a failure only
    // changes promotion flags; without it the event area shows Loading and then Error on failure.
    private fun loadEventWithPromotion(
        selectedTimeslotSeriesEvent: TimeslotSeriesEventUiModel,
        selectedPromotion: TimeslotEventPromotionUiModel,
        promotionCode: PromotionCode?,
        isReload: Boolean,
    ) {
        val eventId = selectedTimeslotSeriesEvent.eventDateId
        // Cancelling first ensures that only the newest request can write event and promotion
        // state.
        eventLoadingJob?.cancel()
        eventLoadingJob = viewModelScope.launch {
            _eventSelectionStateFlow.updateWith {
                copy(
                    eventPromotionState = eventPromotionState.copy(
                        selectedEventPromotion = selectedPromotion,
                        isActivating = true,
                        promotionError = false,
                    ),
                )
            }

            // On reload the current event stays on screen while the promotion loads.
            if (!isReload) {
                _eventState.value = TimeslotEventState.Loading
            }

            try {
                logger.d {
                    "loadEventWithPromotion eventId: $eventId', " +
                        "promotionId: ${selectedPromotion.id}, " +
                        "promotionCode: $promotionCode, " +
                        "isReload: $isReload"
                }
                // promotionCode is null for promotions chosen through selectPromotion and carries
                // the entered code from activatePromotionForSelectedEvent.
                val timeslotEventWithPromotionResult = timeslotsService.getEventWithPromotion(
                    eventId = eventId,
                    promotionId = selectedPromotion.id,
                    promotionCode = promotionCode?.raw,
                )

                when (timeslotEventWithPromotionResult) {
                    is TimeslotEventWithPromotionResult.Success -> {
                        // On success the promotion and its code are stored as activated, so
                        // selectEvent can reuse them for another date.
                        _eventSelectionStateFlow.updateWith {
                            copy(
                                eventPromotionState = eventPromotionState.copy(
                                    activatedPromotion = selectedPromotion to promotionCode,
                                    isActivating = false,
                                    promotionError = false,
                                    promotionActivationSuccess = if (isReload) {
                                        // A success event is raised only for a reload. A date
                                        // switch that reuses an activated promotion marks it
                                        // Consumed, so no message appears. The onConsumed callback
                                        // comes from promotionActivatedAction.
                                        OneTimeEvent.Invoked(
                                            data = Unit,
                                            onConsumed = promotionActivatedAction(
                                                viewModel = this@TimeslotsViewModel,
                                            ),
                                        )
                                    } else {
                                        OneTimeEvent.Consumed
                                    },
                                ),
                            )
                        }

                        updateEventStateWithTimeslotEvent(
                            timeslotSeriesEventUiModel = selectedTimeslotSeriesEvent,
                            timeslotEvent = timeslotEventWithPromotionResult.timeslotEvent,
                            isReload = isReload,
                        )
                    }

                    is TimeslotEventWithPromotionResult.InvalidPromotionCode -> {
                        // An invalid code sets only promotionError and the activating flag;
                        // activatedPromotion is left unchanged, and on reload the shown event
                        // stays as it was.
                        _eventSelectionStateFlow.updateWith {
                            copy(
                                eventPromotionState = eventPromotionState.copy(
                                    isActivating = false,
                                    promotionError = true,
                                ),
                            )
                        }

                        if (!isReload) {
                            _eventState.value = TimeslotEventState.Error
                        }
                    }

                    is TimeslotEventWithPromotionResult.Error -> {
                        // A service error is handled the same way as an invalid code.
                        _eventSelectionStateFlow.updateWith {
                            copy(
                                eventPromotionState = eventPromotionState.copy(
                                    isActivating = false,
                                    promotionError = true,
                                ),
                            )
                        }

                        if (!isReload) {
                            _eventState.value = TimeslotEventState.Error
                        }
                    }

                    is TimeslotEventWithPromotionResult.PromotionUnavailable -> {
                        // The event is still applied without the promotion: the activation is
                        // cleared and a dialog names the promotion that could not be used.
                        _eventSelectionStateFlow.updateWith {
                            copy(
                                eventPromotionState = eventPromotionState.copy(
                                    activatedPromotion = null,
                                    isActivating = false,
                                    promotionError = false,
                                    showPromotionUnavailableForEventDialog =
                                    PromotionUnavailableForEventDialogState.Show(
                                        promotionTitle = selectedPromotion.title,
                                    ),
                                ),
                            )
                        }

                        updateEventStateWithTimeslotEvent(
                            timeslotSeriesEventUiModel = selectedTimeslotSeriesEvent,
                            timeslotEvent = timeslotEventWithPromotionResult.timeslotEvent,
                            isReload = isReload,
                        )
                    }
                }
            } catch (e: CancellationException) {
                // This cancellation comes from a newer load's cancel and must propagate so the
                // coroutine actually stops.
                logger.d { "loadEventWithPromotion Coroutine was cancelled" }
                throw e
            } catch (e: Exception) {
                // Unexpected failures raise a one-time activation error instead of setting
                // promotionError. The event switches to Error only when the load was not a reload.
                logger.e({ "loadEventWithPromotion failed" }, e)
                _eventSelectionStateFlow.updateWith {
                    copy(
                        eventPromotionState = eventPromotionState.copy(
                            isActivating = false,
                            promotionActivationError = OneTimeEvent.Invoked(
                                data = Unit,
                                onConsumed = promotionErrorAction(
                                    viewModel = this@TimeslotsViewModel,
                                ),
                            ),
                        ),
                    )
                }

                if (!isReload) {
                    _eventState.value = TimeslotEventState.Error
                }
            }
        }
    }

    /**
     * Resets the "one time event" of a failed promotion activation.
     */
    internal fun onPromotionActivationErrorConsumed() {
        _eventSelectionStateFlow.updateWith {
            copy(
                eventPromotionState = eventPromotionState.copy(
                    promotionActivationError = OneTimeEvent.Consumed,
                ),
            )
        }
    }

    /**
     * Resets the "one time event" of a successful promotion activation.
     */
    internal fun onPromotionActivationSuccessConsumed() {
        _eventSelectionStateFlow.updateWith {
            copy(
                eventPromotionState = eventPromotionState.copy(
                    promotionActivationSuccess = OneTimeEvent.Consumed,
                ),
            )
        }
    }

    // For example, a blank url with a loaded event opens that event's commission url. With neither
    // url available, only a warning is logged.
    fun showFeeTable(url: String?) {
        // Prefer the given url, otherwise fall back to the commission url of the loaded event
        val commissionUrl = url?.takeUnless { it.isBlank() }
            ?: (_eventState.value as? TimeslotEventState.Data)?.commissionUrl
        // Null and empty both mean there is no page to open.
        if (!commissionUrl.isNullOrEmpty()) {
            viewModelScope.launch {
                coordinator.navigate(
                    navigationEvent = NavigationEvent.GotoExternalChromeTabBrowser(commissionUrl),
                )
            }
            return
        }
        logger.w { "Tried to show fee table while commissionUrl was `null`" }
    }

    // Clears the error text that an unsuccessful add-to-cart request set.
    fun hideCheckoutErrorDialog() {
        _checkoutState.updateWith {
            copy(errorText = null)
        }
    }

    fun showVenueInfo(venueGroupId: String) {
        viewModelScope.launch {
            coordinator.navigate(
                navigationEvent = NavigationEvent.GoToVenueScreen(
                    venueGroupId = venueGroupId,
                ),
            )
        }
    }

    fun showTicketSelectionInfo(ticketInfoUrl: String) {
        viewModelScope.launch {
            coordinator.navigate(
                navigationEvent = NavigationEvent.GoToWebView(
                    url = ticketInfoUrl,
                    title = "",
                ),
            )
        }
    }

    // Only changes the dialog's visibility; the delivery info itself is replaced whenever an event
    // is applied.
    fun showDispatchInfo() {
        _timeslotAdditionalInfoState.updateWith {
            copy(
                dispatchInfoParams = dispatchInfoParams.copy(
                    isDialogVisible = true,
                ),
            )
        }
    }

    fun hideDispatchInfo() {
        _timeslotAdditionalInfoState.updateWith {
            copy(
                dispatchInfoParams = dispatchInfoParams.copy(
                    isDialogVisible = false,
                ),
            )
        }
    }

    fun showEventInfo() {
        viewModelScope.launch {
            // The toolbar title is translated before navigating, because the navigation event
            // takes a plain string.
            val toolbarTitle = translator.convert(TextRes.Timeslots.ADDITIONAL_INFO_EVENTINFO_TITLE.asTranslatable())
            val isScreenVisible = coordinator.navigate(
                navigationEvent = NavigationEvent.GoToEventSeriesDetailBInfo(
                    eventSeriesId = eventSeriesId,
                    title = toolbarTitle,
                ),
            )
            // The spinner is requested only when the coordinator reports the screen as visible.
            if (isScreenVisible) {
                showLoadingSpinner()
            }
        }
    }

    // Stops a second navigation from starting while one is still running, for example on a double
    // tap. @Volatile makes writes from the coroutine and its completion handler visible to later
    // calls.
    @Volatile
    private var isNavigatingToEventSeriesMore = false
    fun showEventSeriesMoreInfo() {
        if (isNavigatingToEventSeriesMore) return

        viewModelScope.launch {
            isNavigatingToEventSeriesMore = true
            val isScreenVisible = coordinator.navigate(
                navigationEvent = NavigationEvent.GoToEventSeriesInfo(
                    eventSeriesId = eventSeriesId,
                ),
            )
            if (isScreenVisible) {
                showLoadingSpinner()
            }
        }.invokeOnCompletion {
            // Reset on any completion, including cancellation or failure, so later calls can
            // navigate again.
            isNavigatingToEventSeriesMore = false
        }
    }

    // The spinner is requested before navigating, so it shows only if it is not hidden within the
    // delay.
    fun showBasket() {
        viewModelScope.launch {
            showLoadingSpinner()
            coordinator.navigate(navigationEvent = NavigationEvent.GoToBasketScreen)
        }
    }

    // Clears the flag behind the dialog about a denied ticket subtraction.
    fun hideSubtractionDeniedDialog() {
        _ticketSelectionState.updateWith {
            copy(warnAboutSubtractionDenied = false)
        }
    }

    // Loads the series, preselects an event and then publishes the series Data. Because
    // selectEvent starts its own job, the event load does not delay the series state.
    private fun loadEventSeries() {
        viewModelScope.launch {
            try {
                _eventSeriesState.value = TimeslotsEventSeriesState.Loading
                when (val serviceResult = timeslotsService.getEventSeries(eventSeriesId)) {
                    is ServiceResult.Success -> {
                        val mappedEventSeries = serviceResult.resultObject.mapTimeslotEventSeries()

                        // For example, if initialEventId "e2" is not available and "e3" is the
                        // first available event, "e3" is selected. If no event is available,
                        // nothing is selected and no event load starts.
                        val initialEvent = mappedEventSeries.monthsWithAvailableTimeslotEvents
                            .flatMap { it.events }
                            .let { events ->
                                if (initialEventId == null) {
                                    // Without an initial eventId, select the first available event
                                    events.firstOrNull { it.availability == TimeslotsEventAvailabilityUiModel.AVAILABLE }
                                } else {
                                    // With an initial eventId, try to select the matching event. If this event is not
                                    // available, the first available event is selected
                                    events.firstOrNull {
                                        it.eventDateId == initialEventId &&
                                            it.availability == TimeslotsEventAvailabilityUiModel.AVAILABLE
                                    }
                                        ?: events.firstOrNull { it.availability == TimeslotsEventAvailabilityUiModel.AVAILABLE }
                                }
                            }

                        if (initialEvent != null) {
                            selectEvent(initialEvent)
                        }

                        _eventSeriesState.value = mappedEventSeries
                        // Set only here, so any failure leaves the flag false and allows another
                        // attempt.
                        hasEventSeriesDataBeenInitialized = true
                    }

                    is ServiceResult.Error -> {
                        // Service errors keep their translated SDK message, while the unexpected
                        // exceptions below fall back to UNKNOWN.
                        _eventSeriesState.value = TimeslotsEventSeriesState.Error(
                            errorText = serviceResult.sdkException.asErrorTranslatable(),
                        )
                    }
                }
            } catch (e: CancellationException) {
                logger.d { "loadEventSeries Coroutine was cancelled" }
                throw e
            } catch (e: Exception) {
                logger.e({ "loadEventSeries Coroutine failed" }, e)
                _eventSeriesState.value = TimeslotsEventSeriesState.Error(
                    errorText = CommonErrorMessage.UNKNOWN.asTranslatable(),
                )
            }
        }
    }

    // Unlike loadEventWithPromotion, this shows Loading and, on failure, Error regardless of
    // isReload. isReload only affects how the timeslot is reselected after success.
    private fun loadEvent(
        isReload: Boolean,
        selectedTimeslotSeriesEvent: TimeslotSeriesEventUiModel,
    ) {
        val eventId = selectedTimeslotSeriesEvent.eventDateId
        eventLoadingJob?.cancel()
        eventLoadingJob = viewModelScope.launch {
            _eventState.value = TimeslotEventState.Loading

            try {
                logger.d { "loadEventWithPromotion eventId: $eventId', isReload: $isReload" }
                when (val serviceResult = timeslotsService.getEvent(eventId = eventId)) {
                    is ServiceResult.Success -> {
                        // Reset the promotion state since this event is loaded without a promotion
                        _eventSelectionStateFlow.updateWith {
                            // A successful plain load resets every promotion flag. This is how
                            // both removing a promotion and switching to a date without one clear
                            // the promotion state.
                            copy(
                                eventPromotionState = TimeslotEventPromotionState(),
                            )
                        }
                        updateEventStateWithTimeslotEvent(selectedTimeslotSeriesEvent, serviceResult.resultObject, isReload)
                    }

                    is ServiceResult.Error -> {
                        _eventState.value = TimeslotEventState.Error
                    }
                }
            } catch (e: CancellationException) {
                logger.d { "loadEvent Coroutine was cancelled." }
                throw e
            } catch (e: Exception) {
                logger.e({ "loadEvent Coroutine failed" }, e)
                _eventState.value = TimeslotEventState.Error
            }
        }
    }

    // Applies a fetched event: it rebuilds the info links, maps timeslots in the event's zone,
    // refreshes the selected timeslot with its new data and publishes the event Data. It then
    // chooses a timeslot and cart manager.
    private fun updateEventStateWithTimeslotEvent(
        timeslotSeriesEventUiModel: TimeslotSeriesEventUiModel,
        timeslotEvent: TimeslotEvent,
        isReload: Boolean,
    ) {
        // Captured before any update, so the old selection can be matched against the new data.
        val selectedTimeslot = _timeslotSelectionStateFlow.value.selectedTimeslot
        // ZoneId.of throws for an unknown zone id, and the exception reaches the catch blocks of
        // whichever load called this method.
        val timeslotZoneId = timeslotEvent.timezone?.let { timezone ->
            ZoneId.of(timezone)
        }
        val deliveryInfo = timeslotEvent.deliveryInfo?.map { info ->
            info.toUiModel()
        } ?: emptyList()
        // The whole state is replaced for each applied event, so the dispatch dialog's visibility
        // falls back to the default of the new parameters.
        _timeslotAdditionalInfoState.value = TimeslotAdditionalInfoState(
            dispatchInfoParams = TimeslotsDispatchInfoDialogParams(
                infoAvailable = deliveryInfo.isNotEmpty(),
                deliveryInfo = deliveryInfo,
            ),
            showEventInfoButton = true,
        )
        val promotions = timeslotEvent.promotions?.map { promotion ->
            promotion.toUiModel()
        }
        // Without a time zone both timeslot lists are empty and eventDate is null, so no timeslot
        // can be selected for the event.
        val timeslots = timeslotZoneId?.let { timezone ->
            timeslotEvent.timeslots?.map {
                it.toUiModel(timeZoneId = timezone)
            }
        } ?: emptyList()
        val flexDayTimeslots = timeslotZoneId?.let { timezone ->
            timeslotEvent.flexDayTimeslots?.map {
                it.toUiModel(timeZoneId = timezone)
            }
        } ?: emptyList()

        val timeslotEventUi = TimeslotEventState.Data(
            kmpTimeslotEvent = timeslotEvent,
            timeslots = timeslots,
            flexTimeslots = flexDayTimeslots,
            promotions = promotions.orEmpty(),
            legalText = timeslotEvent.legalText,
            commissionText = timeslotEvent.commissionText,
            commissionUrl = timeslotEvent.commissionUrl,
            promoterText = timeslotEvent.promoterText,
            venueId = timeslotEvent.venueGroupId,
            ticketInfoUrl = timeslotEvent.ticketInfoUrl,
            additionalInfo = timeslotEvent.additionalInfo,
            importantInfo = timeslotEvent.importantInfo,
            eventDate = if (timeslotZoneId != null) timeslotSeriesEventUiModel.date else null,
            currencySymbol = timeslotEvent.currencySymbol,
            timeZoneId = timeslotEvent.timezone,
        )

        // find returns null when the old timeslot no longer exists, which clears the selection.
        _timeslotSelectionStateFlow.updateWith {
            copy(
                selectedTimeslot = selectedTimeslot?.let {
                    // Update with potential new data of the selectedTimeslot
                    (timeslotEventUi.timeslots + timeslotEventUi.flexTimeslots).find { timeslot ->
                        timeslot.id == selectedTimeslot.id
                    }
                },
            )
        }
        // Published before any timeslot is chosen, because
        // updateCartItemManagerWithSelectedTimeslot reads _eventState.
        _eventState.value = timeslotEventUi

        // On reload an available selection is kept. For example, if the selected "A" is now sold
        // out and "B" is the first available timeslot, "B" is selected. With nothing available,
        // both the selection and the manager are cleared.
        if (isReload && selectedTimeslot != null) {
            val potentiallyNewVersionOfTheCurrentlySelectedTimeslot = timeslotEventUi.allTimeslots
                .find { timeslot -> timeslot.id == selectedTimeslot.id }
                ?.takeIf { it.isAvailable }

            if (potentiallyNewVersionOfTheCurrentlySelectedTimeslot == null) {
                // The selected timeslot is no longer available.
                // We select the first available timeslot.
                val firstAvailableTimeslot = timeslotEventUi.allTimeslots
                    .firstOrNull { it.isAvailable }
                if (firstAvailableTimeslot != null) {
                    selectTimeslot(firstAvailableTimeslot)
                } else {
                    // And show no tickets at all if there is no timeslot available anymore.
                    _timeslotSelectionStateFlow.updateWith {
                        copy(
                            selectedTimeslot = null,
                        )
                    }
                    _cartItemManager.value = null
                }
            } else {
                // The timeslot is still available, so it is kept, but a fresh manager is built
                // from the reloaded event.
                updateCartItemManagerWithSelectedTimeslot()
            }
        } else if (!isReload || selectedTimeslot == null) {
            // A first load, or a reload with nothing selected, picks the first available timeslot,
            // or clears the manager if there is none.
            val firstAvailableTimeslot = timeslotEventUi.allTimeslots
                .firstOrNull { it.isAvailable }
            if (firstAvailableTimeslot != null) {
                selectTimeslot(firstAvailableTimeslot)
            } else {
                _cartItemManager.value = null
            }
        } else {
            _cartItemManager.value = null
        }

        // Clears any max-tickets feedback left from before the event was applied.
        _ticketSelectionState.updateWith {
            copy(
                priceCategoryFeedbackEvent = OneTimeEvent.Consumed,
            )
        }
    }

    // Maps the service model to screen data. Teaser images ending in "blank.gif" become null, and
    // termsAvailable is always true.
    private fun TimeslotEventSeries.mapTimeslotEventSeries(): TimeslotsEventSeriesState.Data {
        return TimeslotsEventSeriesState.Data(
            id = id,
            monthsWithAvailableTimeslotEvents = extractMonthsWithAvailableTimeslotEvents(),
            eventSeriesName = name,
            teaserImage = image?.takeIf { !it.endsWith("blank.gif") },
            feeInfo = feeInfo?.let { FeeInfoUiModel.from(it) },
            termsAvailable = true,
            firstDate = firstDate,
            lastDate = lastDate,
            timeZoneId = timezone,
            locationName = buildLocationName(
                venueCity = venue?.venueCity,
                venueName = venue?.venueName,
            ),
            marketingLabels = marketingLabels?.map { it.toUiModel() },
            containsNonTimeslotEvents = this.containsNonTimeslotEvents,
        )
    }

    // Both ticket methods return the manager's result, or null when no timeslot manager exists.
    fun subtractTicketFromBasket(priceCategoryId: String, ticket: TimeslotReductionUiModel) =
        _cartItemManager.value?.subtractTicket(reductionId = ticket.id, priceCategoryId = priceCategoryId)

    fun addTicketToBasket(priceCategoryId: String, ticket: TimeslotReductionUiModel) =
        _cartItemManager.value?.addTicket(reductionId = ticket.id, priceCategoryId = priceCategoryId)

    // Cancelling the pending job first means a spinner that has not appeared yet never will.
    fun hideLoadingSpinner() {
        howLoadingSpinnerJob?.cancel()
        _showScreenBlockingLoadingSpinner.value = false
    }

    // For example, calling hideLoadingSpinner at 250 ms cancels the job before the 400 ms delay
    // ends, so the spinner never shows. A repeated call restarts the delay.
    private fun showLoadingSpinner() {
        howLoadingSpinnerJob?.cancel()
        howLoadingSpinnerJob = viewModelScope.launch {
            // Wait some time before showing the spinner
            delay(CONTENT_LOADING_SPINNER_DELAY_IN_MS)
            if (isActive) {
                _showScreenBlockingLoadingSpinner.value = true
            }
        }
    }

    // Hides the dialog raised when the chosen promotion was unavailable for the loaded event.
    fun hidePromotionUnavailableForEventDialog() {
        _eventSelectionStateFlow.updateWith {
            copy(
                eventPromotionState = eventPromotionState.copy(
                    showPromotionUnavailableForEventDialog = PromotionUnavailableForEventDialogState.Hide,
                ),
            )
        }
    }

    /**
     * Resets the price category feedback "one time event"
     */
    internal fun onMaxAllowedTicketsHitConsumed() {
        _ticketSelectionState.updateWith {
            copy(
                priceCategoryFeedbackEvent = OneTimeEvent.Consumed,
            )
        }
    }

    fun goToEventSeriesScreen(eventSeriesId: String) {
        viewModelScope.launch {
            // The additional query string is passed to the coordinator unchanged.
            coordinator.navigate(NavigationEvent.GoToEventSeriesScreen(eventSeriesId = eventSeriesId, additionalQuery = "&skipTSCheck=true"))
        }
    }

    private companion object {
        /**
         * Delay before a requested screen-blocking spinner becomes visible.
         */
        private const val CONTENT_LOADING_SPINNER_DELAY_IN_MS = 400L
    }
}
