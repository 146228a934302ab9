// Stand-in for the Embrace SDK (not served): WebView page-start hook, which Embrace's build plugin would insert; adds a breadcrumb.
package io.embrace.android.embracesdk.internal.instrumentation.bytecode

import io.embrace.android.embracesdk.Embrace

object WebViewClientBytecodeEntrypoint {
    @JvmStatic
    fun onPageStarted(url: String?) {
        if (url != null) Embrace.addBreadcrumb("WebView page started: " + url.substringBefore('?'))
    }
}
