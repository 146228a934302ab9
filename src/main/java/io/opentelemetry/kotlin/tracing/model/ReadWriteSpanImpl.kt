/*
 * Wraps a SpanModel as a ReadWriteSpan. Kotlin class delegation passes the ReadableSpan and Span
 * members to the same model, and the name, status, span-data conversion and typed attribute
 * setters are overridden by hand to call that model too. The wrapper keeps no state of its own, so
 * every read sees the model's current value and every write lands on it. Other holders of the same
 * model see the change at once.
 */
package io.opentelemetry.kotlin.tracing.model

import io.opentelemetry.kotlin.tracing.StatusData
import io.opentelemetry.kotlin.tracing.data.SpanData

/**
 * Span implementation that forwards all reads and writes to the underlying [SpanModel].
 */
internal class ReadWriteSpanImpl(private val model: SpanModel) : ReadWriteSpan,
    ReadableSpan by model,
    Span by model {

    /**
     * The getter reads the model on each access, so a rename made directly on the model shows here
     * too.
     */
    override var name: String
        get() = model.name
        set(name) {
            model.name = name
        }

    override var status: StatusData
        get() = model.status
        set(status) {
            model.status = status
        }

    /**
     * Returns whatever SpanData the model builds, unchanged.
     */
    override fun toSpanData(): SpanData {
        return model.toSpanData()
    }

    override fun setStringAttribute(key: String, value: String) {
        model.setStringAttribute(key, value)
    }

    override fun setBooleanAttribute(key: String, value: Boolean) {
        model.setBooleanAttribute(key, value)
    }

    override fun setDoubleAttribute(key: String, value: Double) {
        model.setDoubleAttribute(key, value)
    }

    override fun setLongAttribute(key: String, value: Long) {
        model.setLongAttribute(key, value)
    }

    override fun setStringListAttribute(key: String, value: List<String>) {
        model.setStringListAttribute(key, value)
    }

    override fun setBooleanListAttribute(key: String, value: List<Boolean>) {
        model.setBooleanListAttribute(key, value)
    }

    override fun setDoubleListAttribute(key: String, value: List<Double>) {
        model.setDoubleListAttribute(key, value)
    }

    override fun setLongListAttribute(key: String, value: List<Long>) {
        model.setLongListAttribute(key, value)
    }
}
