package com.dravirix.moa.core.api.observability

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Detects Akamai WAF blocks in WebView content and reports them to Grafana.
 *
 * Block detection happens via:
 *
 * 1. HTTP status codes — [checkHttpError] (403 + Akamai header).
 * 2. Body-text heuristics — [checkPage] with data from [JS_DETECTION_SCRIPT], catches
 *    blocks rendered by the WAF in-page.
 */
class AkamaiWebViewBlockMonitor(
    private val grafanaLogger: GrafanaLogger,
    dispatcher: CoroutineDispatcher,
) {

    /**
     * Uses Dispatchers.Default; the primary constructor lets callers pass another dispatcher.
     */
    constructor(grafanaLogger: GrafanaLogger) : this(grafanaLogger, Dispatchers.Default)

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later checks still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Shared by both checks and holds one URL, so alternating A, B, A reports A twice.
     */
    internal var lastReportedUrl: String? = null

    /**
     * Check page title and body text for Akamai block indicators.
     */
    fun checkPage(url: String, title: String, body: String) {
        scope.launch {
            // Both parts are required. The body comes from JS_DETECTION_SCRIPT, which keeps only
            // its first 500 characters, so the marker must fall within them.
            val isAkamaiBlock = title.contains(ACCESS_DENIED) && body.contains(REFERENCE_MARKER)
            if (!isAkamaiBlock) return@launch
            // Deduplicate: skip if we already reported this exact URL
            synchronized(this@AkamaiWebViewBlockMonitor) {
                if (url == lastReportedUrl) return@launch
                lastReportedUrl = url
            }
            // Takes text up to the first whitespace, e.g. "Reference #18.ab 99" gives "18.ab".
            // Gives "unknown" when no non-space text follows the marker.
            val reference = REFERENCE_REGEX.find(body)?.groupValues?.getOrNull(1) ?: "unknown"
            // -1 marks that no HTTP status was available.
            report(url = url, httpStatus = -1, reference = reference, source = "body_check")
        }
    }

    /**
     * Check HTTP response status and headers for Akamai blocks.
     * Only HTTP 403 with an Akamai reference header is reported.
     */
    fun checkHttpError(url: String, statusCode: Int, headers: Map<String, String>) {
        scope.launch {
            if (statusCode != HttpURLConnection.HTTP_FORBIDDEN) return@launch
            // Header names match case-insensitively and the first match wins. A 403 without either
            // header is not reported.
            val referenceValue = headers.entries
                .firstOrNull { (key, _) ->
                    key.equals(AKAMAI_BLOCK_HEADER, ignoreCase = true) ||
                    key.equals(AKAMAI_BLOCK_HEADER_ALT, ignoreCase = true)
                }
                ?.value ?: return@launch
            // Deduplicate: skip if we already reported this exact URL
            synchronized(this@AkamaiWebViewBlockMonitor) {
                if (url == lastReportedUrl) return@launch
                lastReportedUrl = url
            }
            report(url = url, httpStatus = statusCode, reference = referenceValue, source = "http_error")
        }
    }

    fun destroy() {
        // After cancel, later checkPage and checkHttpError calls launch nothing.
        scope.cancel()
    }

    private fun report(url: String, httpStatus: Int, reference: String, source: String) {
        grafanaLogger.logError(
            "akamai-block-webview: $url",
            mapOf(
                "event" to "akamai-block-webview",
                "url" to url,
                "http_status" to httpStatus.toString(),
                "reference" to reference,
                "source" to source,
            ),
            type = GrafanaLoggerType.HTTP_ERROR,
            team = GrafanaLoggerTeam.MOA_CORE
        )
    }

    companion object {
        private const val ACCESS_DENIED = "Access Denied"
        private const val REFERENCE_MARKER = "Reference #"
        private val REFERENCE_REGEX = Regex("""Reference #(\S+)""")

        /** JavaScript snippet to extract page title and body text for WAF block detection. */
        const val JS_DETECTION_SCRIPT =
            "(function(){var t=document.title||'';var b=document.body?document.body.innerText:'';return JSON.stringify({title:t,body:b.substring(0,500)});})()"

        /** Akamai response header carrying the block reference. */
        const val AKAMAI_BLOCK_HEADER = "X-Reference-Error"
        private const val AKAMAI_BLOCK_HEADER_ALT = "x-ak-ref"
    }
}
