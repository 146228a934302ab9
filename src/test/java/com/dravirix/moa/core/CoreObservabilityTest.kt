/*
 * Checks that the core SDK's observability calls reach the host app's delegates. Log calls land as
 * text in TestDelegateProvider.logLines, and span calls go to the local tracer, which writes each
 * attribute and each stop as a line into spans. setUp puts the Robolectric application in as app
 * context and hands in the delegates before every test, so each CoreSDK call sees them. The tests
 * then compare the recorded lines with the exact text they expect.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.observability.AkamaiWebViewBlockMonitor
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.observability.SpanAutoTermination
import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CoreObservabilityTest {
    /**
     * Holds one line per span attribute ("<span> key=value") and one per stop ("<span> stop
     * <code>"), in call order. Events, exceptions and completed spans are not written here.
     */
    private val spans = mutableListOf<String>()
    private val tracer = object : GrafanaTracerDelegate {
        override fun startSpan(name: String, parent: TracerSpan?, autoTermination: SpanAutoTermination): TracerSpan =
            object : TracerSpan {
                // The span id is simply the span name passed to startSpan.
                override val spanId = name
                override val traceId: String? = null
                override val isRecording = true
                override fun addEvent(name: String, timestampMs: Long?, attributes: Map<String, String>) = true
                override fun addAttribute(key: String, value: String): Boolean { spans += "$name $key=$value"; return true }
                override fun recordException(throwable: Throwable, attributes: Map<String, String>) = true
                override fun stop(errorCode: SpanErrorCode?): Boolean { spans += "$name stop $errorCode"; return true }
            }

        override fun recordCompletedSpan(
            name: String, startTimeMs: Long, endTimeMs: Long, errorCode: SpanErrorCode?,
            parent: TracerSpan?, attributes: Map<String, String>,
        ) = true
    }
    /**
     * Declared after tracer because property initializers run top to bottom. If it were placed
     * above, tracer would still be null here, and since the parameter is nullable the provider
     * would quietly get no tracer.
     */
    private val delegates = TestDelegateProvider(tracer = tracer)

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        CoreSDK.sdkLifecycleService().setDelegateService(delegates)
    }

    @Test
    fun `grafana logs go to the host app's delegate with their team`() {
        CoreSDK.grafanaLogger().logError("sync failed", mapOf("step" to "orders"), team = GrafanaLoggerTeam.MOA_CORE)

        // The team comes out as an extra "team" entry after the caller's params, in the delegate's
        // "level message params" format.
        assertEquals("error sync failed {step=orders, team=MOA_CORE}", delegates.logLines.last())
    }

    @Test
    fun `webview load span records the first outcome only`() {
        val tracker = CoreSDK.webViewLoadSpanTracker()

        tracker.startLoadSpan(subtype = "basket", urlDomain = "shop.example")
        // Only this first end is recorded. Outcome and status become attributes, the null error
        // code adds no attribute, and the "error" outcome stops the span with FAILURE; the later
        // success end adds nothing.
        tracker.endLoadSpan(outcome = "error", httpStatusCode = "500", errorCode = null)
        tracker.endLoadSpan(outcome = "success", httpStatusCode = null, errorCode = null)

        assertEquals(
            listOf(
                "webview-load webview.subtype=basket",
                "webview-load webview.url_domain=shop.example",
                "webview-load webview.outcome=error",
                "webview-load webview.http_status=500",
                "webview-load stop FAILURE",
            ),
            spans,
        )
    }

    @Test
    fun `akamai block page is reported once per url`() {
        // Dispatchers.Unconfined runs the monitor's work in the calling thread until its first
        // suspension, so the report is already logged when the assertions run.
        val monitor = AkamaiWebViewBlockMonitor(CoreSDK.grafanaLogger(), Dispatchers.Unconfined)

        monitor.checkPage("https://shop.example/a", "Access Denied", "Reference #18.abc 1")
        monitor.checkPage("https://shop.example/a", "Access Denied", "Reference #18.abc 1")

        // Two identical checks of the same URL must give a single error line, and that line
        // carries the reference from the page text.
        val reports = delegates.logLines.filter { it.startsWith("error") }
        assertEquals(1, reports.size)
        assertTrue(reports.single().contains("18.abc"))
    }
}
