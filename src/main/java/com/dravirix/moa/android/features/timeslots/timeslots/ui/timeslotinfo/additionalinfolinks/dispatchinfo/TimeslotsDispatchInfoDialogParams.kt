package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo

/**
 * The delivery options of the event for the dispatch info dialog, and whether it is open.
 */
data class TimeslotsDispatchInfoDialogParams(
    val infoAvailable: Boolean = false,
    val deliveryInfo: List<TimeslotDispatchInfoUiModel> = emptyList(),
    val isDialogVisible: Boolean = false,
)
