package com.dravirix.moa.walletui.ui.screens.webview.model

import com.dravirix.moa.walletui.i18n.WalletTranslatable
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/** How a web view was left: dismissed by the user, or the page reported that its flow is done. */
enum class WebViewExitAction {
    UserDismissed,
    CompletedWithResult,
}

/** The confirmation asked before leaving a page, with what would be lost. */
data class ExitDialogState(val description: WalletTranslatable)

/** State of a web view page: its url, loading, pending hand-overs to other apps and the exit. */
data class WebViewUiState(
    val url: String = "",
    val isLoading: Boolean = false,
    val phoneAppEvent: StateEventWithContent<String> = consumed(),
    val mailToEvent: StateEventWithContent<String> = consumed(),
    val pdfAppEvent: StateEventWithContent<String> = consumed(),
    val exitActionEvent: StateEventWithContent<WebViewExitAction> = consumed(),
    val showErrorDialog: Boolean = false,
    val exitDialogState: ExitDialogState? = null,
)
