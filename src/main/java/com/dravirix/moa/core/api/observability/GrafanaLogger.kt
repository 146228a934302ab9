/*
 * Defines the main logging contract: every level takes a message plus optional string params, a
 * type and an owning team, all defaulting to null, while breadcrumbs take only a message.
 */
package com.dravirix.moa.core.api.observability

const val GRAFANA_LOGGER_TEAM_PARAM = "team"
const val GRAFANA_LOGGER_TYPE_PARAM = "type"

interface GrafanaLogger {
    fun addBreadcrumb(message: String)
    fun logInfo(message: String, params: Map<String, String>? = null, type: GrafanaLoggerType? = null, team: GrafanaLoggerTeam? = null)
    fun logWarning(message: String, params: Map<String, String>? = null, type: GrafanaLoggerType? = null, team: GrafanaLoggerTeam? = null)
    /**
     * AkamaiWebViewBlockMonitor reports each block here with HTTP_ERROR and MOA_CORE.
     */
    fun logError(message: String, params: Map<String, String>? = null, type: GrafanaLoggerType? = null, team: GrafanaLoggerTeam? = null)
    fun logException(throwable: Throwable, params: Map<String, String>? = null, type: GrafanaLoggerType? = null, team: GrafanaLoggerTeam? = null)
}
