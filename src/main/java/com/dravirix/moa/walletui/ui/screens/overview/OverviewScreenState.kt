/*
 * Holds the full UI state of the overview screen as one immutable value, with defaults that
 * describe an empty screen in normal mode before any data is loaded.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.wallet.api.liveevent.models.NextEventInfo
import com.dravirix.moa.wallet.api.messagehub.Message
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.Locale

/**
 * Every field has a default, so OverviewScreenState() is a valid start value; the one-shot event
 * starts as consumed, meaning nothing is pending until a triggered event replaces it.
 */
data class OverviewScreenState(
    val overviewJumpToTopState: OverviewJumpToTopState = OverviewJumpToTopState(),
    val futureEventsTabData: OverviewTabData = OverviewTabData(),
    val pastEventsTabData: OverviewTabData = OverviewTabData(),
    val messages: ImmutableList<Message> = persistentListOf(),
    val nextEventInfo: NextEventInfo? = null,
    val overviewTabIndex: Int = 0,
    val appLocale: Locale = Locale("en", "GB"),
    val showTanValidationDialog: Boolean = false,
    val tanPhoneNumber: String = "",
    val overviewMode: OverviewMode = OverviewMode.NORMAL,
    val showFanSaleBanner: Boolean = false,
    val onShowMyOffersFromOverview: StateEvent = consumed
)
