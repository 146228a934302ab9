/*
 * Lists resale user actions as enum constants, each holding the event name it exposes through
 * TrackingEventKey, so callers pass a constant instead of a raw string. Entries are grouped by
 * resale flow step, from starting resale on an order to managing published offers.
 */
package com.dravirix.moa.wallet.api.analytics

import com.dravirix.moa.core.api.analytics.TrackingEventKey

/**
 * Type-safe resale tracking event keys.
 */
enum class ResaleTrackingEventKey(override val eventName: String) : TrackingEventKey {
    /**
     * In every entry here, eventName is the constant name in lowercase. The string, not the enum
     * name, is what the interface exposes, so renaming a constant leaves the reported name
     * unchanged.
     */
    ORDER_DETAIL_RESALE_START_CLICKED("order_detail_resale_start_clicked"),

    SELECT_TICKETS_CONTINUE_CLICKED("select_tickets_continue_clicked"),
    SELECT_TICKETS_CANCELLED("select_tickets_cancelled"),

    CUSTOMER_COMPLETION_CANCELLED("customer_completion_cancelled"),

    /**
     * Price, start and end each have a change event plus a toggle event for the shortcut choice:
     * original price, immediate start or maximum end.
     */
    OFFER_PRICE_CHANGED("offer_price_changed"),
    OFFER_PRICE_SET_TO_ORIGINAL_TOGGLED("offer_price_set_to_original_toggled"),
    OFFER_START_DATE_CHANGED("offer_start_date_changed"),
    OFFER_START_IMMEDIATE_TOGGLED("offer_start_immediate_toggled"),
    OFFER_END_DATE_CHANGED("offer_end_date_changed"),
    OFFER_END_MAX_TOGGLED("offer_end_max_toggled"),
    OFFER_SETTINGS_CONTINUE_CLICKED("offer_settings_continue_clicked"),
    OFFER_SETTINGS_BACK_CLICKED("offer_settings_back_clicked"),

    PAYOUT_METHOD_SELECTED("payout_method_selected"),
    PAYOUT_METHOD_CONTINUE_CLICKED("payout_method_continue_clicked"),
    PAYOUT_METHOD_BACK_CLICKED("payout_method_back_clicked"),

    /**
     * The edit events lead back to earlier steps, and OFFER_SUMMARY_RETURNED_AFTER_EDIT marks
     * coming back to the summary.
     */
    OFFER_SUMMARY_EDIT_TICKETS_CLICKED("offer_summary_edit_tickets_clicked"),
    OFFER_SUMMARY_EDIT_OFFER_DETAILS_CLICKED("offer_summary_edit_offer_details_clicked"),
    OFFER_SUMMARY_EDIT_PAYOUT_CLICKED("offer_summary_edit_payout_clicked"),
    OFFER_SUMMARY_RETURNED_AFTER_EDIT("offer_summary_returned_after_edit"),
    OFFER_SUMMARY_TERMS_CLICKED("offer_summary_terms_clicked"),
    OFFER_SUMMARY_PRIVACY_CLICKED("offer_summary_privacy_clicked"),
    OFFER_SUMMARY_CANCEL_CLICKED("offer_summary_cancel_clicked"),

    OFFER_PUBLISHED_SUCCESS("offer_published_success"),
    OFFER_CONFIRMATION_CONTINUE_CLICKED("offer_confirmation_continue_clicked"),

    RESALE_OFFER_EDIT_CLICKED("resale_offer_edit_clicked"),
    RESALE_OFFER_CANCEL_CLICKED("resale_offer_cancel_clicked"),
    /**
     * Cancellation has separate confirmed and aborted events, so the prompt's outcome is recorded
     * as well as the first tap.
     */
    RESALE_OFFER_CANCELLATION_CONFIRMED("resale_offer_cancellation_confirmed"),
    RESALE_OFFER_CANCELLATION_ABORTED("resale_offer_cancellation_aborted"),
    RESALE_PAST_OFFERS_CLICKED("resale_past_offers_clicked"),
}
