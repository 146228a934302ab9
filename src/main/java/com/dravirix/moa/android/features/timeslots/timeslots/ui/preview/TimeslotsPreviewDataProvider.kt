/*
 * Supplies fixed sample UI models for the timeslot booking screens: price categories and their
 * reductions, promotions, timeslots, event dates grouped by month, fee and info texts, and a combo
 * deal hint. The functions that return models build new objects on every call, and several are
 * made from others. The price category state uses the full ticket category list, which puts the
 * combo deal hint into eight of its twelve reduction models, and every timeslot gets the compact
 * category list. Calls can come in any order because nothing is shared between them except the two
 * constant ids and the currency and zone getters. Two things change between calls or machines:
 * event ids made with UUID.randomUUID, and the timeslot zone, which comes from the system default.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.preview

import com.dravirix.moa.android.core.connect.common.of
import com.dravirix.moa.android.features.timeslots.timeslots.ui.TimeslotsOrderFeeUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotMonthWithEventsUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotsEventAvailabilityUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotPromotionInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotPriceCategorySimpleUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHint
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent

import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalDate

/**
 * A stateless singleton, so its functions can be called from any preview in any order. Each
 * model-returning call gives a separate object graph, which means changing one returned value
 * never affects a later call.
 */
object TimeslotsPreviewDataProvider {

    /**
     * The id of the selected timeslot. provideSelectedTimeslot uses it, and provideDummyTimeslots
     * puts that same slot first, so a selection and the list it belongs to carry the same id.
     */
    private const val SELECTED_TIMESLOTS_ID = "selectedTimeslotsId"
    /**
     * The id of the selected event date. provideDummySelectedEventDate uses it, and so does one
     * more event in the first month group of provideDummyAvailableMonths and one in the second.
     */
    private const val SELECTED_EVENT_DATE_ID = "selectedEventDateId"

    /**
     * A getter, so the expression runs on every access, but it always returns the same
     * one-character Unicode escape. It is internal, which lets other preview code in the module
     * write prices with the same symbol. provideDummyOrderFeeUiModel, for example, builds its
     * display string from it.
     */
    internal val previewCurrencySymbol
        get() = "\u20ac"

    /**
     * A fixed zone id that every event date model uses. The timeslot models differ: they read
     * TimeZone.currentSystemDefault(), so their zone depends on the machine running the preview.
     */
    private val previewTimezone
        get() = "UTC"

    /**
     * Builds a ticket selection state whose selection is the first category of the ticket category
     * list, the available one with two marketing labels. provideDummyTicketCategories runs twice
     * here, once for the selection and once for the list, so the selected model and the first list
     * entry are separate instances with equal field values. Whether code treats them as the same
     * entry depends on how TimeslotPriceCategoryUiModel defines equality.
     */
    fun providePriceCategoryState(): PriceCategoryState {
        return PriceCategoryState(
            selectedPriceCategoryUiModel = provideDummyTicketCategories().first(),
            priceCategories = provideDummyTicketCategories(),
        )
    }

    /**
     * The numeric amount and the display string describe the same fee: the number 8.5 and the
     * string made of the currency symbol followed by "8.50". The string is written by hand, not
     * formatted from the number, so a change to one must be made to the other.
     */
    fun provideDummyOrderFeeUiModel(): TimeslotsOrderFeeUiModel {
        return TimeslotsOrderFeeUiModel(
            totalFeeAmount = 8.5,
            totalFee = "${previewCurrencySymbol}8.50",
        )
    }

    /**
     * Builds a shared-module TimeslotEvent from twenty positional arguments. Two strings come
     * first, followed by a mix of nulls and empty lists. None of the arguments is named, so their
     * order must follow the constructor's parameter order exactly. Adding, removing or reordering
     * a parameter there moves every value here onto a different parameter, or fails compilation if
     * the types no longer line up.
     */
    fun provideKMPTimeslotEvent() = TimeslotEvent(
        "civibus",
        "Elisa McKee",
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        null,
    )

    /**
     * A corporate promotion with isSelected set to false and a filled info block of headline,
     * teaser and terms link. It is also the first entry of provideDummyPromotions and the first
     * argument of provideDummyEventPromotionState, so a change here shows up in all three
     * previews.
     */
    fun provideDummySelectedPromotion(): TimeslotEventPromotionUiModel {
        return TimeslotEventPromotionUiModel(
            id = "test_id_123",
            label = "Special offer 123",
            isCorporate = true,
            isSelected = false,
            info = TimeslotPromotionInfoUiModel(
                headline = "MyTeaser",
                teaser = "Teaser teaser teaser long teaser teaser teaser teaser",
                termsLink = "https://asdasd.com",
            ),
        )
    }

    /**
     * Three promotions with distinct ids, which end in 123, 456 and 789. The first comes from
     * provideDummySelectedPromotion and is the only corporate one. No entry sets isSelected, so a
     * list built from this shows all three unselected. The info blocks are identical in every
     * entry, so only the labels and the corporate flag tell the rows apart.
     */
    fun provideDummyPromotions(): List<TimeslotEventPromotionUiModel> {
        return listOf(
            provideDummySelectedPromotion(),
            TimeslotEventPromotionUiModel(
                id = "test_id_456",
                label = "Special offer 456",
                isCorporate = false,
                isSelected = false,
                info = TimeslotPromotionInfoUiModel(
                    headline = "MyTeaser",
                    teaser = "Teaser teaser teaser long teaser teaser teaser teaser",
                    termsLink = "https://asdasd.com",
                ),
            ),
            TimeslotEventPromotionUiModel(
                id = "test_id_789",
                label = "Special offer 789",
                isCorporate = false,
                isSelected = false,
                info = TimeslotPromotionInfoUiModel(
                    headline = "MyTeaser",
                    teaser = "Teaser teaser teaser long teaser teaser teaser teaser",
                    termsLink = "https://asdasd.com",
                ),
            ),
        )
    }

    /**
     * The selected timeslot. Its id comes from SELECTED_TIMESLOTS_ID and its label is one of the
     * longer ones in the list. The zone is read from TimeZone.currentSystemDefault() on each call,
     * so any time text rendered from this model can differ between machines. Its price categories
     * are a fresh list from provideDummyTicketSimpleCategories.
     */
    fun provideSelectedTimeslot() = TimeslotUiModel(
        id = SELECTED_TIMESLOTS_ID,
        fromDateTime = Instant.of(year = 2025, month = 1),
        toDateTime = Instant.of(year = 2025, month = 11),
        label = "Early Evening Session with Extended Title",
        timeZone = TimeZone.currentSystemDefault().id,
        isAvailable = true,
        priceCategories = provideDummyTicketSimpleCategories(),
    )

    /**
     * Ten timeslots, with provideSelectedTimeslot first, so the selected id matches the head of
     * the list. Three entries, curabitur, tristique and ornare, have isAvailable set to false. The
     * other seven, the selected slot among them, are available. Labels switch between short and
     * long texts, and every entry builds its own copy of the compact category list. As in
     * provideSelectedTimeslot, each entry takes its zone from the system default.
     */
    fun provideDummyTimeslots() = listOf(
        provideSelectedTimeslot(),
        TimeslotUiModel(
            id = "libero",
            fromDateTime = Instant.of(year = 2025, month = 11),
            toDateTime = Instant.of(year = 2025, month = 10),
            label = "Morning Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "dictum",
            fromDateTime = Instant.of(year = 2025, month = 10),
            toDateTime = Instant.of(year = 2025, month = 11),
            label = "Early Morning Session with Extended Title",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "curabitur",
            fromDateTime = Instant.of(year = 2025, month = 11),
            toDateTime = Instant.of(year = 2025, month = 1),
            label = "Evening Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = false,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "suscipit",
            fromDateTime = Instant.of(year = 2025, month = 1),
            toDateTime = Instant.of(year = 2025, month = 11),
            label = "Special Late Night Concert Event at the Main Hall",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "vehicula",
            fromDateTime = Instant.of(year = 2025, month = 11),
            toDateTime = Instant.of(year = 2025, month = 10),
            label = "Brunch Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "tristique",
            fromDateTime = Instant.of(year = 2025, month = 10),
            toDateTime = Instant.of(year = 2025, month = 11),
            label = "Lunch Break and Networking Opportunity for Attendees",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = false,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "convallis",
            fromDateTime = Instant.of(year = 2025, month = 11),
            toDateTime = Instant.of(year = 2025, month = 1),
            label = "Dinner Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "ornare",
            fromDateTime = Instant.of(year = 2025, month = 1),
            toDateTime = Instant.of(year = 2025, month = 11),
            label = "Exclusive Weekend Workshop on Performance Arts and Culture",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = false,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "rhoncus",
            fromDateTime = Instant.of(year = 2025, month = 11),
            toDateTime = Instant.of(year = 2025, month = 10),
            label = "Afternoon Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
    )

    /**
     * Two available timeslots, each built with provideDummyTicketSimpleCategories and the system
     * zone. Both pass the same year and month to Instant.of for the start. The first also passes
     * that year and month for the end, while the second passes a different end month, so the list
     * holds one slot whose start and end arguments are equal and one whose are not.
     */
    fun provideDummyFlexTicketTimeslots() = listOf(
        TimeslotUiModel(
            id = "adjasd",
            fromDateTime = Instant.of(year = 2025, month = 1),
            toDateTime = Instant.of(year = 2025, month = 1),
            label = "Afternoon Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
        TimeslotUiModel(
            id = "ijoiasjdoias",
            fromDateTime = Instant.of(year = 2025, month = 1),
            toDateTime = Instant.of(year = 2025, month = 12),
            label = "Dinner Slot",
            timeZone = TimeZone.currentSystemDefault().id,
            isAvailable = true,
            priceCategories = provideDummyTicketSimpleCategories(),
        ),
    )

    fun provideDummySelectedEventDate() = TimeslotSeriesEventUiModel(
        eventDateId = SELECTED_EVENT_DATE_ID,
        timeZone = previewTimezone,
        date = Instant.of(2025, 2, 12),
        numberOfTickets = 1450.toDouble(),
        currency = previewCurrencySymbol,
        availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
    )

    /**
     * Puts provideDummySelectedPromotion in the first constructor position, then a null and two
     * false flags. The arguments are positional, so what each of them sets depends on the
     * parameter order of TimeslotEventPromotionState, and a change to that order silently shifts
     * these values.
     */
    fun provideDummyEventPromotionState(): TimeslotEventPromotionState {
        return TimeslotEventPromotionState(
            provideDummySelectedPromotion(),
            null,
            false,
            false,
        )
    }

    /**
     * Four month groups, listed in ascending order and holding four, three, four and three events.
     * The first group is not in day order, and it holds the selected event twice with different
     * ticket counts, 1450 and 1750. Two events in all are UNAVAILABLE: one in the first group and
     * one in the second. Most ids come from UUID.randomUUID and are new on every call, so
     * comparing two results of this function, or keying remembered UI state by these ids, finds no
     * match between calls. Only the entries that use SELECTED_EVENT_DATE_ID keep the same id from
     * call to call.
     */
    fun provideDummyAvailableMonths() = listOf(
        TimeslotMonthWithEventsUiModel(
            date = YearMonth.of(2025, 2),
            events = listOf(
                provideDummySelectedEventDate(),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 2, 11),
                    numberOfTickets = 22450.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.UNAVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 2, 16),
                    numberOfTickets = 22450.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = SELECTED_EVENT_DATE_ID,
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 2, 12),
                    numberOfTickets = 1750.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
            ),
        ),
        TimeslotMonthWithEventsUiModel(
            date = YearMonth.of(2025, 4),
            events = listOf(
                TimeslotSeriesEventUiModel(
                    eventDateId = SELECTED_EVENT_DATE_ID,
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 4, 12),
                    numberOfTickets = 1750.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 4, 20),
                    numberOfTickets = 2450.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.UNAVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 4, 25),
                    numberOfTickets = 3220.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
            ),
        ),
        TimeslotMonthWithEventsUiModel(
            date = YearMonth.of(2025, 5),
            events = listOf(
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 5, 5),
                    numberOfTickets = 1890.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 5, 10),
                    numberOfTickets = 2580.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 5, 18),
                    numberOfTickets = 3150.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 5, 23),
                    numberOfTickets = 3975.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
            ),
        ),
        TimeslotMonthWithEventsUiModel(
            date = YearMonth.of(2025, 6),
            events = listOf(
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 6, 1),
                    numberOfTickets = 2250.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 6, 8),
                    numberOfTickets = 3100.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
                TimeslotSeriesEventUiModel(
                    eventDateId = UUID.randomUUID().toString(),
                    timeZone = previewTimezone,
                    date = Instant.of(2025, 6, 14),
                    numberOfTickets = 2650.toDouble(),
                    currency = previewCurrencySymbol,
                    availability = TimeslotsEventAvailabilityUiModel.AVAILABLE,
                ),
            ),
        ),
    )

    /**
     * Three compact price categories, all with a null label. The first two share the id "asd" and
     * are available, while the third, "efg", is not. Code that looks a category up by id therefore
     * finds two candidates for "asd" and must rely on list order to choose between them.
     */
    fun provideDummyTicketSimpleCategories() = listOf(
        TimeslotPriceCategorySimpleUiModel(
            id = TimeslotsPriceCategoryId("asd"),
            isAvailable = true,
            label = null,
        ),
        TimeslotPriceCategorySimpleUiModel(
            id = TimeslotsPriceCategoryId("asd"),
            isAvailable = true,
            label = null,
        ),
        TimeslotPriceCategorySimpleUiModel(
            id = TimeslotsPriceCategoryId("efg"),
            isAvailable = false,
            label = null,
        ),
    )

    /**
     * Three full price categories. The first is available: it has two marketing labels, a default
     * reduction priced at 33.5, and five reductions. The last three of those reuse the id
     * "homero", and two of them carry seven marketing labels each, along with a very long name on
     * the last one. The second category is unavailable, uses plain words in place of the currency
     * symbol, and has one reduction with an empty name. The third is available, has three
     * reductions priced at 58.27, 67.19 and 25.61, and sets hasAvailableReductions to false. Combo
     * deal hints come from provideComboDealHint on eight of the twelve reduction models.
     */
    fun provideDummyTicketCategories() = listOf(
        TimeslotPriceCategoryUiModel(
            id = TimeslotsPriceCategoryId("nonumy"),
            label = "Maude Cannon",
            isAvailable = true,
            marketingLabels = listOf(
                TimeslotMarketingLabelUiModel(
                    text = "15% Family days",
                    textColorHex = "#282E63",
                    backgroundColorHex = "#FABB00",
                    id = "blandit",
                ),
                TimeslotMarketingLabelUiModel(
                    text = "Special offer",
                    textColorHex = "#FFFFFF",
                    backgroundColorHex = "#31832C",
                    id = "asdasd",
                ),
            ),
            priceCategoryHint = null,
            defaultReduction = TimeslotReductionUiModel(
                id = "repudiandae",
                name = "repudiandae",
                isAvailable = true,
                isSelectable = true,
                isActive = true,
                position = 10,
                price= 33.5,
                currency = previewCurrencySymbol,
                teaser = null,
                marketingLabels = listOf(
                    TimeslotMarketingLabelUiModel(
                        text = "15% Family days",
                        textColorHex = "#282E63",
                        backgroundColorHex = "#FABB00",
                        id = "blandit"
                    ),
                    TimeslotMarketingLabelUiModel(
                        text = "Special offer",
                        textColorHex = "#FFFFFF",
                        backgroundColorHex = "#31832C",
                        id = "asdasd"
                    )
                ),
                comboDealHint = provideComboDealHint()
            ),
            reductions = listOf(
                TimeslotReductionUiModel(
                    id = "dictas",
                    name = "option",
                    isAvailable = false,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 60.65,
                    teaser = null,
                    currency = previewCurrencySymbol,
                    marketingLabels = emptyList(),
                    comboDealHint = provideComboDealHint()
                ),
                TimeslotReductionUiModel(
                    id = "mew",
                    name = "Very very long name at least two lines",
                    isAvailable = false,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 60.65,
                    teaser = null,
                    currency = previewCurrencySymbol,
                    marketingLabels = emptyList(),
                    comboDealHint = null
                ),
                TimeslotReductionUiModel(
                    id = "homero",
                    name = "tacimates",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 74.53,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = listOf(
                        TimeslotMarketingLabelUiModel(
                            text = "15% Family days",
                            textColorHex = "#282E63",
                            backgroundColorHex = "#FABB00",
                            id = "blandit"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "asdasd"
                        )
                    ),
                    comboDealHint = provideComboDealHint()
                ),
                TimeslotReductionUiModel(
                    id = "homero",
                    name = "tacimates",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 74.53,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = listOf(
                        TimeslotMarketingLabelUiModel(
                            text = "15% Family days",
                            textColorHex = "#282E63",
                            backgroundColorHex = "#FABB00",
                            id = "blandit"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "asd123"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "1"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "3"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "5"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "6"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "8"
                        )
                    ),
                    comboDealHint = provideComboDealHint()
                ),
                TimeslotReductionUiModel(
                    id = "homero",
                    name = "many marketing labels with a very ver long name that will probably need a linebreak",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 74.53,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = listOf(
                        TimeslotMarketingLabelUiModel(
                            text = "15% Family days",
                            textColorHex = "#282E63",
                            backgroundColorHex = "#FABB00",
                            id = "blandit"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "asd123"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "1"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "3"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "5"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "6"
                        ),
                        TimeslotMarketingLabelUiModel(
                            text = "Special offer",
                            textColorHex = "#FFFFFF",
                            backgroundColorHex = "#31832C",
                            id = "8"
                        )
                    ),
                    comboDealHint = provideComboDealHint()
                ),
            ),
            position = 10,
            lowestPrice = 125.5,
            hasAvailableReductions = true,
            vatDescription = null
        ),
        TimeslotPriceCategoryUiModel(
            id = TimeslotsPriceCategoryId("invidunt"),
            label = "Donnell Wilson",
            isAvailable = false,
            marketingLabels = emptyList(),
            priceCategoryHint = null,
            defaultReduction = TimeslotReductionUiModel(
                id = "intellegebat",
                name = "My unavailable category",
                isAvailable = false,
                isSelectable = true,
                isActive = true,
                position = 0,
                teaser = null,
                marketingLabels = emptyList(),
                price = 0.0,
                currency = "vitae",
                comboDealHint = null
            ),
            reductions = listOf(
                TimeslotReductionUiModel(
                    id = "posidonium",
                    name = "",
                    isAvailable = false,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    teaser = null,
                    marketingLabels = emptyList(),
                    price = 0.0,
                    currency = "vim",
                    comboDealHint = provideComboDealHint()
                ),
            ),
            position = 123,
            lowestPrice = 1000.0,
            hasAvailableReductions = true,
            vatDescription = null
        ),
        TimeslotPriceCategoryUiModel(
            id = TimeslotsPriceCategoryId("neque"),
            label = "Carmella Morin",
            isAvailable = true,
            marketingLabels = listOf(
                TimeslotMarketingLabelUiModel(
                    text = "15% Family days",
                    textColorHex = "#282E63",
                    backgroundColorHex = "#FABB00",
                    id = "blandit"
                ),
                TimeslotMarketingLabelUiModel(
                    text = "Special offer",
                    textColorHex = "#FFFFFF",
                    backgroundColorHex = "#31832C",
                    id = "asdasd"
                )
            ),
            priceCategoryHint = null,
            defaultReduction = TimeslotReductionUiModel(
                id = "aperiri",
                name = "quo",
                isAvailable = true,
                isSelectable = true,
                isActive = true,
                position = 0,
                price = 72.47,
                teaser = null,
                marketingLabels = emptyList(),
                currency = previewCurrencySymbol,
                comboDealHint = null
            ),
            reductions = listOf(
                TimeslotReductionUiModel(
                    id = "vocibus",
                    name = "vocibus",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 58.27,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = emptyList(),
                    comboDealHint = provideComboDealHint()
                ),
                TimeslotReductionUiModel(
                    id = "convenire",
                    name = "habemus",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 67.19,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = emptyList(),
                    comboDealHint = null
                ),
                TimeslotReductionUiModel(
                    id = "debet",
                    name = "eu",
                    isAvailable = true,
                    isSelectable = true,
                    isActive = true,
                    position = 0,
                    price = 25.61,
                    currency = previewCurrencySymbol,
                    teaser = null,
                    marketingLabels = emptyList(),
                    comboDealHint = provideComboDealHint()
                )
            ),
            position = 0,
            lowestPrice = 0.0,
            hasAvailableReductions = false,
            vatDescription = null
        ),
    )

    /**
     * A single-line string of HTML: text with two anchor elements, each with target, title and
     * inline onclick attributes. Whatever displays it has to interpret or remove the markup, or
     * the tags appear literally. provideDummyFeeInfo holds the same content, but spread over
     * several lines.
     */
    fun provideDummyCommissionText() = "Ticket prices include applicable VAT and additionally <a href=\"https://staging.tickets.example//en/component/ticketfee/?affiliate=IPM&evid=6499177\" target=\"INFO\" onclick=\"window.open('https://staging.tickets.example//en/component/ticketfee/?affiliate=IPM&evid=6499177','Info','toolbar=no,location=no,directories=no,status=no,menubar=no,scrollbars=yes,resizable=no').focus(); return false;\" title=\"Fees\"> a booking fee of max. 1,00</a> plus <a href=\"https://staging.tickets.example//en/component/content/?affiliate=IPM&staticContent=TICKET_SERVICE_AND_DELIVERY\" target=\"INFO\" onclick=\"window.open('https://staging.tickets.example//en/component/content/?affiliate=IPM&staticContent=TICKET_SERVICE_AND_DELIVERY','Info','toolbar=no,location=no,directories=no,status=no,menubar=no,scrollbars=yes,resizable=no').focus(); return false;\" title=\"Fees\">service & shipping costs</a>."

    /**
     * A plain-text block split into paragraphs by "\n\n" and into lines by single "\n". It gives
     * previews a multi-paragraph text with short lines, a heading line and a final line in
     * capitals.
     */
    fun provideDummyAdditionalInfo(): String = "Im gewählten Zeitfenster erhält der Besucher Zugang zur Ausstellung. Es können kurze Wartezeiten entstehen.\n\nÖffnungszeiten:\nMo-Mi.: 10 - 19 Uhr\nDo - Fr.: 10 - 20 Uhr / 10.05.: 09 bis 21 Uhr\nSa.: 09 - 21 Uhr\nSo: 09 - 19 Uhr\n\nOffizielle Feiertage in Bayern: 09 - 21 Uhr\nPfingstferien: 09 - 21 Uhr / Wochenende unverändert\nSommerferien: 10 - 21 Uhr / Wochenende unverändert\n\nGESCHLOSSEN AM 20.07.2024"

    /**
     * Pairs the COMMISSION fee hint with the HTML policy text. trimIndent removes the indentation
     * common to all lines and drops the blank first and last lines, but it keeps the line breaks
     * in between and any trailing spaces. The resulting text therefore has newlines between
     * sentences and inside the onclick attribute values, unlike the single-line string from
     * provideDummyCommissionText.
     */
    fun provideDummyFeeInfo(): FeeInfoUiModel {
        return FeeInfoUiModel(
            feeHint = FeeHintUiModel.COMMISSION,
            pricePolicyText = """
                Ticket prices include applicable VAT and additionally <a href="https://staging.tickets.example//en/component/ticketfee/?affiliate=IPM&evid=6499177" target="INFO" 
                onclick="window.open('https://staging.tickets.example//en/component/ticketfee/?affiliate=IPM&evid=6499177','Info',
                'toolbar=no,location=no,directories=no,status=no,menubar=no,scrollbars=yes,resizable=no').focus(); return false;" title="Fees"> a booking fee of max. 1,00</a> 
                plus <a href="https://staging.tickets.example//en/component/content/?affiliate=IPM&staticContent=TICKET_SERVICE_AND_DELIVERY" target="INFO" 
                onclick="window.open('https://staging.tickets.example//en/component/content/?affiliate=IPM&staticContent=TICKET_SERVICE_AND_DELIVERY','Info',
                'toolbar=no,location=no,directories=no,status=no,menubar=no,scrollbars=yes,resizable=no').focus(); return false;" title="Fees">service & shipping costs</a>.
            """.trimIndent(),
        )
    }

    /**
     * One hint item that maps a source amount of 1 to a target amount of 1, with a null
     * priceString. Each call returns a new instance, so the eight reduction models in
     * provideDummyTicketCategories that use it each hold their own copy.
     */
    fun provideComboDealHint(): ComboDealHint {
        return ComboDealHint(
            hintItems = listOf(
                ComboDealHintParametersItem(
                    sourceName = "Erich Gomez",
                    sourceAmount = 1,
                    priceString = null,
                    targetName = "Jeanne Stein",
                    targetAmount = 1,
                )
            )
        )
    }
}
