/*
 * A lighter logging contract with no type or team arguments.
 */
package com.dravirix.moa.core.api.observability

interface GrafanaLoggerDelegate {
    fun logInfo(message: String, params: Map<String, String>? = null)
    fun logWarning(message: String, params: Map<String, String>? = null)
    fun logError(message: String, params: Map<String, String>? = null)
    fun logException(throwable: Throwable, params: Map<String, String>? = null)
    /**
     * Implementers may leave breadcrumbs out, since the default body does nothing.
     */
    fun addBreadcrumb(message: String) { /* no-op by default */ }
}
