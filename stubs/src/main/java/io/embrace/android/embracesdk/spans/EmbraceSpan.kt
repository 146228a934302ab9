// Stand-in for the Embrace SDK (not served): a span that is timed from start to stop and carries attributes and events.
package io.embrace.android.embracesdk.spans

interface EmbraceSpan {
    val traceId: String
    val spanId: String
    val parent: EmbraceSpan?

    fun isRecording(): Boolean

    fun stop(errorCode: ErrorCode? = null, endTimeMs: Long? = null): Boolean

    fun addAttribute(key: String, value: String): Boolean

    fun addEvent(name: String, timestampMs: Long? = null, attributes: Map<String, String>? = null): Boolean

    fun recordException(exception: Throwable, attributes: Map<String, String>? = null): Boolean
}
