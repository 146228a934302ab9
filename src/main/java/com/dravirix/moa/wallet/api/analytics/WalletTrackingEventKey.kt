/*
 * Lists general wallet actions as TrackingEventKey constants, covering login, ticket transfer and
 * claiming, re-personalisation, hand-back, banners and resale payout.
 */
package com.dravirix.moa.wallet.api.analytics

import com.dravirix.moa.core.api.analytics.TrackingEventKey

/**
 * Type-safe Wallet tracking event keys.
 */
@Suppress("SpellCheckingInspection")
enum class WalletTrackingEventKey(override val eventName: String) : TrackingEventKey {
    LOGIN_REGISTER_STARTED("login_register_started"),
    LOGIN_SUCCESSFUL("login_successful"),

    TRANSFER_TICKET_START("transfer_ticket_start"),
    TRANSFER_TICKET_CANCELED("transfer_ticket_canceled"),
    CLAIM_TICKET_CANCELED("claim_ticket_canceled"),
    CLAIM_TICKET_ACCEPTED("claim_ticket_accepted"),
    REPERSONALIZE_TICKET("repersonalize_ticket"),
    REPERSONALIZE_TICKET_CANCELED("repersonalize_ticket_canceled"),
    HAND_BACK_TICKET("hand_back_ticket"),
    BANNER_FAQ("banner_faq"),

    /**
     * From here on, several strings differ from their constant names. BANNER_PARIS_2024 reports
     * banner_paris2024org, BANNER_TICKETS reports visit_ticketshop, MC26_WEBSHOP_BANNER reports
     * buy_tickets, and RESALE_OPEN_PAYOUT_WEBVIEW reports open_resale_payout_webview. Search by
     * the string when matching reported data.
     */
    BANNER_PARIS_2024("banner_paris2024org"),
    SHOW_ORDER_INFORMATION("show_order_information"),
    SPONSORS("sponsors"),
    GET_SOUVENIR_TICKET("get_souvenir_ticket"),

    SELL_ON_FANSALE("sell_on_fansale"),

    BANNER_TICKETS("visit_ticketshop"),
    MC26_WEBSHOP_BANNER("buy_tickets"),

    RESALE_OPEN_PAYOUT_WEBVIEW("open_resale_payout_webview")
}
