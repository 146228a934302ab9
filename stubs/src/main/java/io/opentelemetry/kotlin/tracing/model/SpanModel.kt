// Stand-in for opentelemetry-kotlin (not served): the state of one span, shared by its read and write views.
package io.opentelemetry.kotlin.tracing.model

import io.opentelemetry.kotlin.attributes.AttributesMutator
import io.opentelemetry.kotlin.attributes.MutableAttributes
import io.opentelemetry.kotlin.tracing.SpanContext
import io.opentelemetry.kotlin.tracing.StatusData
import io.opentelemetry.kotlin.tracing.data.SpanData

/**
 * Attribute setters go straight to the store, so they still write after end(), while OpenTelemetry
 * ignores changes to a span once it has ended.
 */
class SpanModel(
    name: String,
    override val spanContext: SpanContext,
    override val parent: SpanContext = SpanContext.INVALID,
    override val startTimestamp: Long = System.currentTimeMillis() * 1_000_000L,
    private val attributeStore: MutableAttributes = MutableAttributes(),
) : ReadWriteSpan, AttributesMutator by attributeStore {

    @Volatile
    override var name: String = name
        set(value) {
            if (isRecording()) field = value
        }

    @Volatile
    override var status: StatusData = StatusData.Unset
        set(value) {
            if (isRecording()) field = value
        }

    @Volatile
    override var endTimestamp: Long? = null
        private set

    override val attributes: Map<String, Any>
        get() = attributeStore.attributes

    override fun isRecording(): Boolean = endTimestamp == null

    override fun end(timestamp: Long?) {
        if (isRecording()) endTimestamp = timestamp ?: (System.currentTimeMillis() * 1_000_000L)
    }

    override fun toSpanData(): SpanData = Snapshot(
        name, status, spanContext, parent, startTimestamp, endTimestamp, attributes
    )

    private data class Snapshot(
        override val name: String,
        override val status: StatusData,
        override val spanContext: SpanContext,
        override val parent: SpanContext,
        override val startTimestamp: Long,
        override val endTimestamp: Long?,
        override val attributes: Map<String, Any>,
    ) : SpanData
}
