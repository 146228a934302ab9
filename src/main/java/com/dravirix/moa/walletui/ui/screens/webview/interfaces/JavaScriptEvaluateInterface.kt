package com.dravirix.moa.walletui.ui.screens.webview.interfaces

/** Runs a script in the page. */
interface JavaScriptEvaluateInterface {
    fun evaluateJavascript(javaScript: String)
}
