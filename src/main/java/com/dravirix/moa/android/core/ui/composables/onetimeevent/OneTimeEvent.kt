package com.dravirix.moa.android.core.ui.composables.onetimeevent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * An event in UI state that is handled once: [Invoked] until the UI calls [Invoked.onConsumed],
 * then [Consumed].
 */
sealed interface OneTimeEvent<out T> {
    data class Invoked<out T>(val data: T, val onConsumed: () -> Unit) : OneTimeEvent<T>

    data object Consumed : OneTimeEvent<Nothing>
}

/**
 * Runs [onEvent] once for each invoked event; the handler marks the event consumed.
 */
@Composable
fun <T> OneTimeEventEffect(event: OneTimeEvent<T>, onEvent: suspend CoroutineScope.(OneTimeEvent.Invoked<T>) -> Unit) {
    LaunchedEffect(event) {
        if (event is OneTimeEvent.Invoked) {
            onEvent(event)
        }
    }
}

@JvmName("oneTimeEventEffectOnEvent")
@Composable
fun <T> OneTimeEvent<T>.OneTimeEventEffect(onEvent: suspend CoroutineScope.(OneTimeEvent.Invoked<T>) -> Unit) {
    OneTimeEventEffect(this, onEvent)
}
