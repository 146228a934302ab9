package com.dravirix.moa.walletui.ui.screens.ticket.actions.models

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

/**
 * What a ticket action dialog (forward, cancel forward, hand back) shows in its current step: the
 * icon and texts, the bullet points, the buttons, whether it can be closed, and an SDK error that
 * replaces the texts below the headline.
 */
data class TicketActionStateDescription(
    val iconEnum: IconResourceEnum? = null,
    val headline: WalletTranslatable? = null,
    val description: WalletTranslatable? = null,
    val bulletPoints: List<WalletTranslatable> = emptyList(),
    val highlightedDescription: WalletTranslatable? = null,
    val subtitle: WalletTranslatable? = null,
    val subDescription: WalletTranslatable? = null,
    val actionButton: WalletTranslatable? = null,
    val cancelButton: WalletTranslatable? = null,
    val showCloseButton: Boolean = false,
    val sdkError: SDKErrorMessage? = null,
)
