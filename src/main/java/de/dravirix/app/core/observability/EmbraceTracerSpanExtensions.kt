/*
 * Maps SpanErrorCode one to one onto Embrace's ErrorCode, for stopping spans and for recording
 * completed spans.
 */
@file:JvmName("EmbraceTracerSpanKt")

package de.dravirix.app.core.observability

import com.dravirix.moa.core.api.observability.SpanErrorCode
import io.embrace.android.embracesdk.spans.ErrorCode

fun SpanErrorCode.toEmbrace(): ErrorCode = when (this) {
    SpanErrorCode.FAILURE -> ErrorCode.FAILURE
    SpanErrorCode.USER_ABANDON -> ErrorCode.USER_ABANDON
    SpanErrorCode.UNKNOWN -> ErrorCode.UNKNOWN
}
