@file:JvmName("BrazeFeatureToggleKt")

package de.dravirix.app.services.braze

import com.dravirix.moa.core.CoreSDK
import de.dravirix.app.utils.Log

/** The feature toggle that switches Braze on. */
const val BRAZE_FEATURE_TOGGLE = "fts_braze"

/** Whether Braze may run; false while the toggles cannot be read. */
fun isBrazeEnabled(tag: String): Boolean =
    try {
        CoreSDK.featureToggleService().isFeatureEnabled(BRAZE_FEATURE_TOGGLE)
    } catch (e: Exception) {
        Log.w(tag, "Braze toggle not available", e)
        false
    }
