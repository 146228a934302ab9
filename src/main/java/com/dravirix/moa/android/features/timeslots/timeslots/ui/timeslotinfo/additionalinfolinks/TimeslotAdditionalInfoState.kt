package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks

import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo.TimeslotsDispatchInfoDialogParams

/**
 * The additional information links of the event; [showEventInfoButton] tells whether the event
 * info link is offered.
 */
data class TimeslotAdditionalInfoState(
    val dispatchInfoParams: TimeslotsDispatchInfoDialogParams = TimeslotsDispatchInfoDialogParams(),
    val showEventInfoButton: Boolean = false,
)
