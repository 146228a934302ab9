/*
 * Teams a log entry can name as its owner.
 */
package com.dravirix.moa.core.api.observability

enum class GrafanaLoggerTeam {
    DIGITAL_TICKET,
    MOA_CORE,
    HORIZON
}
