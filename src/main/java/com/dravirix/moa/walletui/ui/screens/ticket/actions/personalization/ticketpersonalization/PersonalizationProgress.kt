package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization

import com.dravirix.moa.walletui.i18n.WalletTranslatable

/** Where the re-personalisation of a ticket stands; the screen derives its items and buttons from it. */
sealed interface PersonalizationProgress {
    data object Loading : PersonalizationProgress

    /** The form is filled in and saved directly, without a fee. */
    class RePersonalize : PersonalizationProgress

    /** The form is filled in and the fee is paid in the web checkout. */
    data object Checkout : PersonalizationProgress

    /** The web checkout is open; the screen waits for the user to come back. */
    data object AwaitingCheckout : PersonalizationProgress

    data object Finished : PersonalizationProgress

    data class Error(val errorWalletTranslatable: WalletTranslatable?) : PersonalizationProgress
}
