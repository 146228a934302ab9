package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/** The event to show (empty while none is selected) and whether it was opened from a deep link. */
data class EventDetailScreenNavArgs(
    val tdlEventId: String = "",
    val isFromDeepLink: Boolean = false,
)

/** Saves the selected event's arguments across configuration changes and process recreation. */
val eventDetailScreenNavArgsSaver: Saver<EventDetailScreenNavArgs, Any> = listSaver(
    save = { listOf(it.tdlEventId, it.isFromDeepLink) },
    restore = { EventDetailScreenNavArgs(it[0] as String, it[1] as Boolean) },
)
