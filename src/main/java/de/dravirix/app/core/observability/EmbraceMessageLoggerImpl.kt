/*
 * Forwards messages, exceptions and breadcrumbs to the Embrace SDK's static API, keeping the
 * severity and properties as passed.
 */
package de.dravirix.app.core.observability

import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity

/** Logs to Embrace. */
class EmbraceMessageLoggerImpl : EmbraceMessageLogger {
    override fun logMessage(message: String, severity: Severity, properties: Map<String, Any>) {
        Embrace.logMessage(message, severity, properties)
    }

    override fun captureException(throwable: Throwable, severity: Severity, properties: Map<String, Any>) {
        // Exceptions go through logException rather than logMessage, so Embrace receives the
        // throwable itself.
        Embrace.logException(throwable, severity, properties)
    }

    override fun addBreadcrumb(message: String) {
        Embrace.addBreadcrumb(message)
    }
}
