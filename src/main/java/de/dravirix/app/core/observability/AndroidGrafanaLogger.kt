/*
 * Forwards GrafanaLoggerDelegate calls to an EmbraceMessageLogger, mapping info, warning and error
 * onto the matching Embrace Severity. All three message levels go through the private log helper,
 * while exceptions and breadcrumbs call the Embrace logger directly. Every call is wrapped in
 * runCatching, so a failure inside Embrace is written to the local Log under TAG and never reaches
 * the caller. A null params map is sent as an empty map.
 */
package de.dravirix.app.core.observability

import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import de.dravirix.app.utils.Log
import io.embrace.android.embracesdk.Severity

/**
 * The constructor parameter lets another EmbraceMessageLogger be passed in instead of the default.
 */
class AndroidGrafanaLogger(
    private val embraceLogger: EmbraceMessageLogger = EmbraceMessageLoggerImpl(),
) : GrafanaLoggerDelegate {
    override fun logInfo(message: String, params: Map<String, String>?) {
        log(message = message, severity = Severity.INFO, params = params)
    }

    override fun logWarning(message: String, params: Map<String, String>?) {
        log(message = message, severity = Severity.WARNING, params = params)
    }

    override fun logError(message: String, params: Map<String, String>?) {
        log(message = message, severity = Severity.ERROR, params = params)
    }

    /**
     * Exceptions are always reported with Severity.ERROR, whatever the caller's context.
     */
    override fun logException(throwable: Throwable, params: Map<String, String>?) {
        runCatching {
            embraceLogger.captureException(
                throwable = throwable,
                severity = Severity.ERROR,
                properties = params.orEmpty(),
            )
        }.onFailure { Log.e(TAG, "Failed to capture Grafana exception in Embrace", it) }
    }

    override fun addBreadcrumb(message: String) {
        runCatching {
            embraceLogger.addBreadcrumb(message)
        }.onFailure { Log.e(TAG, "Failed to add breadcrumb to Embrace", it) }
    }

    private fun log(
        message: String,
        severity: Severity,
        params: Map<String, String>?,
    ) {
        runCatching {
            embraceLogger.logMessage(
                message = message,
                severity = severity,
                properties = params.orEmpty(),
            )
        }.onFailure { Log.e(TAG, "Failed to log Grafana message to Embrace", it) }
    }

    private companion object {
        const val TAG = "AndroidGrafanaLogger"
    }
}
