// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): the consent JSON the layer sends, read into typed maps.
package net.norrorel.cm_sdk_android_v3

import org.json.JSONObject

data class CMPConsentModel(
    val consentString: String,
    val purposeConsents: Map<String, Boolean>,
    val vendorConsents: Map<String, Boolean>,
) {
    companion object {
        /** Throws org.json.JSONException for text that is not a JSON object. */
        fun fromJson(json: String): CMPConsentModel {
            val obj = JSONObject(json)
            return CMPConsentModel(
                consentString = obj.optString("cmpString", ""),
                purposeConsents = obj.optJSONObject("purposeConsents").toBooleanMap(),
                vendorConsents = obj.optJSONObject("vendorConsents").toBooleanMap(),
            )
        }

        private fun JSONObject?.toBooleanMap(): Map<String, Boolean> {
            if (this == null) return emptyMap()
            val result = LinkedHashMap<String, Boolean>()
            keys().forEach { key -> result[key] = optBoolean(key, false) }
            return result
        }

        /** The JSON object as plain maps, lists and values, for CMPManagerDelegate.didReceiveConsent. */
        internal fun toMap(json: String): Map<String, Any> = JSONObject(json).toMap()

        private fun JSONObject.toMap(): Map<String, Any> {
            val result = LinkedHashMap<String, Any>()
            keys().forEach { key -> plain(get(key))?.let { result[key] = it } }
            return result
        }

        private fun plain(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> value.toMap()
            is org.json.JSONArray -> (0 until value.length()).mapNotNull { plain(value.get(it)) }
            else -> value
        }
    }
}
