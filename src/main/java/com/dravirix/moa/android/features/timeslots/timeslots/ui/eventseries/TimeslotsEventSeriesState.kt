package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotMonthWithEventsUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import kotlin.time.Instant

/**
 * The event series the screen books: loading, failed with a message, or loaded with its months of
 * event dates and the texts of the header.
 */
sealed interface TimeslotsEventSeriesState {
    data object Loading : TimeslotsEventSeriesState

    data class Error(val errorText: Translatable) : TimeslotsEventSeriesState

    data class Data(
        val id: String,
        val monthsWithAvailableTimeslotEvents: List<TimeslotMonthWithEventsUiModel>,
        val eventSeriesName: String?,
        val teaserImage: String?,
        val feeInfo: FeeInfoUiModel?,
        val termsAvailable: Boolean,
        val firstDate: Instant?,
        val lastDate: Instant?,
        val timeZoneId: String?,
        val locationName: String,
        val marketingLabels: List<TimeslotMarketingLabelUiModel>?,
        val containsNonTimeslotEvents: Boolean,
    ) : TimeslotsEventSeriesState
}
