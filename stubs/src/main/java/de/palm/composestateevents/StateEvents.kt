// Stand-in for compose-state-events (de.palm.composestateevents, JitPack only): one-shot UI events held in state.
package de.palm.composestateevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState

/** An event without content: either triggered (waiting to be handled) or consumed. */
@Immutable
sealed interface StateEvent {
    @Immutable
    data object Triggered : StateEvent {
        override fun toString(): String = "triggered"
    }

    @Immutable
    data object Consumed : StateEvent {
        override fun toString(): String = "consumed"
    }
}

/** An event that carries [content] while triggered. */
@Immutable
sealed interface StateEventWithContent<out T>

@Immutable
data class StateEventWithContentTriggered<T>(val content: T) : StateEventWithContent<T>

@Immutable
data object StateEventWithContentConsumed : StateEventWithContent<Nothing>

val triggered: StateEvent = StateEvent.Triggered

val consumed: StateEvent = StateEvent.Consumed

fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContentTriggered(content)

fun <T> consumed(): StateEventWithContent<T> = StateEventWithContentConsumed


/** Runs [action] once when [event] is triggered, then reports it consumed. */
@Composable
fun EventEffect(event: StateEvent, onConsumed: () -> Unit, action: suspend () -> Unit) {
    val currentOnConsumed = rememberUpdatedState(onConsumed)
    val currentAction = rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEvent.Triggered) {
            currentAction.value()
            currentOnConsumed.value()
        }
    }
}

/** Runs [action] with the content once when [event] is triggered, then reports it consumed. */
@Composable
fun <T> EventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    val currentOnConsumed = rememberUpdatedState(onConsumed)
    val currentAction = rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEventWithContentTriggered<T>) {
            currentAction.value(event.content)
            currentOnConsumed.value()
        }
    }
}

/**
 * For navigation: the event is reported consumed before [action] runs, so the navigation that
 * leaves this composition cannot cancel the consumption and fire the event again on return.
 */
@Composable
fun NavigationEventEffect(event: StateEvent, onConsumed: () -> Unit, action: suspend () -> Unit) {
    val currentOnConsumed = rememberUpdatedState(onConsumed)
    val currentAction = rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEvent.Triggered) {
            currentOnConsumed.value()
            currentAction.value()
        }
    }
}

@Composable
fun <T> NavigationEventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    val currentOnConsumed = rememberUpdatedState(onConsumed)
    val currentAction = rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEventWithContentTriggered<T>) {
            currentOnConsumed.value()
            currentAction.value(event.content)
        }
    }
}

/** Receiver form of [NavigationEventEffect], as some screens call it. */
@Composable
@JvmName("navigationEventEffectOn")
fun StateEvent.NavigationEventEffect(onConsumed: () -> Unit, action: suspend () -> Unit) =
    NavigationEventEffect(event = this, onConsumed = onConsumed, action = action)

@Composable
@JvmName("navigationEventEffectWithContentOn")
fun <T> StateEventWithContent<T>.NavigationEventEffect(onConsumed: () -> Unit, action: suspend (T) -> Unit) =
    NavigationEventEffect(event = this, onConsumed = onConsumed, action = action)
