// Stand-in for opentelemetry-kotlin (not served): an attribute map that the typed setters write into.
package io.opentelemetry.kotlin.attributes

class MutableAttributes : AttributesMutator, AttributeContainer {
    private val values = LinkedHashMap<String, Any>()

    override val attributes: Map<String, Any>
        get() = synchronized(values) { LinkedHashMap(values) }

    private fun put(key: String, value: Any) {
        synchronized(values) { values[key] = value }
    }

    override fun setStringAttribute(key: String, value: String) = put(key, value)
    override fun setBooleanAttribute(key: String, value: Boolean) = put(key, value)
    override fun setDoubleAttribute(key: String, value: Double) = put(key, value)
    override fun setLongAttribute(key: String, value: Long) = put(key, value)
    override fun setStringListAttribute(key: String, value: List<String>) = put(key, value.toList())
    override fun setBooleanListAttribute(key: String, value: List<Boolean>) = put(key, value.toList())
    override fun setDoubleListAttribute(key: String, value: List<Double>) = put(key, value.toList())
    override fun setLongListAttribute(key: String, value: List<Long>) = put(key, value.toList())
}
