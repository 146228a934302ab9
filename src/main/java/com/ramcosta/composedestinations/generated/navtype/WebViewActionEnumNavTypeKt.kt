package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * Stores WebViewAction by its constant name.
 */
public val webViewActionEnumNavType: DestinationsEnumNavType<WebViewAction> = DestinationsEnumNavType(WebViewAction::class.java)
