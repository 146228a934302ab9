/*
 * Starts and records tracing spans through a GrafanaTracerDelegate that getDelegate resolves from
 * SDKConfigRepository on each operation. A missing delegate makes the operation a no-op that
 * returns null or false and logs a warning. recordSpan builds on startSpan: it runs the caller's
 * block inside a span and stops the span when the block finishes. If the block throws, it records
 * the exception, stops the span with FAILURE and rethrows.
 */
package com.dravirix.moa.core.domain.observability

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.observability.GrafanaTracer
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.observability.SpanAutoTermination
import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

class GrafanaTracerImpl(
    private val sdkConfigRepository: SDKConfigRepository,
) : GrafanaTracer {
    override fun startSpan(
        name: String,
        parent: TracerSpan?,
        autoTermination: SpanAutoTermination,
    ): TracerSpan? {
        // A null result tells callers that tracing is unavailable.
        val delegate = getDelegate() ?: return null
        return delegate.startSpan(
            name = name,
            parent = parent,
            autoTermination = autoTermination,
        )
    }

    override fun recordCompletedSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        errorCode: SpanErrorCode?,
        parent: TracerSpan?,
        attributes: Map<String, String>,
    ): Boolean {
        // false means no delegate was found; otherwise the delegate's own result is returned.
        val delegate = getDelegate() ?: return false
        return delegate.recordCompletedSpan(
            name = name,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs,
            errorCode = errorCode,
            parent = parent,
            attributes = attributes,
        )
    }

    override fun <T> recordSpan(
        name: String,
        parent: TracerSpan?,
        autoTermination: SpanAutoTermination,
        block: (TracerSpan) -> T?,
    ): T? {
        // If no span can be started, the block is never run and recordSpan returns null.
        val span =
            startSpan(
                name = name,
                parent = parent,
                autoTermination = autoTermination,
            ) ?: return null

        return try {
            // The span is stopped without an error code after the block returns, even when the
            // block returns null.
            block(span).also { span.stop() }
        } catch (
            @Suppress("TooGenericExceptionCaught")
            throwable: Throwable,
        ) {
            // The exception is recorded before the span is stopped, so it is attached to the span.
            // Rethrowing means the caller still gets the original throwable.
            span.recordException(throwable)
            span.stop(SpanErrorCode.FAILURE)
            throw throwable
        }
    }

    /**
     * This logs a warning on every call while the delegate is missing.
     */
    private fun getDelegate(): GrafanaTracerDelegate? {
        val delegate = sdkConfigRepository.getDelegateProvider()?.grafanaTracerDelegate()
        if (delegate == null) {
            logger.w { "GrafanaTracerDelegate is not available. Dropping trace operation." }
        }
        return delegate
    }

    private companion object {
        private val logger = Logger.withTag("GrafanaTracerImpl")
    }
}
