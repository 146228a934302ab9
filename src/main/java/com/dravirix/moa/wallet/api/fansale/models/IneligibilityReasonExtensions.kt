/*
 * Maps each IneligibilityReason to a WalletErrorMessage through one internal extension function,
 * and the JvmName annotation names the class that Java callers see for it IneligibilityReasonKt.
 */
@file:JvmName("IneligibilityReasonKt")

package com.dravirix.moa.wallet.api.fansale.models

import com.dravirix.moa.wallet.api.error.WalletErrorMessage

/**
 * Visible only inside this module, it returns a fixed message for each reason and reads no other
 * state.
 */
internal fun IneligibilityReason.toWalletErrorMessage(): WalletErrorMessage {
    // The when has no else branch, so a new IneligibilityReason value breaks compilation until it
    // is mapped here.
    return when (this) {
        IneligibilityReason.ALREADY_IN_OFFER -> WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_OFFERED
        IneligibilityReason.ALREADY_RESOLD -> WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_RESOLD
        IneligibilityReason.NOT_SELLABLE_BY_USER -> WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE_BY_USER
        // TICKET_INVALID gets the general not-sellable message rather than a message of its own.
        IneligibilityReason.TICKET_INVALID -> WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE
        IneligibilityReason.TICKET_TYPE_BLOCKED -> WalletErrorMessage.RESALE_ERROR_RESALE_RESTRICTION
        IneligibilityReason.SUBSCRIPTION_TICKET -> WalletErrorMessage.RESALE_ERROR_SUBSCRIPTION_TICKET
        IneligibilityReason.TIMESLOT_TICKET -> WalletErrorMessage.RESALE_ERROR_TIMESLOT_TICKETS
        IneligibilityReason.TICKETS_NOT_COMBINABLE -> WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_COMBINABLE
        IneligibilityReason.BUNDLE_TICKET -> WalletErrorMessage.RESALE_ERROR_TICKET_BUNDLE
        IneligibilityReason.NOT_REFUNDABLE -> WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_REFUNDABLE
        IneligibilityReason.FREE_TICKET -> WalletErrorMessage.RESALE_ERROR_FREE_TICKET
        IneligibilityReason.UNKNOWN -> WalletErrorMessage.RESALE_ERROR_INTERNAL
    }
}
