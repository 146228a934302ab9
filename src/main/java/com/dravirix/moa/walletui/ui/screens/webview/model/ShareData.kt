/*
 * A plain holder for a title that may be null and a url to share.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

data class ShareData(
    val title: String?,
    val url: String
)
