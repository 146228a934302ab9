/*
 * Turns the active Firebase Remote Config values into one immutable snapshot of A/B experiment
 * data and serves reads from it. The suspend loadRemoteConfig fetches and activates config,
 * falling back to cached values when the fetch fails, and then rebuilds the snapshot from
 * remoteConfig.all under a mutex. The rebuild derives three things: experiment lists, tracking
 * slots keyed by position, and a Base64 JSON header map that the feature toggle enricher extends.
 * The getters only read the volatile snapshot, so they return empty defaults until the first
 * rebuild finishes. ExperimentConfigEntryImpl wraps raw config values for the experiment module
 * and converts them to typed values.
 */
package de.dravirix.app.services.abtest

import android.util.Base64
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import de.dravirix.app.utils.Log
import de.dravirix.app.wallet.injection.DravirixKoinComponent
import java.util.Collections
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

@Singleton
class ABTestingService(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExperimentConfigDelegate {
    companion object {
        private const val TAG = "ABTestingService"
        const val TRACKING_KEY_PREFIX = "splittest_name_"
        private const val MAX_TRACKING_SLOTS = 4
        private const val SANDBOX_EXPLORE_FEED_RC_KEY = "explore_feed_1"
        private const val SANDBOX_EXPLORE_FEED_EXP = "explore_feed"
        private const val SANDBOX_EXPLORE_FEED_VARIANT = "variant_a"

        /**
         * Encodes the single sandbox pair as a JSON object, then as Base64 without line breaks,
         * which is the same encoding doRebuildState uses for headerJson.
         */
        private fun buildSandboxHeaderJson(): String {
            val json = linkedMapOf(SANDBOX_EXPLORE_FEED_EXP to SANDBOX_EXPLORE_FEED_VARIANT)
            val text = Json.encodeToString(json)
            return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }
    }

    /**
     * Every rebuild replaces the whole snapshot at once, so a reader never sees lists and maps
     * taken from different rebuilds.
     */
    private data class ExperimentSnapshot(
        val abExperiments: List<ABExperiment> = emptyList(),
        val rawABExperiments: Set<ABExperiment> = emptySet(),
        val tCMap: Map<String, String?> = emptyMap(),
        val headerJson: String = "",
    )

    /**
     * SupervisorJob keeps the scope alive when one child coroutine fails, and the injected
     * dispatcher decides which threads the loading runs on.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private val rebuildMutex = Mutex()

    /**
     * Volatile makes a snapshot assigned inside the mutex visible to getters on other threads
     * without those getters taking the lock.
     */
    @Volatile
    private var state: ExperimentSnapshot = ExperimentSnapshot()

    /**
     * Looks up the Firebase singleton on each access instead of holding a reference in a field.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() {
            return FirebaseRemoteConfig.getInstance()
        }

    private val installations: FirebaseInstallations
        get() {
            return FirebaseInstallations.getInstance()
        }

    //========================================
    // Methods
    //========================================

    @Deprecated(
        message = "Use KMP implementation instead",
        replaceWith = ReplaceWith(
            "Replace with KMP ExperimentService",
            "com.dravirix.moa.core.api.experiment.ExperimentService"
        )
    )
    /**
     * Checks only the parsed experiments, so keys whose variant is "default" and keys without a
     * numeric position are never found here.
     */
    fun containsExperiment(abExperiment: ABExperiment): Boolean {
        return state.abExperiments.contains(abExperiment)
    }

    @Deprecated(
        message = "Use KMP implementation instead",
        replaceWith = ReplaceWith(
            "Replace with KMP ExperimentService",
            "com.dravirix.moa.core.api.experiment.ExperimentService"
        )
    )
    /**
     * Raw experiments keep the full config key as the name, so the lookup must use e.g.
     * "explore_feed_1" rather than "explore_feed".
     */
    fun containsRawExperiment(abExperiment: ABExperiment): Boolean {
        return state.rawABExperiments.contains(abExperiment)
    }

    /**
     * The wrapper guards the map of the current snapshot only; a later rebuild swaps in a new map
     * and does not change a view already returned.
     */
    fun getTCMap(): Map<String, String?> = Collections.unmodifiableMap(state.tCMap)

    /**
     * Holds an empty string until a rebuild produces at least one header entry.
     */
    fun getHeaderJson(): String {
        return state.headerJson
    }

    suspend fun loadRemoteConfig(): Boolean {
        return withContext(scope.coroutineContext) {
            applyRemoteConfigSettings()
            try {
                // A failed fetch is not fatal: activation is skipped, and the rebuild below reads
                // whatever values are already active or cached.
                remoteConfig.fetchAndActivate().await()
                // Will load the values, available at remoteConfig.all
            } catch (throwable: Throwable) {
                Log.d(TAG, "Remote Config fetch failed, will try to use cached values", throwable)
            }
            rebuildState(remoteConfig.all)
            // Fetch failures are logged and swallowed, so this returns true whenever the rebuild
            // completes; an exception thrown by the rebuild propagates instead.
            true
        }
    }

    @Deprecated("Replace with call to suspend version of loadRemoteConfig")
    fun loadRemoteConfig(callerCoroutineScope: CoroutineScope, callback: (Boolean) -> Unit) {
        // Runs loadRemoteConfig in the caller's scope and turns any exception into a false
        // callback.
        callerCoroutineScope.launch(callerCoroutineScope.coroutineContext) {
            val success = try {
                loadRemoteConfig()
            } catch (throwable: Throwable) {
                Log.e(TAG, "loadRemoteConfig failed", throwable)
                false
            }

            callback(success)
        }
    }

    private fun applyRemoteConfigSettings() {
        // Builds the settings with builder defaults only, and the returned task is not awaited
        // before the fetch starts.
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
    }

    private suspend fun rebuildState(allTests: Map<String, FirebaseRemoteConfigValue>) {
        doRebuildState(allTests)
    }

    private suspend fun doRebuildState(allTests: Map<String, FirebaseRemoteConfigValue>) {
        // The mutex serialises rebuilds from concurrent loads, so snapshots are built and assigned
        // one at a time.
        rebuildMutex.withLock {
            val rawABExperiments = mutableSetOf<ABExperiment>()
            val abExperiments = mutableListOf<ABExperiment>()
            val tCMap = mutableMapOf<String, String?>()
            val abTestResolvedTUsUnchecked = mutableMapOf<String, String>()

            allTests.forEach { (key: String, rcValue: FirebaseRemoteConfigValue) ->
// Every readable entry is kept as a raw experiment
                runCatching { rcValue.asString() }
                    .onSuccess { rawABExperiments.add(ABExperiment(key, it)) }
                    .onFailure {
                        Log.e(
                            TAG,
                            "Raw Experiment could not be added. key=$key, value=$rcValue",
                            it
                        )
                    }
            }

// Keys have the form <name>_<position>; the name itself may contain '_',
// so the position is taken after the last underscore
            val trackingPositionsUsed = mutableSetOf<Int>()

            allTests.forEach { (key: String, rcValue: FirebaseRemoteConfigValue) ->
                val lastUnderscove = key.lastIndexOf('_')
                // An index below 1 means the key has no underscore or has one only at the start,
                // which leaves an empty name.
                if (lastUnderscove < 1) {
                    Log.e(TAG, "REMOTE CONFIG: No valid test name: $key. Please check Firebase. rcValue=$rcValue")
                } else {
                    // tracking_1 => name=tracking, position=1
                    val name = key.substring(0, lastUnderscove)
                    val position = key.substring(lastUnderscove + 1)

                    // Any integer passes this check, including ones outside 1..MAX_TRACKING_SLOTS,
                    // and such values still get a tCMap entry.
                    val positionIndex = position.toIntOrNull()
                    if (positionIndex == null) {
                        Log.w(TAG, "REMOTE CONFIG: Invalid tracking position in $key, rcValu=${rcValue.asString()}")
                    } else {
                        val value: String = runCatching { rcValue.asString() }
                            .onFailure { Log.e(TAG, "REMOTE CONFIG: Value read failed for $key", it) }
                            .getOrNull() ?: return@forEach

                        // "default" variants are not tracked
                        if (value == "default") return@forEach

                        // Example: key "explore_feed_1" with value "A" gives name "explore_feed"
                        // and position "1", adds ABExperiment("explore_feed", "A"), and sets
                        // tCMap["splittest_name_1"] = "explore_feed_a".
                        abExperiments.add(ABExperiment(name, value))

                        // The tCMap key below uses the position text as written, while the
                        // used-slot set records the parsed integer.
                        trackingPositionsUsed.add(positionIndex)
                        val trackingName = "${name.lowercase(Locale.US)}_${value.lowercase(Locale.US)}"
                        tCMap["$TRACKING_KEY_PREFIX$position"] = trackingName // "splittest_name_1" => "explore_feed_a"

                        // Values that look like JSON are kept out of the header map. When two keys
                        // share a name, the one iterated later overwrites the earlier.
                        if (!isRemoteConfigValueFromFeatureToggleService(value)) {
                            abTestResolvedTUsUnchecked.put(name, value)
                        }
                    }
                }
            }

            // Unused tracking slots are cleared
            for (position in 1..MAX_TRACKING_SLOTS) {
                // Slots left empty are set explicitly to null, so the map always has keys for
                // positions 1 to 4, even after a variant disappears.
                if (!trackingPositionsUsed.contains(position)) {
                    tCMap["$TRACKING_KEY_PREFIX$position"] = null
                }
            }

            // Entries from the enricher overwrite experiment entries that have the same name.
            abTestResolvedTUsUnchecked += DravirixKoinComponent.moaServerFeatureToggleEnricher()
                .enrichHeaderParams(allTests.keys)

            // An empty map produces an empty string rather than an encoded "{}".
            val headerJson = if (abTestResolvedTUsUnchecked.isEmpty()) {
                ""
            } else {
                val text = Json.encodeToString(abTestResolvedTUsUnchecked)
                Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            }

            state = ExperimentSnapshot(
                abExperiments = abExperiments.toList(),
                rawABExperiments = rawABExperiments.toSet(),
                tCMap = tCMap.toMap(),
                headerJson = headerJson,
            )
        }

    }


    /**
     * Example: ABExperiment("explore_feed", "A") is rendered as "[explore_feed, A]".
     */
    private fun formatExperiment(experiment: ABExperiment): CharSequence = "[${experiment.name}, ${experiment.variant}]"

    /**
     * Leading whitespace is ignored, so a value of "  {...}" also counts as JSON.
     */
    private fun isRemoteConfigValueFromFeatureToggleService(value: String): Boolean {
        val trimmed = value.trimStart()
        return trimmed.startsWith("{") || trimmed.startsWith("[")
    }



    //------- New Experiments Module (KMP) --------------------------------
    /**
     * @return active Firebase Remote Config values by key, each wrapped as an [ExperimentConfigEntry].
     */
    @Suppress("unused")
    override fun getRemoteConfigEntries(): Map<String, ExperimentConfigEntry> {
        // Reads the live active config rather than the snapshot, so values activated by a fetch
        // show up here even before a rebuild.
        return remoteConfig.all.mapValues { ExperimentConfigEntryImpl(it.value) }
    }

    /**
     * If two raw experiments have the same name, associate keeps the one it meets last.
     */
    fun getRawABExperimentsAsMap(): Map<String, String> =
        state.rawABExperiments.associate { it.name to it.variant }

    /**
     * A wrapper for Firebase Remote Config values.<br>
     * Implements type specific getters to deserialize the inner representation of the value itself.
     * Parsing failures return `null`.
     */
    private class ExperimentConfigEntryImpl(
        private val firebaseRemoteConfigValue: FirebaseRemoteConfigValue
    ) : ExperimentConfigEntry {
        /**
         * Unlike the typed getters below, a read failure here propagates instead of becoming null.
         */
        override fun asString(): String = firebaseRemoteConfigValue.asString()

        /**
         * Any conversion failure is turned into null, so callers get null for unparsable input
         * rather than an exception.
         */
        override fun asBoolean(): Boolean? = runCatching {
            firebaseRemoteConfigValue.asBoolean()
        }.getOrNull()

        override fun asLong(): Long? = runCatching {
            firebaseRemoteConfigValue.asLong()
        }.getOrNull()

        override fun asDouble(): Double? = runCatching {
            firebaseRemoteConfigValue.asDouble()
        }.getOrNull()

        override fun asJson(): HashMap<String, Any>? {
            val jsonString = firebaseRemoteConfigValue.asString()
            // A new Json instance is built on every call, and only parseToJsonElement is used from
            // it.
            val jsonDeserializer = Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
            return try {
                // Input that parses but is not a JSON object, such as an array or a number, makes
                // toMap return null.
                jsonDeserializer.parseToJsonElement(jsonString).toMap()
            } catch (e: SerializationException) {
                Log.e(TAG, "ExperimentConfigEntryImpl: asJson() failed for value: $jsonString", e)
                null
            } catch (e: IllegalStateException) {
                Log.e(
                    TAG,
                    "ExperimentConfigEntryImpl: asJson() failed - not a JSON object: $jsonString",
                    e
                )
                null
            }
        }

        // Converts a JSON element into plain Kotlin values
        private fun JsonElement.toAny(): Any? {
            return when (this) {
                is JsonPrimitive -> {
                    when {
                        // Example: the JSON string "\"true\"" stays the String "true", while a
                        // bare true becomes the Boolean true.
                        isString -> content // Should be put before primitive validation below, to ensure string values with special representation are not formatted or otherwise modified
                        // JsonNull is a primitive whose content is "null" and which is not a
                        // string, so it maps to Kotlin null.
                        content == "null" -> null
                        booleanOrNull != null -> booleanOrNull
                        // Integers are checked before doubles, so 5 becomes the Long 5 and 5.5
                        // becomes the Double 5.5.
                        longOrNull != null -> longOrNull
                        doubleOrNull != null -> doubleOrNull
                        else -> content
                    }
                }

                is JsonObject -> toMap()
                is JsonArray -> map { it.toAny() }
            }
        }

        private fun JsonElement.toMap(): HashMap<String, Any>? = when (this) {
            is JsonObject -> {
                val map = HashMap<String, Any>()
                forEach {
                    // The map cannot hold nulls, so keys whose value is JSON null are left out,
                    // e.g. {"a":null,"b":1} becomes {b=1}.
                    val value: Any = it.value.toAny() ?: return@forEach
                    map.put(it.key, value)
                }
                map
            }
            else -> null
        }
    }
}
