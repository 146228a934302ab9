// Stand-in for opentelemetry-kotlin (not served): typed attribute setters of a telemetry item.
package io.opentelemetry.kotlin.attributes

interface AttributesMutator {
    fun setStringAttribute(key: String, value: String)
    fun setBooleanAttribute(key: String, value: Boolean)
    fun setDoubleAttribute(key: String, value: Double)
    fun setLongAttribute(key: String, value: Long)
    fun setStringListAttribute(key: String, value: List<String>)
    fun setBooleanListAttribute(key: String, value: List<Boolean>)
    fun setDoubleListAttribute(key: String, value: List<Double>)
    fun setLongListAttribute(key: String, value: List<Long>)
}
