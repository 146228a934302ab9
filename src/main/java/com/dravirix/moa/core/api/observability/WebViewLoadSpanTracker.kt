/*
 * Opens and closes a WebView load span, passing outcome fields as strings.
 */
package com.dravirix.moa.core.api.observability

public interface WebViewLoadSpanTracker {

    public fun startLoadSpan(subtype: String?, urlDomain: String)

    public fun endLoadSpan(outcome: String, httpStatusCode: String?, errorCode: String?)
}
