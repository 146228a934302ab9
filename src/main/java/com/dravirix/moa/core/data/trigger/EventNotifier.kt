package com.dravirix.moa.core.data.trigger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands the app lifecycle events (foreground, background, login, logout) to the SDKs' handlers. */
interface EventNotifier {
    val onLifecycleEvent: Flow<LifecycleEvent>

    suspend fun notify(event: LifecycleEvent)
}

/**
 * The last event is replayed, so a handler that is created late still learns the current state.
 */
internal class EventNotifierImpl : EventNotifier {
    private val events = MutableSharedFlow<LifecycleEvent>(replay = 1, extraBufferCapacity = 16)

    override val onLifecycleEvent: Flow<LifecycleEvent> = events.asSharedFlow()

    override suspend fun notify(event: LifecycleEvent) {
        events.emit(event)
    }
}
