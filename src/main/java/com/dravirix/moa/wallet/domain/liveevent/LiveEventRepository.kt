/*
 * Contract for reading live events once or as flows, mapping main and sub types, and watching
 * whether cancellation is allowed for one event.
 */
package com.dravirix.moa.wallet.domain.liveevent

import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainAndSubTypeMapping
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import kotlinx.coroutines.flow.Flow

interface LiveEventRepository {
    fun watchAllLiveEvents(): Flow<List<LiveEvent>>

    fun watchLiveEvent(tdlEventId: String): Flow<LiveEvent?>

    suspend fun getLiveEvent(tdlEventId: String): LiveEvent?

    fun getLiveEventTypeMapping(mainType: LiveEventMainType?, subType: LiveEventSubType?): LiveEventMainAndSubTypeMapping

    fun watchCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean>
}
