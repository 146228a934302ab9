// Stand-in for opentelemetry-kotlin (not served): the entity (app, device) that produces telemetry.
package io.opentelemetry.kotlin.resource

data class Resource(
    val attributes: Map<String, Any> = emptyMap(),
    val schemaUrl: String? = null,
)
