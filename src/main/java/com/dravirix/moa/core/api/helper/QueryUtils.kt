package com.dravirix.moa.core.api.helper

object QueryUtils {

    /**
     * Returns the first value of a Query Parameter from a URL, or null
     */
    fun getQueryParamValueFromUrl(url: String, paramName: String) : String? {
        // Only the first match counts, so "?a=1&a=2" gives "1". A present but empty value, as in
        // "?a=&b=2", gives "", not null.
        return Regex("[?&]$paramName=([^&]*)").find(url)?.groups?.get(1)?.value
    }

    /**
     * Returns the string used before adding a query param into the URL
     */
    fun getAddSignForQueryParam(url: String) : String {
      // Any "?" anywhere in the URL selects "&", even one in a fragment.
      return if(url.contains("?")) "&" else "?"
    }

    /**
     * Replaces named tokens in [baseUrl]. If [replaceName] is provided and present as "${replaceName}"
     * or "{replaceName}", it will be replaced by [value]. Otherwise, appends a standard
     * query parameter named [paramName] with value [value] if not already present.
     */
    fun addOrReplaceParam(baseUrl: String, paramName: String?, replaceName: String? = null, value: String): String {
        // If replaceName is provided, try replacing placeholders first
        if (replaceName != null) {
            // For replaceName "lang" this is the literal text "${lang}", and curlyToken is
            // "{lang}".
            val dollarToken = "\${${replaceName}}"
            val curlyToken = "{${replaceName}}"
            // When either token is found, nothing is appended, even if paramName is also given.
            if (baseUrl.contains(dollarToken) || baseUrl.contains(curlyToken)) {
                return baseUrl
                    .replace(dollarToken, value)
                    .replace(curlyToken, value)
            }
        }
        // Fallback: if not present, append as standard query param
        if (paramName != null) {
            val existingValue = getQueryParamValueFromUrl(baseUrl, paramName)
            // An existing parameter keeps its old value and is never overwritten with value.
            if (existingValue == null) {
                val sign = getAddSignForQueryParam(baseUrl)
                return baseUrl + sign + paramName + "=" + value
            }
        }
        return baseUrl
    }

    /**
     * Replaces both the localized string placeholders: ${lang} and {lang}
     */
    fun languageParamReplace(url: String, lang: String): String {
        return addOrReplaceParam(url, "language", "lang", lang)
    }

}
