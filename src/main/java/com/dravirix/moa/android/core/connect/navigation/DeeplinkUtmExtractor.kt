package com.dravirix.moa.android.core.connect.navigation

import android.net.Uri

/**
 * Extracts UTM parameters and referer info from deeplink URIs.
 *
 * Only non-empty `utm_*` and `referer_info` query parameters are kept;
 * opaque URIs yield no parameters.
 */
object DeeplinkUtmExtractor {

    fun extractUtmParams(uri: Uri): Map<String, String> {
        // Opaque URIs such as "mailto:" have no hierarchical query, and queryParameterNames throws
        // for them.
        if (uri.isOpaque) return emptyMap()
        val utmParams = mutableMapOf<String, String>()

        for (name in uri.queryParameterNames) {
            val value = uri.getQueryParameter(name)
            // For repeated names only the first value is read.
            if (value.isNullOrEmpty()) continue

            if (name.startsWith("utm_") || name == "referer_info") {
                utmParams[name] = value
            }
        }
        return utmParams
    }
}
