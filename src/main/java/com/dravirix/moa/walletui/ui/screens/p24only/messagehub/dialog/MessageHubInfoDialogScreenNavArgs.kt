package com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog

/** One message, the messages of one event, or (all ids null) every message of the customer. */
data class MessageHubInfoDialogScreenNavArgs(
    val messageId: String? = null,
    val tdlEventId: String? = null,
    val webEventId: String? = null,
    val isFromDeepLink: Boolean = false,
)
