package com.dravirix.moa.walletui.ui.screens.ticket.actions.models

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

/**
 * What a ticket action dialog (forward, cancel forward, hand back) shows in its current step: the
 * icon and texts, the bullet points, the buttons, whether it can be closed, and an SDK error that
 * replaces the texts below the headline.
 */
data class TicketActionStateDescription(
    val iconEnum: IconResourceEnum? = null,
    val headline: WalletTextRes? = null,
    val description: WalletTextRes? = null,
    val bulletPoints: List<WalletTextRes> = emptyList(),
    val highlightedDescription: WalletTextRes? = null,
    val subtitle: WalletTextRes? = null,
    val subDescription: WalletTextRes? = null,
    val actionButton: WalletTextRes? = null,
    val cancelButton: WalletTextRes? = null,
    val showCloseButton: Boolean = false,
    val sdkError: SDKErrorMessage? = null,
)
