/*
 * Abstracts the Embrace calls for messages, exceptions and breadcrumbs, so AndroidGrafanaLogger
 * can take another implementation through its constructor.
 */
package de.dravirix.app.core.observability

import io.embrace.android.embracesdk.Severity

interface EmbraceMessageLogger {
    fun logMessage(
        message: String,
        severity: Severity,
        properties: Map<String, Any>,
    )

    fun captureException(
        throwable: Throwable,
        severity: Severity,
        properties: Map<String, Any>,
    )

    fun addBreadcrumb(message: String)
}
