// Stand-in for the PelriVan feature-flag SDK (com.pelrivan): loads the flag set of an SDK key from the flag service and polls it.
package com.pelrivan

import com.pelrivan.model.Setting
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PelriVanOptions {
    var pollingMode: PollingMode = autoPoll()

    /**
     * Address of the flag service. Null reads the system property "pelrivan.baseUrl"; without
     * either no flags are loaded and every read gives its default.
     */
    var baseUrl: String? = null
}

/**
 * Flags are fetched from `<baseUrl>/configuration-files/<sdkKey>/config.json`, a JSON object
 * `{"f": {"<key>": {"t": <type>, "v": {"b"|"s"|"i"|"d": <value>}}}}` (type as in [Setting]).
 * With auto polling the flags are reloaded every polling interval until [close].
 */
class PelriVanClient(
    private val sdkKey: String,
    block: PelriVanOptions.() -> Unit = {},
) {
    private val options = PelriVanOptions().apply(block)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private var settings: Map<String, Setting>? = null

    init {
        val mode = options.pollingMode
        if (mode is AutoPoll) {
            scope.launch {
                while (isActive) {
                    refresh()
                    delay(mode.pollingInterval)
                }
            }
        }
    }

    internal suspend fun settings(): Map<String, Setting> = mutex.withLock {
        settings ?: load().also { settings = it }
    }

    suspend fun getAllValues(user: PelriVanUser? = null): Map<String, Any?> =
        settings().mapValues { (_, setting) -> setting.value() }

    fun close() {
        scope.cancel()
    }

    private suspend fun refresh() {
        val loaded = load()
        mutex.withLock { settings = loaded }
    }

    private suspend fun load(): Map<String, Setting> = withContext(Dispatchers.IO) {
        val base = options.baseUrl ?: System.getProperty(BASE_URL_PROPERTY) ?: return@withContext emptyMap()
        runCatching {
            val connection = URL("${base.trimEnd('/')}/configuration-files/$sdkKey/config.json").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return@runCatching emptyMap()
                parse(connection.inputStream.bufferedReader().readText())
            } finally {
                connection.disconnect()
            }
        }.getOrDefault(settings ?: emptyMap())
    }

    private fun parse(text: String): Map<String, Setting> {
        val flags = Json.parseToJsonElement(text).jsonObject["f"]?.jsonObject ?: return emptyMap()
        return flags.mapValues { (_, element) ->
            val flag = element.jsonObject
            val value = flag["v"]?.jsonObject ?: JsonObject(emptyMap())
            Setting().apply {
                type = flag["t"]?.jsonPrimitive?.intOrNull ?: 1
                settingValue.booleanValue = (value["b"] as? JsonPrimitive)?.booleanOrNull
                settingValue.stringValue = (value["s"] as? JsonPrimitive)?.content
                settingValue.integerValue = (value["i"] as? JsonPrimitive)?.intOrNull
                settingValue.doubleValue = (value["d"] as? JsonPrimitive)?.doubleOrNull
            }
        }
    }

    private companion object {
        const val BASE_URL_PROPERTY = "pelrivan.baseUrl"
    }
}

internal fun Setting.value(): Any? = when (type) {
    0 -> settingValue.booleanValue
    2 -> settingValue.integerValue
    3 -> settingValue.doubleValue
    else -> settingValue.stringValue
}

/** The flag's value when it exists and has the type of [defaultValue], else [defaultValue]. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> PelriVanClient.getValue(key: String, defaultValue: T, user: PelriVanUser? = null): T {
    val value = settings()[key]?.value() ?: return defaultValue
    return if (defaultValue != null && defaultValue!!::class.isInstance(value)) value as T else defaultValue
}
