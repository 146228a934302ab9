package com.dravirix.moa.wallet.api.error

import com.dravirix.moa.core.api.error.SDKErrorMessage

/**
 * Renaming a constant changes its name(), and inserting one shifts the ordinal of every later
 * constant. Any code that stores or compares either one must be updated together with this enum.
 */
enum class WalletErrorMessage : SDKErrorMessage {
    // Pass Errors
    EVENT_NOT_FOUND,
    MESSAGE_NOT_FOUND,
    /**
     * The PASS_REDEEM_* constants are distinguished by cause: the link, the user, or unavailable
     * event data.
     */
    PASS_REDEEM_INVALID_LINK,
    PASS_REDEEM_INVALID_USER,
    PASS_REDEEM_EVENT_DATA_UNAVAILABLE,
    PASS_TICKET_NOT_READY,
    /**
     * Claim limits and claim deletion each have their own constant, separate from the redeem
     * failures above.
     */
    PASS_CLAIM_MAX_REACHED,
    PASS_TICKET_ALREADY_USED,
    PASS_CLAIM_DELETE_INVALID,

    // Resale
    RESALE_OFFER_BUNDLE_ERROR,

    /***
     *  Error triggered if ticket is invalid (i.e. Not sellable)
     */
    RESALE_OFFER_TICKET_NOT_SELLABLE,

    /***
     *  Error triggered if more than 1 ticket of different category are selected to be combined
     */
    RESALE_OFFER_TICKET_NOT_COMBINABLE,

    /**
     * Error triggered if the event for which a ticket listing exists is cancelled
     */
    RESALE_OFFER_EVENT_CANCELLED,

    /***
     *  Generic error for resale
     */
    RESALE_ERROR_INTERNAL,

    /***
     *  Error triggered if ticket being resold are cancelled
     */
    RESALE_ERROR_CANCELLATION,

    /***
     *  Error triggered if the event for which a ticket listing exists is cancelled
     */
    RESALE_ERROR_EVENT_CANCELLED,

    /***
     *  Error triggered if edit is not possible
     */
    RESALE_ERROR_EDIT,

    /***
     *  Error triggered if ticket has a resale restriction
     */
    RESALE_ERROR_RESALE_RESTRICTION,

    /***
     *  Error triggered if the offer's expiration date has passed
     */
    RESALE_ERROR_OFFER_EXPIRED,

    /***
     *  Error triggered if the offer's is reserved
     */
    RESALE_ERROR_OFFER_RESERVED,

    /***
     *  Error triggered if the offer's is already sold
     */
    RESALE_ERROR_OFFER_ALREADY_SOLD,

    /***
     * Error triggered if one or more of the selected tickets are not sellable
     */
    RESALE_ERROR_TICKETS_NOT_SELLABLE,

    /***
     * Error triggered if ticket has a resale restriction
     */
    RESALE_ERROR_TICKETS_NOT_SELLABLE_BY_USER,

    /***
     * Error triggered if ticket is already offered
     */
    RESALE_ERROR_TICKET_ALREADY_OFFERED,

    /***
     * Error triggered if ticket is already resold
     */
    RESALE_ERROR_TICKET_ALREADY_RESOLD,

    /***
     * Error triggered if ticket is actually a subscription to be renewed
     */
    RESALE_ERROR_SUBSCRIPTION_TICKET,

    /***
     * Error triggered if ticket requires a timeslot selection
     */
    RESALE_ERROR_TIMESLOT_TICKETS,

    /***
     * Error triggered if more than 1 ticket of different category are selected to be combined
     */
    RESALE_ERROR_TICKETS_NOT_COMBINABLE,

    /***
     * Error triggered if the tickets belong to a bundle
     */
    RESALE_ERROR_TICKET_BUNDLE,

    /***
     * Error triggered if the ticket is fully refunded
     */
    RESALE_ERROR_TICKETS_NOT_REFUNDABLE,

    /***
     * Error triggered if the tickets belong to a free event
     */
    RESALE_ERROR_FREE_TICKET,

    /***
     * Error triggered if the sales start date hasn't happened yet
     */
    RESALE_ERROR_NOT_YET_AVAILABLE,

    /***
     * Error triggered if the sales end date is already passed
     */
    RESALE_ERROR_EXPIRED,

    /**
     * This is the only constant after the resale group, so it sits outside the resale errors.
     */
    REPERSONALIZATION_NOT_POSSIBLE
}
