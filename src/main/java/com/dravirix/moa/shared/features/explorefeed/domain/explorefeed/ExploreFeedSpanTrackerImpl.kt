/*
 * Traces explore feed loads as spans: one root span per load, plus an API child span and one child
 * span per swim lane, keyed by a string the caller supplies. Starting a load first ends any
 * earlier load as abandoned, then launches a timer that ends the root as a timeout after 30
 * seconds if that same span is still active. Ending the root stops every open child with the
 * root's error code, so no child outlives it. Child spans start only while a recording root
 * exists, and every public method locks the instance while it reads or writes the shared span
 * fields.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.explorefeed

import com.dravirix.moa.core.api.observability.GrafanaTracer
import com.dravirix.moa.core.api.observability.SpanAutoTermination
import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.FeedLoadOutcome
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.SwimLaneOutcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.Synchronized

internal class ExploreFeedSpanTrackerImpl(
    private val tracer: GrafanaTracer,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ExploreFeedSpanTracker {

    /**
     * A SupervisorJob keeps a failure in one timeout coroutine from cancelling the scope and the
     * timers that follow.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private var rootSpan: TracerSpan? = null
    private var apiSpan: TracerSpan? = null
    /**
     * Holds open swim lane spans by caller key; an entry leaves when its lane ends or when the
     * root ends.
     */
    private val swimLaneSpans = mutableMapOf<String, TracerSpan>()
    private var timeoutJob: Job? = null

    // region Root Load Span

    @Synchronized
    override fun startLoadSpan(isRefresh: Boolean) {
        // Ends a previous load as ABANDONED; with no root, it still stops leftover children as
        // USER_ABANDON.
        endActiveSpansIfNeeded()
        val name = if (isRefresh) "explore-feed-refresh" else "explore-feed-load"
        // If the tracer returns no span, no root is set and no timer runs, so later child starts
        // return early.
        val span = tracer.startSpan(
            name = name,
            autoTermination = SpanAutoTermination.NONE,
        ) ?: return
        span.addAttribute("is_refresh", isRefresh.toString())
        rootSpan = span
        scheduleTimeout()
    }

    @Synchronized
    override fun endLoadSpan(outcome: FeedLoadOutcome) {
        val span = rootSpan ?: return
        // Clearing the root first makes later ends, from the timer or lifecycle hooks, find
        // nothing and return.
        rootSpan = null
        cancelTimeout()

        // SUCCESS stops without an error code; EMPTY, API_ERROR and TIMEOUT count as FAILURE;
        // ABANDONED is USER_ABANDON.
        val errorCode = when (outcome) {
            FeedLoadOutcome.SUCCESS -> null
            FeedLoadOutcome.EMPTY,
            FeedLoadOutcome.API_ERROR,
            FeedLoadOutcome.TIMEOUT,
            -> SpanErrorCode.FAILURE
            FeedLoadOutcome.ABANDONED -> SpanErrorCode.USER_ABANDON
        }

        // Children stop with the root's error code before the root itself stops.
        stopChildSpans(errorCode)
        span.addAttribute("outcome", outcome.attributeValue)
        span.stop(errorCode)
    }

    // endregion

    // region API Child Span

    @Synchronized
    override fun startApiSpan() {
        val parent = rootSpan ?: return
        // A root that is no longer recording gets no new children.
        if (!parent.isRecording) return
        apiSpan = tracer.startSpan(
            name = "explore-feed/api",
            parent = parent,
            autoTermination = SpanAutoTermination.NONE,
        ) ?: return
    }

    @Synchronized
    override fun endApiSpan(swimGroupCount: Int, hasPagination: Boolean, error: String?) {
        val span = apiSpan ?: return
        apiSpan = null
        if (error != null) {
            span.addAttribute("error.message", error)
            span.stop(SpanErrorCode.FAILURE)
        } else {
            span.addAttribute("swim_group_count", swimGroupCount.toString())
            span.addAttribute("has_pagination", hasPagination.toString())
            // The group count is copied onto the root so it can be read without opening the child.
            rootSpan?.addAttribute("swim_group_count", swimGroupCount.toString())
            span.stop()
        }
    }

    // endregion

    // region SwimLane Child Spans

    @Synchronized
    override fun startSwimLaneSpan(key: String, id: String?, layoutType: String?, name: String?) {
        val parent = rootSpan ?: return
        if (!parent.isRecording) return
        // Kotlin templates a null layoutType as the text null, while the attribute below uses an
        // empty string.
        val span = tracer.startSpan(
            name = "explore-feed/swimlane/$layoutType",
            parent = parent,
            autoTermination = SpanAutoTermination.NONE,
        ) ?: return
        span.addAttribute("layout_type", layoutType.orEmpty())
        span.addAttribute("swimlane_id", id.orEmpty())
        if (name != null) {
            span.addAttribute("swimlane_name", name)
        }
        swimLaneSpans[key] = span
    }

    @Synchronized
    override fun endSwimLaneSpan(key: String, itemCount: Int, outcome: SwimLaneOutcome) {
        // An unknown or already ended key is ignored.
        val span = swimLaneSpans.remove(key) ?: return
        span.addAttribute("item_count", itemCount.toString())
        span.addAttribute("outcome", outcome.attributeValue)
        when (outcome) {
            SwimLaneOutcome.SUCCESS -> span.stop()
            SwimLaneOutcome.EMPTY,
            SwimLaneOutcome.ERROR,
            -> span.stop(SpanErrorCode.FAILURE)
        }
    }

    // endregion

    // region Lifecycle

    @Synchronized
    override fun onAppBackgrounded() {
        // Backgrounding and cancelIfActive both end an active load the same way, as ABANDONED.
        if (rootSpan != null) {
            endLoadSpan(FeedLoadOutcome.ABANDONED)
        }
    }

    @Synchronized
    override fun cancelIfActive() {
        if (rootSpan != null) {
            endLoadSpan(FeedLoadOutcome.ABANDONED)
        }
    }

    // endregion

    // region Internals

    private fun scheduleTimeout() {
        cancelTimeout()
        // Captures the current root so the timer can later check by identity that this load is
        // still the active one.
        val targetSpan = rootSpan
        timeoutJob = scope.launch {
            delay(TIMEOUT_MS)
            endIfStillActive(targetSpan)
        }
    }

    private fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Runs on the dispatcher thread, so it takes the same lock as the public methods before it
     * reads rootSpan.
     */
    @Synchronized
    private fun endIfStillActive(targetSpan: TracerSpan?) {
        // Guard: only fire if this is still the active span.
        // If a new load started, rootSpan points to a different span — ignore.
        if (rootSpan === targetSpan) {
            endLoadSpan(FeedLoadOutcome.TIMEOUT)
        }
    }

    /**
     * Called only from locked methods; stopping a child leaves it unreferenced by this tracker.
     */
    private fun stopChildSpans(errorCode: SpanErrorCode?) {
        apiSpan?.stop(errorCode)
        apiSpan = null
        for (span in swimLaneSpans.values) {
            span.stop(errorCode)
        }
        swimLaneSpans.clear()
    }

    private fun endActiveSpansIfNeeded() {
        val hasActiveSpans = rootSpan != null
        if (hasActiveSpans) {
            endLoadSpan(FeedLoadOutcome.ABANDONED)
        } else {
            stopChildSpans(SpanErrorCode.USER_ABANDON)
        }
    }

    // endregion

    companion object {
        /** Time after which an unfinished load span is ended as a timeout. */
        private const val TIMEOUT_MS = 30_000L
    }
}
