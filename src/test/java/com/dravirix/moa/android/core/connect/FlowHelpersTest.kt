/*
 * Checks small coroutine flow helpers. updateWith changes a MutableStateFlow, combine joins six
 * flows, and guard runs an action after a series of checks. stateInLifecycleAware turns a flow
 * into a StateFlow in a given scope.
 */
package com.dravirix.moa.android.core.connect

import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.guard
import com.dravirix.moa.android.core.connect.common.stateInLifecycleAware
import com.dravirix.moa.android.core.connect.common.updateWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowHelpersTest {

    private data class State(val count: Int = 0, val label: String = "")

    @Test
    fun updateWithAppliesTheChangeToTheCurrentValue() {
        val state = MutableStateFlow(State(count = 1, label = "a"))
        /**
         * The lambda runs with the current value as receiver, so copy and count refer to that
         * State.
         */
        state.updateWith { copy(count = count + 1) }
        assertEquals(State(count = 2, label = "a"), state.value)
    }

    @Test
    fun combineHandsEveryFlowsValueToTheTransformInOrder() = runBlocking {
        // Each flowOf emits once, so first takes the single value built from all six in argument
        // order.
        val combined = combine(
            flowOf(1), flowOf("b"), flowOf(3L), flowOf('d'), flowOf(5.0), flowOf(true),
        ) { a, b, c, d, e, f -> "$a$b$c$d$e$f" }
        assertEquals("1b3d5.0true", combined.first())
    }

    @Test
    fun guardRunsTheActionOnlyWhenEveryCheckPasses() = runBlocking {
        val checked = mutableListOf<String>()
        var ran = false
        // The first check returns false, so the action is skipped.
        guard({ checked += "connection"; false }, { checked += "allowed"; true }) { ran = true }
        assertFalse(ran)
        // Checks stop at the first failure.
        assertEquals(listOf("connection"), checked)

        guard({ true }, { true }) { ran = true }
        assertTrue(ran)
    }

    @Test
    fun lifecycleAwareStateStartsWithTheInitialValueAndRunsUpstreamOnlyWhileCollected() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        var started = false
        var completed = false
        // A MutableStateFlow never completes, so completed staying false shows that the upstream
        // is still being collected.
        val upstream = MutableStateFlow(1)
        val state = upstream
            .onStart { started = true }
            .onCompletion { completed = true }
            .stateInLifecycleAware(scope, initialValue = 0)
        assertEquals(0, state.value)
        // Nothing is collecting yet, so the upstream has not started and the state holds the given
        // 0, not the upstream's 1.
        assertFalse(started)
        upstream.value = 2
        // The timeout turns a missing value into a failure instead of a hang.
        withTimeout(5_000) { state.first { it == 2 } }
        assertTrue(started)
        assertFalse(completed)
        // Cancelling the scope ends the sharing coroutine so it does not outlive the test.
        scope.cancel()
    }
}
