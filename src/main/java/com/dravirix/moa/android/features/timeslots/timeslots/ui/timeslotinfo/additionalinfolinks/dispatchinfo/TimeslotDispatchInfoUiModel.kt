package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo

/**
 * One way the tickets can be delivered, with its icon and an optional hint.
 */
data class TimeslotDispatchInfoUiModel(
    val iconUrl: String?,
    val name: String,
    val description: String?,
    val hint: String?,
)
