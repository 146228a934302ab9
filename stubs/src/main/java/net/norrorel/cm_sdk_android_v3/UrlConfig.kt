// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): where the consent layer is loaded from.
package net.norrorel.cm_sdk_android_v3

/** [domain] is the delivery host, or a base URL with scheme (e.g. a local test server). */
data class UrlConfig(
    val id: String,
    val domain: String,
    val language: String,
    val appName: String,
)
