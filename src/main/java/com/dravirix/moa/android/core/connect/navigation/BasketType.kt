package com.dravirix.moa.android.core.connect.navigation

/**
 * Defines the supported types of in-app destinations for Connect.
 *
 * Each type corresponds to a specific flow or screen within the app that [Connect] can handle
 * via deeplinks or external navigation events.
 *
 * Use [fromRaw] to safely parse a raw string (e.g. from a URI query) into a [BasketType].
 */
enum class BasketType(val raw: String) {
    /** Opens the basket screen where the user can review and proceed with their tickets. */
    BASKET("basket"),

    /** Starts the repersonalisation basket flow for the current order. */
    REPERSONALISATION_BASKET("repersonalisationBasket"),

    /** Opens a flow where the user can manage or update their customer data. */
    CUSTOMER_DATA("customerData"),

    /** Opens the fan report webView where users can submit their reports. */
    FANREPORT("fanreport"),

    /** Shows the user's order data or order detail screen. */
    ORDER_DATA("orderData"),

    /** Opens a detail WebView that displays information in an embedded browser context. */
    DETAIL_WEBVIEW("detailWebView");

    /**
     * Matching is exact and case-sensitive, so null, an unknown string or a differently cased one
     * such as "Basket" all fall back to BASKET. Changing a raw value changes which incoming
     * strings reach that destination.
     */
    companion object {
        /**
         * Converts a raw string to the corresponding [BasketType].
         *
         * @param raw The raw string representing the basket type, e.g. "orderData".
         * @return The matching [BasketType], or [BASKET] as fallback if no match was found.
         */
        @JvmStatic
        fun fromRaw(raw: String?): BasketType =
            entries.find { it.raw == raw } ?: BASKET
    }
}
