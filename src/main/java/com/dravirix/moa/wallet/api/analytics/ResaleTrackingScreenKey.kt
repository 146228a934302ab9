/*
 * Lists the resale screens and validation-error states as TrackingScreenKey constants, each
 * exposing its screen name string.
 */
package com.dravirix.moa.wallet.api.analytics

import com.dravirix.moa.core.api.analytics.TrackingScreenKey

/**
 * Type-safe resale tracking screen keys.
 */
enum class ResaleTrackingScreenKey(override val screenName: String) : TrackingScreenKey {
    /**
     * Each screenName is the constant name in lowercase.
     */
    ORDER_DETAIL_RESALE_VISIBLE("order_detail_resale_visible"),

    SELECT_TICKETS_VIEWED("select_tickets_viewed"),

    CUSTOMER_COMPLETION_VIEWED("customer_completion_viewed"),

    OFFER_SETTINGS_VIEWED("offer_settings_viewed"),
    /**
     * These validation errors are reported as screens, not events, one per offer settings field
     * that can fail: price, start date or end date.
     */
    OFFER_PRICE_VALIDATION_ERROR("offer_price_validation_error"),
    OFFER_START_DATE_VALIDATION_ERROR("offer_start_date_validation_error"),
    OFFER_END_DATE_VALIDATION_ERROR("offer_end_date_validation_error"),

    PAYOUT_METHOD_VIEWED("payout_method_viewed"),

    OFFER_SUMMARY_VIEWED("offer_summary_viewed"),

    OFFER_CONFIRMATION_VIEWED("offer_confirmation_viewed"),

    RESALE_OFFERS_VIEWED("resale_offers_viewed"),
    RESALE_PAST_OFFERS_VIEWED("resale_past_offers_viewed"),
}
