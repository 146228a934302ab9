/*
 * Serializable payload for page-driven events; only action is required, so decoding JSON that
 * omits other keys yields an empty list or nulls.
 */
package com.dravirix.moa.walletui.ui.screens.webview.interfaces

import kotlinx.serialization.Serializable

@Serializable
data class JavaScriptCustomEvent(
    val action: String,
    val patternList: List<String> = emptyList(),
    val email: String? = null,
    val provider: String? = null,
    val idToken: String? = null,
    val title: String? = null,
    val url: String? = null
)
