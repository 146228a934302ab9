package com.dravirix.moa.android.core.connect.navigation

import android.net.Uri

/**
 * Thread-safe holder for UTM parameters extracted from deeplinks.
 *
 * Stores UTM parameters and injects them into WebView URLs that match
 * the configured domain.
 *
 * @param cookieDomain The domain used to decide which WebView URLs
 * receive the UTM params.
 */
class DeeplinkUtmHolder(
    val cookieDomain: String,
) {

    /**
     * Volatile so that a map stored on one thread is seen by injectInto on another. The map is
     * only ever replaced whole, never mutated.
     */
    @Volatile
    var params: Map<String, String> = emptyMap()
        private set

    fun store(newParams: Map<String, String>) {
        this.params = newParams
    }

    fun clear() {
        params = emptyMap()
    }

    /**
     * Injects UTM parameters into the URL for domain-matching subdomains.
     *
     * The URL's host must equal [cookieDomain] (without a leading dot) or be one of its
     * subdomains. Existing query parameters with the same keys are replaced by the stored ones,
     * which are appended after the remaining query parameters.
     */
    fun injectInto(url: String): String {
        if (url.isEmpty()) return url

        val uri = Uri.parse(url)
        val host = uri.host ?: return url

        val domain = cookieDomain.removePrefix(".").lowercase()
        val lowerHost = host.lowercase()
        // With cookieDomain ".example.com", both "example.com" and "shop.example.com" match, but
        // "badexample.com" does not.
        if (lowerHost != domain && !lowerHost.endsWith(".$domain")) return url

        // Read once, so the emptiness check and the merge use the same snapshot even if store runs
        // concurrently.
        val currentParams = params
        if (currentParams.isEmpty()) return url

        val existingParams = uri.encodedQuery
            ?.split("&")
            ?.filter { it.isNotEmpty() }
            ?.filter { pair ->
                val key = Uri.decode(pair.substringBefore("="))
                // Keys are decoded before comparing, so an encoded duplicate of a stored key is
                // dropped too.
                key !in currentParams
            }
            ?: emptyList()

        val utmParams = currentParams.map { (key, value) ->
            "${Uri.encode(key)}=${Uri.encode(value)}"
        }

        val mergedQuery = (existingParams + utmParams).joinToString("&")

        return uri.buildUpon()
            .encodedQuery(mergedQuery.takeIf { it.isNotEmpty() })
            .build()
            .toString()
    }
}
