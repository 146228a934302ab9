/*
 * Drives the screen where a seller sets the price and the sale window of a ticket resale offer,
 * and turns that input into a validated summary or a payout-data redirect. All state lives in one
 * immutable UI state held in a MutableStateFlow, and every handler replaces it through update, so
 * each change is a whole copy. Date and time pickers read through dateForPicker and timeForPicker
 * and write back through buildDateEpochMillis and buildTimeEpochMillis, and all of them use the
 * event time zone from the nav args. On submit, validateOffer sends either a create or an edit
 * request to the resale service and, on success, handleValidationSuccess builds display strings
 * and emits a one-shot navigation event. The screen must call the matching Consumed method after
 * it handles each triggered event.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import com.dravirix.moa.wallet.api.pass.models.extractedFirstLastName
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleSummaryUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.SaleProceedsInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.TicketInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.models.ResaleOfferDetailsUiState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferDetailsScreenDestination

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResaleOfferDetailsViewModel(
    private val fanSaleService: FanSaleService,
    private val ticketService: TicketService,
    private val customEventDateFormatter: CustomEventDateFormatter,
    private val androidCurrencyFormatter: AndroidCurrencyFormatter,
    private val localeProvider: LocaleProvider,
    private val resaleTrackingService: ResaleTrackingService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Runs before the property initializers below, because it comes first in the class body, so
     * the view is tracked once for each new ViewModel and before navArgs is read.
     */
    init {
        resaleTrackingService.trackOfferSettingsViewed()
    }

    /**
     * Must stay above _uiState, because the state initializer calls formatPrice, formatDate and
     * formatTime, and those read navArgs; if it were declared later, those calls would see it
     * unset.
     */
    private val navArgs: ResaleOfferDetailsNavArgs = DetailPaneResaleOfferDetailsScreenDestination.argsFrom(savedStateHandle)

    /**
     * Seeds the state from the nav args. saleEndEpochMillis and maxEndDateEpochMillis both start
     * at the same initial end, so the end field begins at its upper bound. isEditMode is true
     * exactly when an edit context was passed in.
     */
    private val _uiState = MutableStateFlow(
        ResaleOfferDetailsUiState(
            eventName = navArgs.eventInfo.eventName,
            eventDate = navArgs.eventInfo.eventDate,
            eventLocation = navArgs.eventInfo.eventLocation,
            eventImageUrl = navArgs.eventInfo.eventImageUrl,
            ticketQuantity = navArgs.initialValues.ticketQuantity,
            minPrice = navArgs.initialValues.minPrice,
            maxPrice = navArgs.initialValues.maxPrice,
            currency = navArgs.initialValues.currency,
            markupPercent = navArgs.initialValues.markupPercent.toInt(),
            price = formatPrice(navArgs.initialValues.defaultPrice, ""),
            saleStartDate = formatDate(navArgs.initialValues.startDateEpochMillis),
            saleStartTime = formatTime(navArgs.initialValues.startDateEpochMillis),
            saleEndDate = formatDate(navArgs.initialValues.endDateEpochMillis),
            saleEndTime = formatTime(navArgs.initialValues.endDateEpochMillis),
            saleStartEpochMillis = navArgs.initialValues.startDateEpochMillis,
            saleEndEpochMillis = navArgs.initialValues.endDateEpochMillis,
            maxEndDateEpochMillis = navArgs.initialValues.endDateEpochMillis,
            isEditMode = navArgs.editContext != null,
        ),
    )
    val uiState: StateFlow<ResaleOfferDetailsUiState> = _uiState.asStateFlow()

    /**
     * Stores the cleaned text, not the raw input, so the field always shows the normalized value.
     * For example, typing "12,345" stores "12.34". The range check runs on that same cleaned text,
     * and tracking fires on every keystroke.
     */
    fun onPriceChanged(value: String) {
        val sanitized = sanitizePriceInput(value)
        _uiState.update {
            it.copy(
                price = sanitized,
                priceError = validatePrice(sanitized),
            )
        }
        resaleTrackingService.trackOfferPriceChanged()
    }

    /**
     * Checking the box puts the formatted original price into the field. Unchecking keeps whatever
     * text is there. In both cases the price error is cleared without calling validatePrice, even
     * if the kept text is out of range.
     */
    fun onUseOriginalPriceChanged(isChecked: Boolean) {
        _uiState.update {
            it.copy(
                useOriginalPrice = isChecked,
                price = if (isChecked) formatPrice(navArgs.initialValues.originalPrice, "") else it.price,
                priceError = null,
            )
        }
        resaleTrackingService.trackOfferPriceSetToOriginalToggled()
    }

    /**
     * Changes only the calendar day of the start and keeps its time of day. It turns off "starts
     * now" and checks the order again against the current end.
     */
    fun onStartDatePicked(date: LocalDate) {
        _uiState.update {
            val epochMillis = buildDateEpochMillis(date, it.saleStartEpochMillis)
            it.copy(
                saleStartDate = formatDate(epochMillis),
                saleStartsNow = false,
                saleStartEpochMillis = epochMillis,
                dateOrderError = validateDates(epochMillis, it.saleEndEpochMillis),
            )
        }
        resaleTrackingService.trackOfferStartDateChanged()
    }

    /**
     * Changes only the hour and minute of the start and keeps its day. It turns off "starts now"
     * and checks the order again against the current end.
     */
    fun onStartTimePicked(hourOfDay: Int, minute: Int) {
        _uiState.update {
            val epochMillis = buildTimeEpochMillis(it.saleStartEpochMillis, hourOfDay, minute)
            it.copy(
                saleStartTime = formatTime(epochMillis),
                saleStartsNow = false,
                saleStartEpochMillis = epochMillis,
                dateOrderError = validateDates(epochMillis, it.saleEndEpochMillis),
            )
        }
        resaleTrackingService.trackOfferStartDateChanged()
    }

    /**
     * Changes only the calendar day of the end and keeps its time of day. It turns off "latest
     * possible time" and checks the order against the current start.
     */
    fun onEndDatePicked(date: LocalDate) {
        _uiState.update {
            val epochMillis = buildDateEpochMillis(date, it.saleEndEpochMillis)
            it.copy(
                saleEndDate = formatDate(epochMillis),
                latestPossibleTime = false,
                saleEndEpochMillis = epochMillis,
                dateOrderError = validateDates(it.saleStartEpochMillis, epochMillis),
            )
        }
        resaleTrackingService.trackOfferEndDateChanged()
    }

    /**
     * Changes only the hour and minute of the end and keeps its day. It turns off "latest possible
     * time" and checks the order against the current start.
     */
    fun onEndTimePicked(hourOfDay: Int, minute: Int) {
        _uiState.update {
            val epochMillis = buildTimeEpochMillis(it.saleEndEpochMillis, hourOfDay, minute)
            it.copy(
                saleEndTime = formatTime(epochMillis),
                latestPossibleTime = false,
                saleEndEpochMillis = epochMillis,
                dateOrderError = validateDates(it.saleStartEpochMillis, epochMillis),
            )
        }
        resaleTrackingService.trackOfferEndDateChanged()
    }

    /**
     * The clock is read once, so the date text, time text and epoch all describe the same instant.
     * Unchecking only clears the flag and leaves the start at that captured moment.
     */
    fun onStartsNowChanged(isChecked: Boolean) {
        if (isChecked) {
            val nowMillis = System.currentTimeMillis()
            _uiState.update {
                it.copy(
                    saleStartsNow = true,
                    saleStartDate = formatDate(nowMillis),
                    saleStartTime = formatTime(nowMillis),
                    saleStartEpochMillis = nowMillis,
                    dateOrderError = validateDates(nowMillis, it.saleEndEpochMillis),
                )
            }
        } else {
            _uiState.update { it.copy(saleStartsNow = false) }
        }
        resaleTrackingService.trackOfferStartImmediateToggled()
    }

    /**
     * Checking resets the end to the initial end from the nav args, which is also
     * maxEndDateEpochMillis. Unchecking only clears the flag and keeps that end value.
     */
    fun onLatestPossibleTimeChanged(isChecked: Boolean) {
        if (isChecked) {
            val endMillis = navArgs.initialValues.endDateEpochMillis
            _uiState.update {
                it.copy(
                    latestPossibleTime = true,
                    saleEndDate = formatDate(endMillis),
                    saleEndTime = formatTime(endMillis),
                    saleEndEpochMillis = endMillis,
                    dateOrderError = validateDates(it.saleStartEpochMillis, endMillis),
                )
            }
        } else {
            _uiState.update { it.copy(latestPossibleTime = false) }
        }
        resaleTrackingService.trackOfferEndMaxToggled()
    }

    /**
     * Converts an epoch to the calendar day in the event time zone, which is the same zone that
     * buildDateEpochMillis uses when the picked day is written back, so a round trip returns the
     * same day.
     */
    fun dateForPicker(epochMillis: Long): LocalDate =
        Instant.ofEpochMilli(epochMillis)
            .atZone(ZoneId.of(navArgs.initialValues.eventTimeZone))
            .toLocalDate()

    /**
     * Converts an epoch to the wall-clock time in the event time zone, which matches the zone that
     * buildTimeEpochMillis uses on write-back.
     */
    fun timeForPicker(epochMillis: Long): LocalTime =
        Instant.ofEpochMilli(epochMillis)
            .atZone(ZoneId.of(navArgs.initialValues.eventTimeZone))
            .toLocalTime()

    fun formatPrice(price: Double, currency: String): String = androidCurrencyFormatter.currencyLong(price, currency)

    /**
     * Text that does not parse, including empty text, gives no error here. A bound of zero or
     * below switches off that side of the check. For example, with min 20 and max 80, "85" returns
     * the marker and "50" returns null. With max 0, any price of at least 20 passes.
     */
    private fun validatePrice(priceText: String): String? {
        val price = priceText.toDoubleOrNull() ?: return null
        val minPrice = navArgs.initialValues.minPrice
        val maxPrice = navArgs.initialValues.maxPrice
        val isOutOfRange = (minPrice > 0 && price < minPrice) || (maxPrice > 0 && price > maxPrice)
        // Returns the public marker constant instead of a message, so other code can compare the
        // error against PRICE_OUT_OF_RANGE_SENTINEL.
        return if (isOutOfRange) PRICE_OUT_OF_RANGE_SENTINEL else null
    }

    fun trackBackClicked() {
        resaleTrackingService.trackOfferSettingsBackClicked()
    }

    /**
     * The tracking checks read one snapshot. If the start is after the end, a start-date error is
     * tracked. Otherwise the gap is under a minute, and an end-date error is tracked. For example,
     * a start at 10:00 and an end at 10:00:30 tracks the end error. After that, loading is set,
     * the old error is cleared, and the request goes out.
     */
    fun validateOffer() {
        viewModelScope.launch {
            val state = _uiState.value
            if (state.priceError != null) resaleTrackingService.trackOfferPriceValidationError()
            if (state.dateOrderError) {
                if (state.saleStartEpochMillis > state.saleEndEpochMillis) {
                    resaleTrackingService.trackOfferStartDateValidationError()
                } else {
                    resaleTrackingService.trackOfferEndDateValidationError()
                }
            }
            if (state.priceError == null && !state.dateOrderError) resaleTrackingService.trackOfferSettingsContinueClicked()
            _uiState.update { it.copy(isLoading = true, sdkError = null) }
            // Reads the state again after the loading update, so the values sent are the ones
            // current at this point, not the earlier snapshot.
            val customizableValues = buildCustomizableValues(_uiState.value)
            val editContext = navArgs.editContext
            // The presence of an edit context chooses between editing an existing offer and
            // creating a new one, matching isEditMode in the state.
            if (editContext != null) {
                validateEditOffer(editContext, customizableValues)
            } else {
                validateCreateOffer(customizableValues)
            }
        }
    }

    /**
     * Resets the navigation event so the summary is not opened again when the state is collected
     * again.
     */
    fun onShowOfferSummaryConsumed() {
        _uiState.update { it.copy(onShowOfferSummary = consumed()) }
    }

    /**
     * Resets the payout URL event so the URL is not opened again when the state is collected
     * again.
     */
    fun onOpenPayoutDataUrlConsumed() {
        _uiState.update { it.copy(onOpenPayoutDataUrl = consumed()) }
    }

    /**
     * Clears only the error; loading was already turned off when the error was set.
     */
    fun onErrorDismissed() {
        _uiState.update { it.copy(sdkError = null) }
    }

    /**
     * Loads full ticket objects for the IDs in the nav args and asks the service whether an offer
     * can be created. There are two outcomes besides an error: show the summary, or send the
     * seller to a payout-data page first.
     */
    private suspend fun validateCreateOffer(customizableValues: ResaleCustomizableValues) {
        Log.d(TAG, "validateOfferCreation request: ticketIds=${navArgs.ticketIdsNavArgs.ticketIds}, customizableValues=$customizableValues")
        val tickets = ticketService.getTickets(
            tdlTicketIds = navArgs.ticketIdsNavArgs.ticketIds,
            tdlEventId = navArgs.ticketIdsNavArgs.tdlEventId,
        )
        // The back URL is nullable through the safe calls and is passed on as it is; a missing
        // configuration does not stop the request.
        val wvBackUrl = CoreSDK.sdkLifecycleService().getSDKConfiguration()?.offerCreationBackUrl
        when (val result = fanSaleService.validateOfferCreationForTickets(tickets, wvBackUrl, customizableValues)) {
            is ServiceResult.Error -> {
                Log.e(TAG, "validateOfferCreation error: ${result.sdkException}")
                // Clearing the loading flag lets the user submit again after an error.
                _uiState.update { it.copy(isLoading = false, sdkError = result.sdkException) }
            }
            is ServiceResult.Success -> when (val validateResult = result.resultObject) {
                is OfferCreationResult.ValidateResult.ShowSummary -> handleValidationSuccess(validateResult.summary, customizableValues)
                is OfferCreationResult.ValidateResult.MissingPayoutData -> {
                    // Payout data is missing, so the summary is skipped and the screen gets a
                    // one-shot event carrying the URL to open. Loading is cleared so the seller
                    // can submit again on return.
                    Log.d(TAG, "validateOfferCreation MissingPayoutData: url=${validateResult.payoutDataUrl}")
                    resaleTrackingService.trackPayoutMethodViewed()
                    _uiState.update {
                        it.copy(isLoading = false, onOpenPayoutDataUrl = triggered(validateResult.payoutDataUrl))
                    }
                }
            }
        }
    }

    fun trackPayoutMethodBackClicked() {
        resaleTrackingService.trackPayoutMethodBackClicked()
    }

    /**
     * Validates changes to an existing offer using its ID and the eTag stored in the edit context.
     * On success it always leads to the summary.
     */
    private suspend fun validateEditOffer(editContext: ResaleOfferEditContextNavArgs, customizableValues: ResaleCustomizableValues) {
        Log.d(TAG, "validateEditOffer request: offerId=${editContext.offerId}, customizableValues=$customizableValues")

        when (val result = fanSaleService.validateEditOffer(editContext.offerId, editContext.eTag, customizableValues)) {
            is ServiceResult.Error -> {
                Log.e(TAG, "validateEditOffer error: ${result.sdkException}")
                // Clears loading, as the create path does, so another submit is possible after the
                // error.
                _uiState.update { it.copy(isLoading = false, sdkError = result.sdkException) }
            }
            is ServiceResult.Success -> {
                handleValidationSuccess(result.resultObject.summary, customizableValues)
            }
        }
    }

    /**
     * Turns the server summary into display models and a navigation event. The ticket count comes
     * from the summary's ticket list, not from the nav args. The service fee, shipping cost and
     * payout stay null when the summary leaves them out, rather than being formatted as zero.
     */
    private suspend fun handleValidationSuccess(summary: OfferSummary, customizableValues: ResaleCustomizableValues) {
        val tickets = summary.tickets
        val price = summary.priceTicketSum
        val currency = summary.currency
        val serviceFee = summary.sellerServiceFeeGrossAmountTicketSum
        val payout = summary.sellerPayoutAmountTicketSum
        val paymentReference = summary.paymentReference
        val startDate = summary.startDate
        val endDate = summary.endDate
        Log.d(TAG, "validate ShowSummary: tickets=${tickets.size}, price=$price, currency=$currency, serviceFee=$serviceFee, payout=$payout, paymentRef=$paymentReference, startDate=$startDate, endDate=$endDate")

        val appLocale = localeProvider.uiLocale.language
        val eventTimeZone = navArgs.initialValues.eventTimeZone
        // Called before the display models are built, because both TicketInfoUi and
        // SaleProceedsInfoUi share the same list of ticket labels.
        val ticketDetails = loadTicketDetails(tickets)
        val ticketInfoUi = TicketInfoUi(
            eventName = navArgs.eventInfo.eventName,
            eventImageUrl = navArgs.eventInfo.eventImageUrl,
            eventLocation = navArgs.eventInfo.eventLocation,
            eventDate = navArgs.eventInfo.eventDate,
            ticketQuantity = tickets.size,
            ticketDetails = ticketDetails,
        )
        // The sale window is shown from the dates the server returned, not from the local state,
        // so the summary reflects any change the server made.
        val saleStartDate = customEventDateFormatter.formatEventDate(startDate, null, eventTimeZone, null, null, true, true, localeIdentifier = appLocale)
        val saleEndDate = customEventDateFormatter.formatEventDate(endDate, null, eventTimeZone, null, null, true, true, localeIdentifier = appLocale)
        val displayPrice = formatCurrencyAmount(price, currency)
        val displayServiceFee = serviceFee?.let { formatCurrencyAmount(it, currency) }
        val shippingCost = summary.shippingCost
        val displayShippingCost = shippingCost?.let { formatCurrencyAmount(it, currency) }
        val displayPayout = payout?.let { formatCurrencyAmount(it, currency) }
        val mobileReturnRequired = summary.physicalTicketReturnRequired
        val saleProceedsInfoUi = SaleProceedsInfoUi(
            ticketDetails = ticketDetails,
            sellingPrice = displayPrice,
            serviceFee = displayServiceFee,
            shippingCost = displayShippingCost,
            creditNoteAmount = displayPayout,
            payoutInfo = paymentReference,
            timeZone = eventTimeZone,
            sellingStart = saleStartDate,
            sellingEnd = saleEndDate,
            physicalTicketReturnRequired = mobileReturnRequired,
        )
        // Carries the same customizable values that were validated, so the next screen submits
        // exactly what was checked.
        val resaleSummaryNavArgs = ResaleSummaryNavArgs(
            ticketIdsNavArgs = navArgs.ticketIdsNavArgs,
            summaryUi = ResaleSummaryUi(ticketInfoUi, saleProceedsInfoUi),
            customizableValues = customizableValues,
            editContext = navArgs.editContext,
        )
        Log.d(TAG, "navigating to summary: ticketInfo=$ticketInfoUi, saleProceedsInfo=$saleProceedsInfoUi")
        // Loading is cleared together with firing the event in one update, so the screen never
        // sees navigation start while loading is still on.
        _uiState.update {
            it.copy(
                isLoading = false,
                onShowOfferSummary = triggered(resaleSummaryNavArgs),
            )
        }
    }

    // Builds one display label per resale ticket, preferring the print data of the matching live ticket.
    private suspend fun loadTicketDetails(resaleTickets: List<ResaleTicket>): List<String> {
        // Takes only the first emission of the live ticket flow for the event. An event without an
        // ID gives an empty map. A ticket with no pass ID is keyed under "" and then removed. If
        // two tickets share a pass ID, associateBy keeps the later one.
        val liveTicketsById: Map<String, Ticket> = navArgs.eventInfo.tdlEventId
            ?.let { tdlEventId -> ticketService.watchTicketsForLiveEvent(tdlEventId).first() }
            ?.associateBy { it.pass?.id ?: "" }
            ?.filterKeys { it.isNotEmpty() }
            ?: emptyMap()
        // Each label falls back in three steps: print data of the matching live ticket, then the
        // resale ticket's own category, type and seating, and finally the 1-based position, so the
        // first ticket would read "1".
        return resaleTickets.mapIndexed { index, resaleTicket ->
            val liveTicket = resaleTicket.passId?.let { liveTicketsById[it] }
            val printData = liveTicket?.printData
            val label = if (printData != null) {
                val flatParts = listOf(
                    printData.entrance,
                    printData.sector,
                    printData.stand,
                    printData.access,
                    printData.area,
                    printData.seatInfo,
                    printData.row,
                    printData.table,
                    printData.seat,
                    printData.additionalSeatInfo,
                    liveTicket?.personalizationData?.extractedFirstLastName,
                )
                // If every print field is null, the print title is used; without one, the position
                // is used.
                flatParts.filterNotNull().joinToString(", ").ifEmpty {
                    printData.printTitle ?: (index + 1).toString()
                }
            } else {
                // General-admission tickets get no seating part. Non-seated tickets whose seating
                // parts are all null also get none, because the empty join becomes null and
                // listOfNotNull drops it.
                val seating = if (resaleTicket.generalAdmission) {
                    null
                } else {
                    resaleTicket.seatingDescription?.let { desc ->
                        listOfNotNull(desc.area, desc.row, desc.seat, desc.entrance).joinToString(" · ").ifEmpty { null }
                    }
                }
                // For example, category "Block A", type "Adult" and seating "North · 12 · 7" give
                // "Block A · Adult · North · 12 · 7".
                listOfNotNull(resaleTicket.categoryName, resaleTicket.ticketTypeName, seating)
                    .joinToString(" · ")
                    .ifEmpty { (index + 1).toString() }
            }
            "$label"
        }
    }

    /**
     * The price text is read through the input cleaner, so a filled-in "64,50" counts as typed
     * "64.50". Text that does not parse, including empty text, falls back to the default price
     * from the nav args.
     */
    private fun buildCustomizableValues(state: ResaleOfferDetailsUiState): ResaleCustomizableValues = ResaleCustomizableValues(
        priceSum = sanitizePriceInput(state.price).toDoubleOrNull() ?: navArgs.initialValues.defaultPrice,
        startDate = kotlin.time.Instant.fromEpochMilliseconds(state.saleStartEpochMillis),
        endDate = kotlin.time.Instant.fromEpochMilliseconds(state.saleEndEpochMillis),
    )

    /**
     * Used for server amounts, which come with their own currency code.
     */
    private fun formatCurrencyAmount(amount: Double, currencyCode: String): String = androidCurrencyFormatter.currencyLong(amount, currencyCode)

    /**
     * Formats the calendar date of the instant in the event time zone using the UI language. A
     * null from the formatter becomes an empty string, so the state never holds null text.
     */
    private fun formatDate(epochMillis: Long): String {
        val instant = kotlin.time.Instant.fromEpochMilliseconds(epochMillis)
        val appLocale = localeProvider.uiLocale.language
        val eventTimeZone = navArgs.initialValues.eventTimeZone
        return customEventDateFormatter.formatEventDate(instant, null, eventTimeZone, null, null, true, false, false, appLocale) ?: ""
    }

    /**
     * Short time in the event time zone using the UI language. A null result becomes an empty
     * string.
     */
    private fun formatTime(epochMillis: Long): String {
        val instant = kotlin.time.Instant.fromEpochMilliseconds(epochMillis)
        val appLocale = localeProvider.uiLocale.language
        val eventTimeZone = navArgs.initialValues.eventTimeZone
        return customEventDateFormatter.formatTimeShort(instant, eventTimeZone, appLocale) ?: ""
    }

    /**
     * Only the year, month and day are replaced, so the time of day is kept. A month change may
     * clamp the day on the way, but the final withDayOfMonth sets the picked day. For example, Jan
     * 31 with Feb 15 picked passes through Feb 28 and ends on Feb 15.
     */
    private fun buildDateEpochMillis(date: LocalDate, currentEpochMillis: Long): Long {
        val zone = ZoneId.of(navArgs.initialValues.eventTimeZone)
        return Instant.ofEpochMilli(currentEpochMillis)
            .atZone(zone)
            .toLocalDateTime()
            .withYear(date.year)
            .withMonth(date.monthValue)
            .withDayOfMonth(date.dayOfMonth)
            .atZone(zone)
            .toInstant()
            .toEpochMilli()
    }

    /**
     * Replaces only the hour and minute. Seconds and nanoseconds from the current value are kept,
     * so a start taken from "now" keeps its seconds after a time is picked.
     */
    private fun buildTimeEpochMillis(currentEpochMillis: Long, hour: Int, minute: Int): Long {
        val zone = ZoneId.of(navArgs.initialValues.eventTimeZone)
        return Instant.ofEpochMilli(currentEpochMillis)
            .atZone(zone)
            .toLocalDateTime()
            .withHour(hour)
            .withMinute(minute)
            .atZone(zone)
            .toInstant()
            .toEpochMilli()
    }

    // True (an error) when the sale end is less than one minute after the sale start.
    private fun validateDates(startMillis: Long, endMillis: Long): Boolean = endMillis - startMillis < 60_000

    companion object {
        /**
         * Public so that code outside this class can tell an out-of-range price error apart from
         * other error text.
         */
        const val PRICE_OUT_OF_RANGE_SENTINEL = "__price_out_of_range__"
        private const val TAG = "ResaleOfferDetailsVM"

        // Keeps digits and a single decimal separator (normalized to '.'), with at most two decimal places.
        fun sanitizePriceInput(value: String): String = buildString {
            // Walks through the input once. Anything other than a digit, "." or "," is dropped.
            // Only the first separator counts, and any separator after it is ignored.
            var hasSeparator = false
            var decimalPlaces = 0
            for (char in value) {
                when {
                    char.isDigit() -> {
                        // Before a separator, every digit is kept. After it, only two more digits
                        // are kept. For example, "1,234.567" becomes "1.23": the ',' becomes '.',
                        // '2' and '3' are kept, and '4', the second separator, '5', '6' and '7'
                        // are dropped.
                        if (!hasSeparator || decimalPlaces < 2) {
                            append(char)
                            if (hasSeparator) decimalPlaces++
                        }
                    }
                    (char == '.' || char == ',') && !hasSeparator -> {
                        // A leading separator gets a zero in front, so ",5" becomes "0.5" and the
                        // result can parse as a number.
                        if (isEmpty()) append('0')
                        append('.')
                        hasSeparator = true
                    }
                    else -> {}
                }
            }
        }
    }
}
