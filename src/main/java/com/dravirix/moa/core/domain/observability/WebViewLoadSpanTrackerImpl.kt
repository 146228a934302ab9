package com.dravirix.moa.core.domain.observability

import com.dravirix.moa.core.api.observability.GrafanaTracer
import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker

/**
 * Owns the lifecycle of the `webview-load` span — start it once, end it on the first outcome
 * reported. See [WebViewLoadSpanTracker] for the public contract.
 */
class WebViewLoadSpanTrackerImpl(
    private val tracer: GrafanaTracer,
) : WebViewLoadSpanTracker {
    private var span: TracerSpan? = null
    private var spanStarted = false

    override fun startLoadSpan(
        subtype: String?,
        urlDomain: String,
    ) {
        // Single-shot per tracker instance: later calls are ignored.
        if (spanStarted) return
        // The flag is set before startSpan, so a null span caused by a missing delegate still
        // blocks any retry.
        spanStarted = true

        // startSpan returns null when the tracer delegate is unavailable; load tracking is then a no-op.
        val newSpan = tracer.startSpan("webview-load")
        if (newSpan != null) {
            if (subtype != null) {
                newSpan.addAttribute("webview.subtype", subtype)
            }
            newSpan.addAttribute("webview.url_domain", urlDomain)
        }
        span = newSpan
    }

    override fun endLoadSpan(
        outcome: String,
        httpStatus: String?,
        errorCode: String?,
    ) {
        // This is a no-op when the span was never started, its delegate was missing, or it has
        // already ended. Only the first outcome counts.
        val activeSpan = span ?: return

        activeSpan.addAttribute("webview.outcome", outcome)
        if (httpStatus != null) {
            activeSpan.addAttribute("webview.http_status", httpStatus)
        }
        if (errorCode != null) {
            activeSpan.addAttribute("webview.error_code", errorCode)
        }

        // Only the exact outcome "error" marks the span as FAILURE. Any other outcome stops it
        // with no error code.
        val loadFailed = outcome == "error"
        activeSpan.stop(if (loadFailed) SpanErrorCode.FAILURE else null)
        // Clearing the span makes later endLoadSpan calls no-ops.
        span = null
    }
}
