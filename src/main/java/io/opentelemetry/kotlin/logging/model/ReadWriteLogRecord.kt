package io.opentelemetry.kotlin.logging.model

import io.opentelemetry.kotlin.attributes.AttributeContainer
import io.opentelemetry.kotlin.attributes.AttributesMutator
import io.opentelemetry.kotlin.logging.SeverityNumber

/**
 * A read/write log record
 */
interface ReadWriteLogRecord : ReadableLogRecord, AttributesMutator, AttributeContainer {

    /**
     * Allows the SDK caller to specify the time the log record was observed by the OpenTelemetry
     * SDK in Unix epoch time in nanoseconds.
     *
     * Note: The timestamp should be captured as close to the occurrence of the event as possible.
     */
    override var observedTimestamp: Long?

    /**
     * Allows the SDK caller to specify the time the event occurred, in Unix epoch time
     * in nanoseconds.
     *
     * Note: The timestamp should be captured as close to the occurrence of the event as possible.
     */
    override var timestamp: Long?

    /**
     * The severity number as reported by the SDK caller.
     */
    override var severityNumber: SeverityNumber?

    /**
     * The severity text (also known as log level) as reported by the SDK caller.
     */
    override var severityText: String?

    /**
     * The payload of the log record, as reported by SDK caller
     */
    override var body: Any?

    /**
     * Allows the SDK caller to attach a event name for the LogRecord
     */
    override var eventName: String?
}
