/*
 * Groups the app's translation keys into nested enums, each constant passing its key string to the
 * shared translationKey property. A caller can hold any entry as a plain TextRes and read
 * translationKey without knowing which group it belongs to, so one routine can resolve text for
 * every group. The groups hold no state. Each entry is a fixed enum singleton, and its key cannot
 * change at runtime. The key strings are given explicitly, not built from constant names, so the
 * name of an entry and its key often read differently.
 */
package com.dravirix.moa.android.core.connect.l10n

/**
 * Being sealed, this interface can only be implemented in this module and package. A when over a
 * TextRes value can then name the enum classes instead of relying on an else branch.
 */
sealed interface TextRes {
    /**
     * Keys are not unique across groups: ExploreFeed.OFFLINE_BANNER and Other.DEVICE_OFFLINE_LABEL
     * return the same string. A lookup from key back to constant can therefore match more than one
     * entry.
     */
    val translationKey: String

    /**
     * Each constant's key comes from its constructor argument, not from its name. Renaming a
     * constant leaves the key it resolves unchanged, and changing the string changes the text
     * shown without touching the name.
     */
    enum class ExploreFeed(override val translationKey: String) : TextRes {
        /**
         * Shares its key string with Other.DEVICE_OFFLINE_LABEL. The two are separate literals, so
         * editing one does not update the other.
         */
        OFFLINE_BANNER("ux_banner_device_offline_label"),
        ERROR_TITLE("ux_servererror_headline_error"),
        ERROR_DESCRIPTION("ux_app_load_panorama_error"),
        ERROR_BUTTON_TITLE("ux_reload_buttontryagain"),
        TICKETS_IN_BASKET("ux_axs_segment_ticket_count"),
        BASKET("ux_title_basket"),
        OPEN("ux_axs_open"),
        /**
         * The name says position but the key is the adjustable-rating one. To find where this text
         * is defined, trace the key string rather than the constant name.
         */
        ITEM_POSITION("ux_axs_adjustable_rating"),
        EVENTS("ux_tab_search_events"),
        OPEN_DETAILS("ux_axs_open_details"),
        SEE_ALL_BUTTON("ux_axs_see_all_button"),
        WATCHLIST("ux_axs_segment_watchlist"),
        STARS("ux_axs_rating_stars"),
        BACK_TO_HOME("ux_home_button_after_order_confirm"),
        ACTIVE("ux_axs_value_active"),
        INACTIVE("ux_axs_value_inactive"),
        ADD_OR_REMOVE("ux_axs_add_or_remove"),
        BACK_ON_HOMEPAGE("ux_axs_back_on_homepage"),
    }

    /**
     * Groups with a single entry, like this one and Error, still implement TextRes, so they can be
     * passed wherever any text key is accepted.
     */
    enum class DetailB(override val translationKey: String) : TextRes {
        MAIN_EVENTINFO_LABEL("ux_detailb_main_eventinfo_label"),
    }

    enum class Error(override val translationKey: String) : TextRes {
        NOT_AVAILABLE("ux_error_not_available"),
    }

    /**
     * This group only names keys. Nothing in this enum formats currency or time; that is left to
     * whatever consumes the resolved strings.
     */
    enum class Client(override val translationKey: String) : TextRes {
        CURRENCY_SEQUENCE("ux_client_currency_sequence"),
        CURRENCY_SEPARATOR("ux_client_currency_separator"),
        TIME_SHORT("ux_client_time_short"),
        TIME_WITH_QUALIFIER("ux_client_time_with_qualifier"),
    }

    /**
     * Unlike the feature groups, these keys carry only the ux_button_ prefix. For example, OK
     * resolves ux_button_ok.
     */
    enum class Button(override val translationKey: String) : TextRes {
        CLOSE_MODAL("ux_button_close_modal"),
        OK("ux_button_ok"),
        CANCEL("ux_button_cancel"),
    }

    /**
     * Every key in this group is ux_promo_inline_ followed by the lower-cased constant name. For
     * example, HEADLINE resolves ux_promo_inline_headline, and SELECT_NONE resolves
     * ux_promo_inline_select_none.
     */
    enum class PromoInline(override val translationKey: String) : TextRes {
        HEADLINE("ux_promo_inline_headline"),
        DESCRIPTION("ux_promo_inline_description"),
        CHOICE_INITIAL("ux_promo_inline_choice_initial"),
        CHOICE_OTHER("ux_promo_inline_choice_other"),
        CODE_INPUT_FIELD_HINT("ux_promo_inline_code_input_field_hint"),
        CODE_INPUT_FIELD_INVALID_CODE_ERROR("ux_promo_inline_code_input_field_invalid_code_error"),
        CODE_ACTIVATE_PROMOTION_BUTTON("ux_promo_inline_code_activate_promotion_button"),
        SELECT_NONE("ux_promo_inline_select_none"),
        PROMO_UNAVAILABLE_FOR_EVENT_TITLE("ux_promo_inline_promo_unavailable_for_event_title"),
        PROMO_UNAVAILABLE_FOR_EVENT_DESCRIPTION("ux_promo_inline_promo_unavailable_for_event_description"),
        ACTIVATION_ERROR("ux_promo_inline_activation_error"),
        ACTIVATION_SUCCESS("ux_promo_inline_activation_success"),
    }

    /**
     * These keys use the ux_timeslots_mixed_box_ prefix, which does not contain the group name.
     * Searching translation sources for "non_timeslot" will not find them.
     */
    enum class NonTimeslotEvents(override val translationKey: String) : TextRes {
        BANNER_TITLE("ux_timeslots_mixed_box_title"),
        BANNER_DESCRIPTION("ux_timeslots_mixed_box_description"),
        BANNER_CTA("ux_timeslots_mixed_box_button"),
    }

    /**
     * Most keys here are ux_timeslots_ plus the lower-cased name, e.g. CTA_CART resolves
     * ux_timeslots_cta_cart. Several entries below break that pattern, so read the key literal
     * instead of deriving it from the name.
     */
    enum class Timeslots(override val translationKey: String) : TextRes {
        DATE_SELECTION_TITLE("ux_timeslots_date_selection_title"),
        FLEXTICKET_TITLE("ux_timeslots_flexticket_title"),
        FLEXTIMESLOT_SUBTITLE("ux_timeslots_flextimeslot_subtitle"),
        TIMESLOT_SELECTION_SUBTITLE("ux_timeslots_timeslot_selection_subtitle"),
        TIMESLOT_SELECTION_TITLE("ux_timeslots_timeslot_selection_title"),
        /**
         * The key drops the "timeslot" word that the name contains: it is
         * ux_timeslots_selection_sheet_title.
         */
        TIMESLOT_SELECTION_SHEET_TITLE("ux_timeslots_selection_sheet_title"),
        TICKET_SELECTION_TITLE("ux_timeslots_ticket_selection_title"),
        /**
         * The key says max_tickets where the name says MAX_TICKET.
         */
        TICKET_SELECTION_MAX_TICKET_LIMIT_HIT_HINT("ux_timeslots_ticket_selection_max_tickets_limit_hit_hint"),
        CTA_CART("ux_timeslots_cta_cart"),
        CTA_SELECT_DATE("ux_timeslots_cta_select_date"),
        CTA_SELECT_TICKETS("ux_timeslots_cta_select_tickets"),
        CTA_SELECT_TIME("ux_timeslots_cta_select_time"),
        CTA_STEP_LABEL_TICKETS("ux_timeslots_cta_step_label_tickets"),
        CTA_STEP_LABEL_DATE("ux_timeslots_cta_step_label_date"),
        CTA_STEP_LABEL_TIMESLOT("ux_timeslots_cta_step_label_timeslot"),
        ADDITIONAL_INFO_DISPATCHINFO_DESCRIPTION("ux_timeslots_additional_info_dispatchinfo_description"),
        ADDITIONAL_INFO_DISPATCHINFO_TITLE("ux_timeslots_additional_info_dispatchinfo_title"),
        ADDITIONAL_INFO_TICKETSELECTIONINFO_DESCRIPTION("ux_timeslots_additional_info_ticketselectioninfo_description"),
        ADDITIONAL_INFO_TICKETSELECTIONINFO_TITLE("ux_timeslots_additional_info_ticketselectioninfo_title"),
        ADDITIONAL_INFO_VENUEINFO_DESCRIPTION("ux_timeslots_additional_info_venueinfo_description"),
        ADDITIONAL_INFO_VENUEINFO_TITLE("ux_timeslots_additional_info_venueinfo_title"),
        ADDITIONAL_INFO_EVENTINFO_TITLE("ux_timeslots_additional_info_eventinfo_title"),
        ADDITIONAL_INFO_EVENTINFO_DESCRIPTION("ux_timeslots_additional_info_eventinfo_description"),
        IMPORTANT_INFO_TITLE("ux_timeslots_important_info_title"),
        /**
         * This is the only key in the group with the singular ux_timeslot_ prefix. A search for
         * ux_timeslots_ will miss it.
         */
        GENERAL_INFO_TITLE("ux_timeslot_general_info_title"),
        /**
         * Word order differs from the name: HINT_TITLE resolves ctt_title_hint. Likewise, the
         * CTT_RULE_ entries below resolve ctt_rules_ keys.
         */
        CTT_HINT_TITLE("ux_timeslots_ctt_title_hint"),
        CTT_HINT("ux_timeslots_ctt_hint"),
        CTT_RULE_TITLE("ux_timeslots_ctt_rules_title"),
        CTT_RULE_HINT("ux_timeslots_ctt_rules_hint"),
        TICKET("ux_timeslots_ticket"),
        CTT_CHANGE_NOT_AVAILABLE_TITLE("ux_timeslots_ctt_change_not_available_title"),
        CTT_CHANGE_NOT_AVAILABLE_INFO("ux_timeslots_ctt_change_not_available_info"),
        /**
         * The key is ux_timeslots_selection_sheet_button_confirm, which reorders and extends the
         * constant name.
         */
        CONFIRM_SELECTION_BUTTON("ux_timeslots_selection_sheet_button_confirm"),
        FEE_TOTAL("ux_timeslots_fee_total"),
    }

    /**
     * Most keys in this group start with ux_onboarding_. The exceptions are the four push-consent
     * entries, which use a different prefix.
     */
    enum class Onboarding(
        override val translationKey: String,
    ) : TextRes {
        CHOOSE_CITIES_BUTTON_TITLE("ux_onboarding_choose_cities_button_title"),
        CURRENT_LOCATION_BUTTON_TITLE("ux_onboarding_current_location_button_title"),
        KNOWN_LOCATION_BUTTON_TITLE("ux_onboarding_known_location_button_title"),
        FAVORITE_ARTISTS_SKIP_HINT("ux_onboarding_favorite_artists_skip_hint"),
        FAVORITE_ARTISTS_SUBTITLE("ux_onboarding_favorite_artists_subtitle"),
        FAVORITE_ARTISTS_TITLE("ux_onboarding_favorite_artists_title"),
        FAVORITE_ARTISTS_SEARCH_PLACEHOLDER("ux_onboarding_favorite_artists_search_placeholder"),
        LOCATION_PERMISSION_DISABLED_ALERT_TEXT("ux_onboarding_location_permission_disabled_alert_text"),
        LOCATION_PERMISSION_DISABLED_ALERT_TITLE("ux_onboarding_location_permission_disabled_alert_title"),
        LOCATION_GPS_DISABLED_ALERT_TITLE("ux_onboarding_location_gps_disabled_alert_title"),
        LOCATION_GPS_DISABLED_ALERT_TEXT("ux_onboarding_location_gps_disabled_alert_text"),
        LOCATION_GPS_DISABLED_ALERT_OPEN_SETTINGS("ux_onboarding_location_gps_disabled_alert_open_settings"),
        LOCATION_FETCH_FAILED_ALERT_TITLE("ux_onboarding_location_fetch_failed_alert_title"),
        LOCATION_FETCH_FAILED_ALERT_TEXT("ux_onboarding_location_fetch_failed_alert_text"),
        LOCATION_FAILED_ALERT_TITLE("ux_onboarding_location_failed_alert_title"),
        LOCATION_FAILED_ALERT_TEXT("ux_onboarding_location_failed_alert_text"),
        LOCATION_FAILED_ALERT_RETRY("ux_onboarding_location_failed_alert_retry"),
        LOCATION_NO_CITIES_NEARBY("ux_onboarding_location_no_cities_nearby"),
        LOCATION_SUBTITLE("ux_onboarding_location_subtitle"),
        LOCATION_TITLE("ux_onboarding_location_title"),
        OPEN_SETTINGS_BUTTON_TITLE("ux_onboarding_open_settings_button_title"),
        SKIP_TITLE("ux_onboarding_skip_title"),
        CONTINUE_BUTTON("ux_onboarding_continue_button"),
        PUSH_TITLE("ux_onboarding_push_title"),
        PUSH_TEXT("ux_onboarding_push_text"),
        /**
         * Named CONTINUE, but it resolves the key ending in _button_activate.
         */
        PUSH_BUTTON_CONTINUE("ux_onboarding_push_button_activate"),
        /**
         * This entry and the next three lack the ux_onboarding_ prefix used by the rest of the
         * group. Searching by that prefix alone will not list them.
         */
        TICKETONE_PUSH_CONSENT_TITLE("ux_ticketone_push_consent_title"),
        TICKETONE_PUSH_CONSENT_MESSAGE("ux_ticketone_push_consent_message"),
        TICKETONE_PUSH_CONSENT_YES("ux_ticketone_push_consent_yes"),
        TICKETONE_PUSH_CONSENT_NO("ux_ticketone_push_consent_no"),
        LOGIN_TITLE("ux_onboarding_login_title"),
        LOGIN_BUTTON("ux_onboarding_login_button"),
        LOGIN_CAROUSEL_TICKETS_TITLE("ux_onboarding_login_carousel_tickets_title"),
        LOGIN_CAROUSEL_TICKETS_SUBTITLE("ux_onboarding_login_carousel_tickets_subtitle"),
        LOGIN_CAROUSEL_FAVOURITES_TITLE("ux_onboarding_login_carousel_favourites_title"),
        LOGIN_CAROUSEL_FAVOURITES_SUBTITLE("ux_onboarding_login_carousel_favourites_subtitle"),
        LOGIN_CAROUSEL_BOOKMARKED_TITLE("ux_onboarding_login_carousel_bookmarked_title"),
        LOGIN_CAROUSEL_BOOKMARKED_SUBTITLE("ux_onboarding_login_carousel_bookmarked_subtitle"),
        LOGIN_CAROUSEL_NEARBY_TITLE("ux_onboarding_login_carousel_nearby_title"),
        LOGIN_CAROUSEL_NEARBY_SUBTITLE("ux_onboarding_login_carousel_nearby_subtitle"),
        /**
         * The name carries A11Y just as the key carries a11y, unlike the click-label entries
         * further down.
         */
        LOGIN_CAROUSEL_A11Y_DESCRIPTION("ux_onboarding_login_carousel_a11y_description"),
        LOGIN_CAROUSEL_A11Y_SWIPE_HINT("ux_onboarding_login_carousel_a11y_swipe_hint"),
        LOGIN_CAROUSEL_A11Y_PAGE_INDICATOR("ux_onboarding_login_carousel_a11y_page_indicator"),
        LOGIN_CAROUSEL_A11Y_ICON_FOR("ux_onboarding_login_carousel_a11y_icon_for"),
        /**
         * The CLICK_LABEL entries drop a11y from the name but keep it in the key. For example,
         * BACK_CLICK_LABEL resolves ux_onboarding_back_a11y_click_label.
         */
        BACK_CLICK_LABEL("ux_onboarding_back_a11y_click_label"),
        FAVORITE_ARTISTS_SEARCH_CLICK_LABEL("ux_onboarding_favorite_artists_search_a11y_click_label"),
        FAVORITE_ARTISTS_CLEAR_SEARCH_CLICK_LABEL("ux_onboarding_favorite_artists_clear_search_a11y_click_label"),
        FAVORITE_ARTISTS_SELECT_ARTIST_CLICK_LABEL("ux_onboarding_favorite_artists_select_artist_a11y_click_label"),
        FAVORITE_ARTISTS_REMOVE_ARTIST_CLICK_LABEL("ux_onboarding_favorite_artists_remove_artist_a11y_click_label"),
        LOCATION_SELECT_CITY_CLICK_LABEL("ux_onboarding_location_select_city_a11y_click_label"),
        LOCATION_DESELECT_CITY_CLICK_LABEL("ux_onboarding_location_deselect_city_a11y_click_label"),
        LOGIN_SKIP_DIALOG_MESSAGE("ux_onboarding_login_skip_dialog_message"),
        LOGIN_SKIP_DIALOG_TITLE("ux_onboarding_login_skip_dialog_title"),
        LOGIN_SKIP_DIALOG_SKIP_BUTTON("ux_onboarding_login_skip_dialog_skip_button"),
        LOGIN_SKIP_DIALOG_LOGIN_BUTTON("ux_onboarding_login_skip_dialog_login_button"),
        LOGIN_ERROR_NETWORK_MESSAGE("ux_onboarding_login_error_network_message"),
        LOGIN_ERROR_UNKNOWN_MESSAGE("ux_onboarding_login_error_unknown_message"),
        /**
         * The search and recommendation entries from here on follow the plain ux_onboarding_ plus
         * lower-cased name pattern.
         */
        FAVORITE_ARTISTS_YOUR_SELECTION("ux_onboarding_favorite_artists_your_selection"),
        FAVORITE_ARTISTS_RECOMMENDED("ux_onboarding_favorite_artists_recommended"),
        FAVORITE_ARTISTS_RECOMMENDED_RETRY("ux_onboarding_favorite_artists_recommended_retry"),
        FAVORITE_ARTISTS_NO_RECOMMENDED("ux_onboarding_favorite_artists_no_recommended"),
        FAVORITE_ARTISTS_TOP_RESULTS("ux_onboarding_favorite_artists_top_results"),
        FAVORITE_ARTISTS_NO_SEARCH_RESULTS("ux_onboarding_favorite_artists_no_search_results"),
    }


    /**
     * Holds keys that sit outside the groups above. Their keys carry no shared prefix beyond ux_.
     */
    enum class Other(override val translationKey: String) : TextRes {
        /**
         * Same key as ExploreFeed.OFFLINE_BANNER, so both constants resolve to the same translated
         * text.
         */
        DEVICE_OFFLINE_LABEL("ux_banner_device_offline_label"),
        DISPLAYED_PRICES_TEXT("ux_displayed_prices_text"),
        TICKET_PRICE_HINT_PRICING_POLICY("ux_ticket_price_hint_pricing_policy"),
        FEES_BUTTON_TEXT("ux_fees_button_text"),
        FEE_BOX_TITLE("ux_fee_box_title"),
        PUSH_FAVORITE_MORE("ux_push_favorite_more"),
    }
}
