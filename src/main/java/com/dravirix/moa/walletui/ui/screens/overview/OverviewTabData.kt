package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.lazy.LazyListState
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.models.LoginState
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/** The events of one overview tab, in the order given, and the tab's scroll position. */
data class OverviewTabData(
    val items: ImmutableList<LiveEvent> = persistentListOf(),
    val listState: LazyListState = LazyListState(),
) {
    /** The events grouped by the month they start in, read in each event's own time zone. */
    val eventGroups: List<OverviewEventGroup> = items.groupByMonth()
}

/** The events of one month; identifier is "yyyy-MM", or "undated" for events without a start. */
data class OverviewEventGroup(
    val identifier: String,
    val groupingDate: Instant?,
    val eventTimeZone: TimeZone?,
    val events: List<LiveEvent>,
)

private fun List<LiveEvent>.groupByMonth(): List<OverviewEventGroup> =
    groupBy { event ->
        event.startDate?.let { start ->
            val local = start.toLocalDateTime(event.timezone ?: TimeZone.UTC)
            "%04d-%02d".format(local.year, local.month.number)
        } ?: "undated"
    }.map { (identifier, events) ->
        val first = events.first()
        OverviewEventGroup(
            identifier = identifier,
            groupingDate = first.startDate,
            eventTimeZone = first.startDate?.let { first.timezone ?: TimeZone.UTC },
            events = events,
        )
    }

/** Which values the list was last scrolled to the top for, so each change scrolls only once. */
data class OverviewJumpToTopState(
    val lastJumpToTopForBubbleText: String? = null,
    val lastJumpToTopForLoginState: LoginState? = null,
    val lastJumpToTopForMessages: ImmutableList<Message>? = null,
)
