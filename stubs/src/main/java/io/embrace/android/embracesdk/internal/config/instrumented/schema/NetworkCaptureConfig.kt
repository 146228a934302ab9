// Stand-in for the Embrace SDK (not served): which network requests are left out of capture.
package io.embrace.android.embracesdk.internal.config.instrumented.schema

interface NetworkCaptureConfig {
    /** Regular expressions; a request whose URL matches one is not captured. */
    val ignoredRequestPatternList: List<String>
        get() = emptyList()
}
