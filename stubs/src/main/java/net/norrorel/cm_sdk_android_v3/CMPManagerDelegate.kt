// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): what the app hears from the consent manager.
package net.norrorel.cm_sdk_android_v3

interface CMPManagerDelegate {
    fun didShowConsentLayer()
    fun didCloseConsentLayer()
    fun didReceiveConsent(consent: String, jsonObject: Map<String, Any>)
    fun didReceiveError(error: String)
}
