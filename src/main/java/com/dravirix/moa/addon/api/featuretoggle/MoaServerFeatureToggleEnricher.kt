/*
 * Turns a set of remote-config keys into header values that report whether known server feature
 * toggles are on, asking FeatureToggleService only about toggles the caller named.
 */
package com.dravirix.moa.addon.api.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleService

class MoaServerFeatureToggleEnricher(private val featureToggleService: FeatureToggleService) {
    fun enrichHeaderParams(
        remoteConfigKeys: Set<String>
    ): Map<String, String> {
        if (remoteConfigKeys.isEmpty()) return emptyMap()
        return buildMap {
            FTSServerKey.entries.forEach { ftsServerKey ->
                if (remoteConfigKeys.any { it.equals(ftsServerKey.ftsKey, ignoreCase = true) }) {
                    val isEnabled = featureToggleService.isFeatureEnabled(ftsServerKey.ftsKey)
                    put(ftsServerKey.headerKey, isEnabled.toString())
                }
            }
        }
    }

    private enum class FTSServerKey(
        val ftsKey: String,
        val headerKey: String,
    ) {
        TICKETSELECTION_WEBVIEW(
            "fts_ticketselection_webview",
            "moa_ticketselection_webview",
        ),
    }
}
