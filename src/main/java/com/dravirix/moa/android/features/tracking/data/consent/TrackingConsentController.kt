/*
 * Builds and caches one CMP consent manager from the id and domain given to configureCMP, and
 * turns the manager's delegate callbacks into events on a shared flow. configureCMP must run
 * before consentManagerInstance is first read, or that read throws. When consent arrives, the raw
 * map is converted to JSON and parsed into a consent model. Its purpose flags are mapped to
 * tracking options and saved through the permission service before the Consent event goes out. All
 * emissions run on a private background scope.
 */
package com.dravirix.moa.android.features.tracking.data.consent

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.tracking.R
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.language.LanguageService
import com.dravirix.moa.core.api.permission.PermissionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.norrorel.cm_sdk_android_v3.CMPConsentModel
import net.norrorel.cm_sdk_android_v3.CMPManager
import net.norrorel.cm_sdk_android_v3.CMPManagerDelegate
import net.norrorel.cm_sdk_android_v3.ConsentLayerUIConfig
import net.norrorel.cm_sdk_android_v3.UrlConfig

/**
 * Controls and configures the CMP (Consent Management Platform) consent layer
 * for the CMP SDK v3.
 *
 * Internally holds a nullable [CMPManager] instance, initialized on demand
 * once configuration has been provided via [configureCMP].
 */
internal class TrackingConsentController(
    private val context: Context,
    private val languageService: LanguageService,
    private val permissionService: PermissionService,
) {
    /**
     * Cached manager, built lazily by the consentManagerInstance getter and reset to null by
     * configureCMP.
     */
    private var cmpManager: CMPManager? = null
    private var cmpConfiguration: CMPConfiguration? = null
    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope or the other
     * emissions.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val logger = AndroidKLogger(this)

    /**
     * With no replay or buffer, an event emitted while nobody collects is lost, and emit suspends
     * until every current subscriber has taken it.
     */
    private val _events: MutableSharedFlow<TrackingConsentEvent> = MutableSharedFlow()
    val events: SharedFlow<TrackingConsentEvent> = _events.asSharedFlow()

    /**
     * One delegate instance is handed to every manager built, so callbacks from any of them feed
     * the same flow.
     */
    private val delegate = Delegate()

    fun configureCMP(cmpId: String, cmpDomain: String) {
        logger.d { "Configuring CMP with id=$cmpId and domain=$cmpDomain" }
        cmpConfiguration = CMPConfiguration(cmpId, cmpDomain)
        // Dropping the cached manager makes the next consentManagerInstance read build one with the
        // new id and domain.
        cmpManager = null
    }

    /**
     * Returns the cached manager if one exists. Otherwise it needs a stored configuration, and
     * error() throws IllegalStateException when configureCMP was never called.
     */
    val consentManagerInstance: CMPManager
        get() {
        logger.d { "Get CMPManager" }

        cmpManager?.let {
            logger.d { "CMPManager already initialized, returning existing instance." }
            return it
        }

        val config =
            cmpConfiguration
                ?: run {
                    logger.d { "TrackingConsentController CMP configuration missing. Did you forget to call TrackingConsentService.init()?" }
                    error("TrackingConsentController CMP configuration missing. Did you forget to call TrackingConsentService.init()?")
                }

        logger.d { "Initialize new CMPManager instance" }
        // The server language is read only here, so a later language change reaches the consent
        // layer only after configureCMP clears the cache and a new manager is built.
        val newManager =
            CMPManager.getInstance(
                context,
                UrlConfig(
                    config.cmpId,
                    config.cmpDomain,
                    languageService.getServerLanguage(),
                    "Mobile app"
                ),
                ConsentLayerUIConfig(
                    ConsentLayerUIConfig.Position.FULL_SCREEN,
                    ConsentLayerUIConfig.BackgroundStyle.Solid(Color.BLACK),
                    0f,
                    true,
                    false,
                    false,
                    false,
                    resolveColor(R.color.tracking_consent_onboarding_background),
                    resolveColor(R.color.tracking_consent_onboarding_background),
                    resolveColor(R.color.tracking_consent_onboarding_background),
                    null,
                    true
                ),
                delegate
            )
        // Caching here means later reads skip CMPManager.getInstance until configureCMP runs
        // again.
        cmpManager = newManager
        return newManager
    }

    /**
     * Resolves a color resource to its ARGB value through the controller's context.
     */
    private fun resolveColor(
        @ColorRes color: Int,
    ): Int = ContextCompat.getColor(context, color)

    private inner class Delegate : CMPManagerDelegate {
        override fun didShowConsentLayer() {
            logger.d { "Consent dialog shown" }
            emitNewEvent(TrackingConsentEvent.LayerShown)
        }

        override fun didCloseConsentLayer() {
            logger.d { "Consent dialog closed" }
            emitNewEvent(TrackingConsentEvent.LayerClosed)
        }

        // Saving and emitting share one coroutine, so Consent is emitted only after the permitted
        // options are stored.
        override fun didReceiveConsent(
            consent: String,
            jsonObject: Map<String, Any>,
        ) {
            logger.d { "Consent received: $consent, details: $jsonObject" }
            scope.launch {
                persistTrackingConsents(jsonObject)
                _events.emit(TrackingConsentEvent.Consent)
            }
        }

        private suspend fun persistTrackingConsents(jsonObject: Map<String, Any>) {
            val model =
                runCatching {
                    // The map is re-encoded as a JSON string because CMPConsentModel.fromJson
                    // takes text. A parse failure is logged and leaves the model null.
                    CMPConsentModel.fromJson(
                        Json.encodeToString(JsonElement.serializer(), jsonObject.toJsonElement())
                    )
                }
                    .onFailure { throwable ->
                        logger.e { "Failed to parse CMPConsentModel from JSON: ${throwable.localizedMessage}" }
                    }
                    .getOrNull()
            // Only purposes granted true are kept, and unknown keys are dropped. For example,
            // {c1=true, c2=false, c3=true} gives {ESSENTIAL, MARKETING}.
            var permittedTrackingOptions =
                model?.purposeConsents
                    ?.mapNotNull { (key, value) ->
                        when (key) {
                            TRACKING_PURPOSE_ID_REQUIRED -> if (value) TrackingConsentOption.ESSENTIAL else null
                            TRACKING_PURPOSE_ID_COMFORT_AND_STATISTICS_ID -> if (value) TrackingConsentOption.FUNCTIONAL else null
                            TRACKING_PURPOSE_ID_MARKETING -> if (value) TrackingConsentOption.MARKETING else null
                            else -> null
                        }
                    }
                    ?.toSet()
                    ?: emptySet()
            // An empty result (no model, every flag false, or only unknown keys) falls back to
            // ESSENTIAL alone, so the saved list is never empty. For example, {c2=false} is saved
            // as [ESSENTIAL].
            if (permittedTrackingOptions.isEmpty()) {
                permittedTrackingOptions = permittedTrackingOptions + TrackingConsentOption.ESSENTIAL
            }

            logger.d { "Persisting permitted tracking options: $permittedTrackingOptions" }
            permissionService.savePermittedTrackingConsents(permittedTrackingOptions.toList())
        }

        // The error text is both logged and passed to collectors inside the Error event.
        override fun didReceiveError(error: String) {
            logger.e { error }
            emitNewEvent(TrackingConsentEvent.Error(error))
        }
    }

    /**
     * Launches a separate coroutine for each event, so callers never suspend and return before the
     * event is delivered.
     */
    internal fun emitNewEvent(event: TrackingConsentEvent) {
        scope.launch { _events.emit(event) }
    }

    /**
     * Converts values recursively. Booleans, numbers and strings become primitives, and nested
     * maps become objects. Any other map value is stored as its toString text. Inside lists, items
     * that are not primitives or maps (including nulls and nested lists) are dropped. For example,
     * {a=[1, [2], "x"]} becomes {"a":[1,"x"]}.
     */
    internal fun Map<String, Any>.toJsonElement(): JsonElement =
        JsonObject(
            mapValues { (_, value) ->
                when (value) {
                    is Boolean -> JsonPrimitive(value)
                    is Number -> JsonPrimitive(value)
                    is String -> JsonPrimitive(value)
                    is Map<*, *> ->
                        @Suppress("UNCHECKED_CAST")
                        (value as Map<String, Any>).toJsonElement()

                    is List<*> ->
                        JsonArray(
                            value.mapNotNull { item ->
                                when (item) {
                                    is Boolean -> JsonPrimitive(item)
                                    is Number -> JsonPrimitive(item)
                                    is String -> JsonPrimitive(item)
                                    is Map<*, *> ->
                                        @Suppress("UNCHECKED_CAST")
                                        (item as Map<String, Any>).toJsonElement()

                                    else -> null
                                }
                            },
                        )

                    else -> JsonPrimitive(value.toString())
                }
            },
        )

    /**
     * Holds the id and domain passed to configureCMP until a manager is built from them.
     */
    private data class CMPConfiguration(val cmpId: String, val cmpDomain: String)

    private companion object {
        // These keys are matched against the parsed model's purposeConsents when choosing which
        // tracking options to save.
        private const val TRACKING_PURPOSE_ID_REQUIRED = "c1"
        private const val TRACKING_PURPOSE_ID_COMFORT_AND_STATISTICS_ID = "c2"
        private const val TRACKING_PURPOSE_ID_MARKETING = "c3"
    }
}
