/*
 * Maps SDK initialization parameter names to their snake_case string keys.
 */
package com.dravirix.moa.core.api.observability

enum class GrafanaLoggerParam(val value: String) {
    SDK_INIT_STATUS("sdk_init_status"),
    SDK_INIT_FAILURE_REASON("sdk_init_failure_reason")
}
