package com.dravirix.moa.walletui.ui.screens.webview.interfaces

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * value and params default to null, so an event object without those keys still decodes.
 */
@Serializable
/**
 * Tracking event sent from the web page through the JavaScript bridge.
 *
 * The properties match the keys of the JavaScript event object: command, name, value and params.
 */
data class JavaScriptWebTrackingEvent(
    val command: String,
    val name: String,
    val value: String? = null,
    val params: Map<String, JsonElement>? = null
)
