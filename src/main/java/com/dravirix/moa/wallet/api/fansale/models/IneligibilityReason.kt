/*
 * Twelve reasons a ticket can be ineligible, and toWalletErrorMessage maps each one to a
 * WalletErrorMessage.
 */
package com.dravirix.moa.wallet.api.fansale.models

enum class IneligibilityReason {
    ALREADY_IN_OFFER,
    ALREADY_RESOLD,
    NOT_SELLABLE_BY_USER,
    TICKET_INVALID,
    TICKET_TYPE_BLOCKED,
    SUBSCRIPTION_TICKET,
    TIMESLOT_TICKET,
    TICKETS_NOT_COMBINABLE,
    BUNDLE_TICKET,
    NOT_REFUNDABLE,
    FREE_TICKET,
    UNKNOWN
}
