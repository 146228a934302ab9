/*
 * Helpers for StateFlow-based UI state: an atomic update, a stateIn that stops along with its
 * collectors, and typed combine overloads for 2, 3, 4, 6, 8 and 11 flows. Every overload goes
 * through combineAll, which uses the list form of kotlinx combine and hands over an array of the
 * latest values in argument order; each overload casts its slots back to their types.
 * kotlinx.coroutines.flow has its own combine for two to five flows, so which one a caller gets
 * depends on its imports.
 */
package com.dravirix.moa.android.core.connect.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/** How long a state flow keeps its upstream alive after the last collector left (e.g. rotation). */
private const val STOP_TIMEOUT_MILLIS = 5_000L

/**
 * Atomically replaces the value with the result of [block], run on the current value.
 */
inline fun <T> MutableStateFlow<T>.updateWith(block: T.() -> T) {
    // update may run block more than once when another writer changes the value in between, so
    // block should have no side effects.
    update { it.block() }
}

/**
 * A state flow that runs its upstream only while the UI collects it, plus a short grace period.
 */
fun <T> Flow<T>.stateInLifecycleAware(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), initialValue)

/**
 * Emits nothing until every flow has emitted once, then emits again on each emission of any flow,
 * with the latest value of each.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> combineAll(flows: List<Flow<*>>, transform: suspend (Array<Any?>) -> R): Flow<R> =
    kotlinx.coroutines.flow.combine(flows) { values -> transform(values as Array<Any?>) }

/**
 * Slot i holds the latest value of flow i+1, so each index must match its position in listOf; the
 * casts are unchecked and would not catch a swapped index.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2)) { v -> transform(v[0] as T1, v[1] as T2) }

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2, flow3)) { v -> transform(v[0] as T1, v[1] as T2, v[2] as T3) }

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2, flow3, flow4)) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4)
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2, flow3, flow4, flow5, flow6)) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6)
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8)) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7, v[7] as T8)
}

/**
 * Same pattern for 11 flows; v[10] is the eleventh.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    flow9: Flow<T9>,
    flow10: Flow<T10>,
    flow11: Flow<T11>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11) -> R,
): Flow<R> = combineAll(listOf(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10, flow11)) { v ->
    transform(
        v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6,
        v[6] as T7, v[7] as T8, v[8] as T9, v[9] as T10, v[10] as T11,
    )
}
