// Stand-in for opentelemetry-kotlin (not served): read access to the attributes of a telemetry item.
package io.opentelemetry.kotlin.attributes

interface AttributeContainer {
    val attributes: Map<String, Any>
}
