/*
 * Names the wallet screens reported through TrackingScreenKey, grouped by feature area, from the
 * ticket overview and detail pages to transfer, re-personalisation, hand-back, venue and resale
 * web views.
 */
package com.dravirix.moa.wallet.api.analytics

import com.dravirix.moa.core.api.analytics.TrackingScreenKey

@Suppress("SpellCheckingInspection")
enum class WalletTrackingScreenKey(override val screenName: String) : TrackingScreenKey {
    /* Pages */
    OVERVIEW_UPCOMING("myoverview_upcoming"),
    /**
     * Page strings carry a my prefix that the constant names lack, for example OVERVIEW_PAST
     * reports myoverview_past.
     */
    OVERVIEW_PAST("myoverview_past"),
    EVENTS_DETAILS("myevents_detail"),
    TICKET_DETAILS("myticket_details"),
    WELCOME_LOGIN("welcome_login"),
    MENU("menu"),
    TRACKING_CONSENT("tracking_consent"),


    /* Message Hub */
    MESSAGE_HUB_FROM_OVERVIEW("news_overview"),
    /**
     * Message hub views have two keys, told apart by where the hub was opened.
     */
    MESSAGE_HUB_FROM_EVENT_DETAIL("news_event_detail"),


    /* Transfer Process */
    FORWARD_TICKET("forward_ticket"),
    FORWARD_TICKET_CONFIRMATION("forward_ticket_confirmation"),
    /**
     * forward_accept drops the ticket part its neighbours keep.
     */
    FORWARD_TICKET_ACCEPT("forward_accept"),

    /* Re-Personalization */
    REPERSONALIZE("repersonalize"),

    /* Fansale */
    FANSALE("resale_selection"),

    /* Hand Back */
    HANDBACK("handback"),

    /* CRM */
    CRM_OVERLAY("overlay_CRM_page_1"),

    /* Venue Information */
    VENUE_INFORMATION_WEB("venue_information_web"),
    VENUE_MAPS_DIRECTIONS("venue_maps_directions"),

    /* Resale */
    RESALE_PAYOUT_WEBVIEW("resale_payout_webview"),
    /**
     * The string says customerdata, so a search built from the constant name will miss it.
     */
    RESALE_CUSTOMER_WEBVIEW("resale_customerdata_webview"),
    RESALE_SUMMARY("resale_summary"),
    RESALE_CONFIRMATION("resale_confirmation"),

    /* General */
    EXPAND_ADDITIONAL_INFO("expand_additional_info"),
}
