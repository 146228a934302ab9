package com.dravirix.moa.core.api.experiment.config

/** One remote config value with typed readers; a reader gives null when the value does not convert. */
interface ExperimentConfigEntry {
    fun asString(): String
    fun asBoolean(): Boolean?
    fun asLong(): Long?
    fun asDouble(): Double?
    fun asJson(): HashMap<String, Any>?
}
