// Stand-in for the Embrace SDK (not served): the in-memory span behind EmbraceSpan.
package io.embrace.android.embracesdk.spans

import java.util.UUID

internal class RecordedSpan(
    val name: String,
    override val parent: EmbraceSpan?,
    val startTimeMs: Long,
    val autoTerminationMode: AutoTerminationMode,
    recording: Boolean,
) : EmbraceSpan {
    class Event(val name: String, val timestampMs: Long, val attributes: Map<String, String>)

    override val traceId: String = parent?.traceId ?: randomHex(32)
    override val spanId: String = randomHex(16)

    private val attributes = LinkedHashMap<String, String>()
    private val events = ArrayList<Event>()

    @Volatile
    var endTimeMs: Long? = if (recording) null else startTimeMs
        private set

    @Volatile
    var errorCode: ErrorCode? = null
        private set

    override fun isRecording(): Boolean = endTimeMs == null

    @Synchronized
    override fun stop(errorCode: ErrorCode?, endTimeMs: Long?): Boolean {
        if (!isRecording()) return false
        this.errorCode = errorCode
        this.endTimeMs = endTimeMs ?: System.currentTimeMillis()
        return true
    }

    @Synchronized
    override fun addAttribute(key: String, value: String): Boolean {
        if (!isRecording()) return false
        attributes[key] = value
        return true
    }

    @Synchronized
    override fun addEvent(name: String, timestampMs: Long?, attributes: Map<String, String>?): Boolean {
        if (!isRecording()) return false
        events += Event(name, timestampMs ?: System.currentTimeMillis(), attributes.orEmpty())
        return true
    }

    override fun recordException(exception: Throwable, attributes: Map<String, String>?): Boolean =
        addEvent(
            "exception",
            null,
            attributes.orEmpty() + mapOf(
                "exception.type" to exception.javaClass.name,
                "exception.message" to (exception.message ?: ""),
            )
        )

    @Synchronized
    fun attributes(): Map<String, String> = LinkedHashMap(attributes)

    @Synchronized
    fun events(): List<Event> = ArrayList(events)

    private companion object {
        // Ids are cut from version-4 UUID text, so the 13th hex digit of every id is always 4;
        // real Embrace spans carry fully random OpenTelemetry ids.
        fun randomHex(length: Int): String =
            (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").take(length)
    }
}
