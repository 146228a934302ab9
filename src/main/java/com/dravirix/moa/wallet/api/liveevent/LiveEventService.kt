package com.dravirix.moa.wallet.api.liveevent

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import com.dravirix.moa.wallet.api.liveevent.models.NextEventInfo
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import kotlinx.coroutines.flow.Flow

/**
 * Read access to the customer's live events kept in the wallet database.
 */
interface LiveEventService {
    /** Events that are not over yet, soonest first. */
    fun watchFutureEvents(): Flow<List<LiveEvent>>

    /** Events that are over, latest first. */
    fun watchPastEvents(): Flow<List<LiveEvent>>

    fun watchNextEventInfo(): Flow<NextEventInfo?>

    fun watchLiveEvent(tdlEventId: String): Flow<LiveEvent?>

    fun watchLiveEventLifecycleState(tdlEventId: String): Flow<LiveEventLifecycleState>

    suspend fun getLiveEvent(tdlEventId: String): LiveEvent?

    suspend fun getCalendarShareData(tdlEventId: String): OptionalServiceResult<CalendarShareData>

    suspend fun getNativeShareData(tdlEventId: String): OptionalServiceResult<NativeShareData>
}
