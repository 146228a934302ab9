package com.dravirix.moa.walletui.ui.screens.webview.model

/**
 * onActionEventConsumed resets only PHONE_APP, MAIL_TO, PDF_APP, CLOSE_PAGE and ERROR_DIALOG; the
 * others return false.
 */
enum class WebActionEvent {
    WEB_PAGE,               // just open a new page in this webview
    EXTERNAL_WEB_PAGE,      // open new page in a new webview
    ERROR_DIALOG,           // show an error dialog
    PHONE_APP,              // call phone number
    PDF_APP,                // download pdf
    MAIL_TO,                // send mail
    SHARE,                  // share plain url
    CLOSE_PAGE              // close webview providing a possible dialog
}
