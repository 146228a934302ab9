/*
 * Reads Mixpanel feature-flag values and turns each failed lookup into a caller-supplied default
 * or an empty result. Every public method goes through getFlags, which fetches the Mixpanel
 * instance for the token with lazily built EU-server options and returns its flags or null.
 * Boolean and string reads use the SDK's synchronous lookups. getAllFlags returns nothing until
 * flags are ready, and loadFlags asks the server for a fresh set and reports success through a
 * callback.
 */
package de.dravirix.app.experiment

import android.content.Context
import android.util.Log
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.MixpanelFlagVariant
import com.mixpanel.android.mpmetrics.MixpanelOptions

class MixpanelExperimentService(private val context: Context) {

    companion object {
        private const val TAG = "MixpanelExperiment"
    }

    private val mixpanelToken = "YOUR_MIXPANEL_TOKEN"

    /**
     * Built once on first use, so every getInstance call gets the same options object.
     */
    private val mixpanelOptions by lazy {
        MixpanelOptions.Builder()
            .serverURL("https://api-eu.mixpanel.com")
            .featureFlagsEnabled(true)
            .build()
    }

    /**
     * Any exception from getInstance is logged and becomes null, so callers only ever handle the
     * null case.
     */
    private fun getFlags(): MixpanelAPI.Flags? {
        return runCatching {
            if (mixpanelToken.isEmpty()) {
                Log.d(TAG, "Mixpanel token is null/empty — flags unavailable")
                // This return leaves getFlags itself, because runCatching's block is inlined.
                return null
            }
            val instance = MixpanelAPI.getInstance(context, mixpanelToken, false, mixpanelOptions)
            instance.flags
        }.onFailure { e ->
            Log.e(TAG, "Failed to get Mixpanel flags instance", e)
        }.getOrNull()
    }

    /**
     * Get a boolean flag value synchronously.
     * Returns [defaultValue] if flags are unavailable or the value is not boolean.
     */
    fun getBoolValue(flag: String, defaultValue: Boolean = false): Boolean {
        val flags = getFlags()
        // The elvis branch also runs if the SDK returns null, not only when flags are unavailable.
        val raw = flags?.getVariantValueSync(flag, defaultValue) ?: run {
            Log.d(TAG, "getBoolValue($flag) — flags null, returning default=$defaultValue")
            return defaultValue
        }
        // A non-Boolean value, such as the string "true", yields defaultValue rather than being
        // parsed.
        val result = raw as? Boolean ?: defaultValue
        Log.d(TAG, "getBoolValue($flag) = $result (raw=$raw, default=$defaultValue)")
        return result
    }

    /**
     * Get a string flag value synchronously.
     * Returns [defaultValue] if flags are unavailable or the flag has no value.
     */
    fun getStringValue(flag: String, defaultValue: String = ""): String {
        val flags = getFlags() ?: run {
            Log.d(TAG, "getStringValue($flag) — flags null, returning default='$defaultValue'")
            return defaultValue
        }
        val variant = flags.getVariantSync(flag, MixpanelFlagVariant(defaultValue))
        // Any value type is stringified, so a numeric variant 3 becomes "3", and a null value
        // gives defaultValue.
        val result = variant.value?.toString() ?: defaultValue
        Log.d(TAG, "getStringValue($flag) = '$result' (default='$defaultValue')")
        return result
    }

    /**
     * Get all flags as a list sorted by name. Returns empty list if not ready.
     */
    fun getAllFlags(): List<MixpanelFlag> {
        val flags = getFlags() ?: run {
            Log.d(TAG, "getAllFlags() — flags instance null")
            return emptyList()
        }
        // Before flags are ready, this returns the same empty list as having no flags.
        if (!flags.areFlagsReady()) {
            Log.d(TAG, "getAllFlags() — flags not ready yet")
            return emptyList()
        }
        val allVariants = flags.allVariantsSync
        Log.d(TAG, "getAllFlags() — ${allVariants.size} flags loaded")
        // A variant with a null value maps to value "" and active false.
        return allVariants.map { (key, variant) ->
            MixpanelFlag(
                name = key,
                value = variant.value?.toString() ?: "",
                active = variant.value != null,
            ).also {
                Log.d(TAG, "  flag: ${it.name} = '${it.value}' (active=${it.active})")
            }
        }.sortedBy { it.name }
    }

    /**
     * Reload flags from the Mixpanel server.
     * Calls the callback with the reload result, or false if flags are unavailable.
     */
    fun loadFlags(onComplete: (Boolean) -> Unit) {
        Log.d(TAG, "loadFlags() — requesting flag reload")
        val flags = getFlags()
        if (flags != null) {
            flags.loadFlags { success ->
                Log.d(TAG, "loadFlags() — completed, success=$success")
                onComplete(success)
            }
        } else {
            Log.d(TAG, "loadFlags() — flags instance null, skipping")
            // Here the callback runs synchronously, before loadFlags returns.
            onComplete(false)
        }
    }
}
