/*
 * Error categories a span can be stopped or recorded with.
 */
package com.dravirix.moa.core.api.observability

public enum class SpanErrorCode {
    FAILURE,
    USER_ABANDON,
    UNKNOWN,
}
