/*
 * Derives live event views from the repository flows: future and past lists, a next-event summary,
 * a lifecycle state per event, and data for calendar and native sharing. The list flows start from
 * the events that are not hidden. Each event is classified with isOver against the clock read on
 * every emission, so the results change only when the repository emits and not as time passes.
 * Filtering and lifecycle mapping run on the injected dispatcher through flowOn.
 */
package com.dravirix.moa.wallet.domain.liveevent

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import com.dravirix.moa.wallet.api.liveevent.models.NextEventInfo
import com.dravirix.moa.wallet.api.liveevent.models.event.EventStatus
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class LiveEventServiceImpl(
    private val liveEventRepository: LiveEventRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher,
) : LiveEventService {

    override fun watchFutureEvents(): Flow<List<LiveEvent>> =
        visibleEvents().map { events ->
            val now = clock.now()
            // Soonest start first, with undated events last; events starting in 5 h, in 2 h and
            // with no start sort as 2 h, 5 h, none.
            events.filter { !it.isOver(now) }.sortedWith(compareBy(nullsLast()) { it.startDate })
        }

    override fun watchPastEvents(): Flow<List<LiveEvent>> =
        visibleEvents().map { events ->
            val now = clock.now()
            // Latest start first; the descending order puts events without a start date after all
            // dated ones.
            events.filter { it.isOver(now) }.sortedWith(compareByDescending(nullsFirst()) { it.startDate })
        }

    override fun watchNextEventInfo(): Flow<NextEventInfo?> =
        visibleEvents().map { events ->
            val now = clock.now()
            val future = events.filter { !it.isOver(now) }
            // Only dated future events can be the next event; the earliest start wins. Undated
            // events still count toward the cancelled total below.
            val next = future.filter { it.startDate != null }.minByOrNull { it.startDate!! }
            val cancelled = future.count { it.eventStatus == EventStatus.canceled }
            // Null only when there is neither a dated future event nor a cancelled one, so a
            // summary can carry cancellations without a next event.
            if (next == null && cancelled == 0) {
                null
            } else {
                NextEventInfo(
                    numberOfCancelledEvents = cancelled,
                    nextEventInDays = next?.startDate?.let { ((it - now).inWholeDays).toInt().coerceAtLeast(0) },
                    liveEvent = next,
                )
            }
        }

    override fun watchLiveEvent(tdlEventId: String): Flow<LiveEvent?> = liveEventRepository.watchLiveEvent(tdlEventId)

    override fun watchLiveEventLifecycleState(tdlEventId: String): Flow<LiveEventLifecycleState> =
        liveEventRepository.watchLiveEvent(tdlEventId).map { event ->
            val now = clock.now()
            val start = event?.startDate
            when {
                // Unknown events, events without a start and events that have not started yet all
                // map to StillValid.
                event == null || start == null || now < start -> LiveEventLifecycleState.StillValid
                // Started events that are over map to ENDED and the rest to STARTED.
                event.isOver(now) -> LiveEventLifecycleState.ENDED
                else -> LiveEventLifecycleState.STARTED
            }
        }.flowOn(dispatcher)

    override suspend fun getLiveEvent(tdlEventId: String): LiveEvent? = liveEventRepository.getLiveEvent(tdlEventId)

    override suspend fun getCalendarShareData(tdlEventId: String): OptionalServiceResult<CalendarShareData> {
        // A missing event or a missing start date gives a successful null instead of an error.
        val event = liveEventRepository.getLiveEvent(tdlEventId) ?: return OptionalServiceResult.Success(null)
        val start = event.startDate ?: return OptionalServiceResult.Success(null)
        // The location joins venue name and city with a comma, e.g. "Arena, Town", or uses
        // whichever one is present; with neither it is null.
        return OptionalServiceResult.Success(
            CalendarShareData(
                title = event.name.orEmpty(),
                startDate = start,
                endDate = event.endDate,
                timeZone = event.timezone,
                location = listOfNotNull(event.venue?.name, event.venue?.city).joinToString(", ").ifBlank { null },
            ),
        )
    }

    /**
     * The universal link is the configured event link with the web event id appended.
     */
    override suspend fun getNativeShareData(tdlEventId: String): OptionalServiceResult<NativeShareData> {
        val event = liveEventRepository.getLiveEvent(tdlEventId) ?: return OptionalServiceResult.Success(null)
        val link = remoteConfigRepository.getRemoteConfig()?.universalLinkEvent
        val webEventId = event.webEventId
        // The configured prefix and the web event id are joined with no separator, so prefix P and
        // id 77 give P77. If either is missing the link is null, while the name is still shared.
        return OptionalServiceResult.Success(
            NativeShareData(
                name = event.name,
                universalLink = if (link != null && webEventId != null) "$link$webEventId" else null,
            ),
        )
    }

    private fun visibleEvents(): Flow<List<LiveEvent>> =
        liveEventRepository.watchAllLiveEvents().map { events -> events.filter { !it.hidden } }.flowOn(dispatcher)

    /**
     * An event is over once its end date has passed; without an end date, [EVENT_DURATION_HOURS]
     * after its start.
     */
    private fun LiveEvent.isOver(now: Instant): Boolean {
        // A start at 20:00 with no end date makes the event over after 02:00; with neither date it
        // is never over.
        val end = endDate ?: startDate?.plus(EVENT_DURATION_HOURS.hours) ?: return false
        return end < now
    }

    private companion object {
        const val EVENT_DURATION_HOURS = 6
    }
}
