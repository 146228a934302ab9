/*
 * Screen state for the basket web view: URL, loading and close-button flags, a nested web view
 * state, and one-shot events.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent

/**
 * Every event starts consumed, so a new state fires no navigation, share or close.
 */
data class BasketWebViewUiState(
    val url: String = "",
    val isLoading: Boolean = false,
    val showCloseButtonBottomSection: Boolean = false,
    val onNavigateWebPage: StateEventWithContent<String> = de.palm.composestateevents.consumed(),
    val onNavigateExternalWebPage: StateEventWithContent<String> = de.palm.composestateevents.consumed(),
    val onShareContent: StateEventWithContent<ShareData> = de.palm.composestateevents.consumed(),
    val onCloseBasketWebPage: StateEvent = de.palm.composestateevents.consumed,
    val webViewUiState: WebViewUiState = WebViewUiState(),
)
