/*
 * Enumerates keys for wallet UI texts, grouped by feature through shared name prefixes, and adds
 * one factory for text that needs no key. The constants carry no fields or methods, so a
 * constant's only data are its name() and its ordinal, both fixed by how and where it is declared.
 * Callers that need a WalletTranslatable for a literal string use dynamic instead of adding a
 * constant here.
 */
package com.dravirix.moa.walletui.i18n

/**
 * name() returns each identifier exactly as written, lowercase snake_case included, and valueOf
 * accepts only that exact spelling, throwing IllegalArgumentException for any other string, so
 * renaming a constant breaks any lookup by its old name; any when expression over this enum
 * without an else branch must list each new constant.
 */
enum class WalletTextRes {
    // Default
    unknown,

    /**
     * unknown is declared first, so it has ordinal 0 and comes first in values(); keeping it first
     * keeps that true. The personalization group starting here mixes field labels with selectable
     * option values for gender and salutation.
     */
    ticket_personalization_title_label,
    ticket_personalization_lastname_label,
    ticket_personalization_firstname_label,
    ticket_personalization_gender_label,
    ticket_personalization_gender_female,
    ticket_personalization_gender_male,
    ticket_personalization_gender_diverse,
    ticket_personalization_salutation_label,
    ticket_personalization_salutation_miss,
    ticket_personalization_salutation_mr,
    ticket_personalization_street_label,
    ticket_personalization_zip_label,
    ticket_personalization_city_label,
    ticket_personalization_po_box_label,
    ticket_personalization_po_box_zip_label,
    ticket_personalization_state_abbreviation_label,
    ticket_personalization_country_code_label,
    ticket_personalization_date_of_birth_label,
    ticket_personalization_id_card_number_label,
    ticket_personalization_nationality_label,
    ticket_personalization_email_label,
    ticket_personalization_phone_label,
    ticket_personalization_mobile_phone_label,
    ticket_personalization_fax_label,
    ticket_personalization_cpf_brazil_label,
    ticket_personalization_fiscal_code_label,
    /**
     * Only these two error keys follow the personalization labels; there is no separate error key
     * per field.
     */
    ticket_personalization_error_field_empty,
    ticket_personalization_error_field_invalid,

    /**
     * Resale keys cover ticket selection, summary lines for selling price, service fee, credit
     * note and payout, start, end and delivery details, then the confirmation screen.
     */
    ticket_resale_select_tickets_title,
    ticket_resale_summary_headline,
    ticket_resale_summary_subheadline_sale,
    ticket_resale_summary_selling_price,
    ticket_resale_summary_service_fee,
    ticket_resale_summary_credit_note,
    ticket_resale_summary_payout,
    ticket_resale_summary_start,
    ticket_resale_summary_end,
    ticket_resale_summary_delivery,
    ticket_resale_summary_delivery_description,
    ticket_resale_summary_agreetext,
    ticket_resale_summary_cta,
    ticket_resale_summary_edit_payout,
    ticket_resale_summary_total_price,
    ticket_resale_summary_single_price,
    ticket_resale_confirmation_headline,
    ticket_resale_confirmation_info,
    ticket_resale_confirmation_bp_1,
    ticket_resale_confirmation_bp_2,
    ticket_resale_confirmation_bp_3,
    ticket_resale_confirmation_bp_4,
    /**
     * Sits beside bp_4 as a separately keyed variant rather than as a fifth numbered point.
     */
    ticket_resale_confirmation_bp_4_owner,
    ticket_resale_confirmation_close_button,
    /**
     * The wallet_ keys here cover the selection button, the credit card and payout info headings,
     * payout summaries for three payout targets, and a warning alert with yes and no buttons.
     */
    wallet_select_tickets_cta,
    wallet_info_resale_ccdata_headline,
    wallet_info_resale_payout_headline,
    wallet_info_resale_payout_summary_credit_card,
    wallet_info_resale_payout_summary_banking_account,
    wallet_info_resale_payout_summary_on_purchaser,
    wallet_alert_warning_title,
    wallet_alert_warning_payout_description,
    wallet_alert_warning_repersonalization_description,
    wallet_button_yes,
    wallet_button_no,


    detail_fansale_my_offers_button_text,


    // ====================================================================
    // RESALE MY OFFERS feature (prefix: resale_my_offers_)
    // ====================================================================

    // MyOffers Overview - Header
    resale_my_offers_headline,

    // MyOffers Overview - Tab labels
    resale_my_offers_tab_active,
    resale_my_offers_tab_past,

    // MyOffers Overview - Empty state hint
    resale_my_offers_empty,

    // MyOffers Details - Title
    resale_my_offers_offer_details_headline,

    // MyOffers Details - Field labels
    resale_my_offers_offer_id_label,
    /**
     * These keys hold labels only; the status value texts that follow are separate constants, one
     * per status name, six in all.
     */
    resale_my_offers_time_left_label,
    resale_my_offers_price_type_label,
    resale_my_offers_ticket_count_label,
    resale_my_offers_total_price_label,
    resale_my_offers_status_label,

    // MyOffers Details - Status values
    resale_my_offers_status_active,
    resale_my_offers_status_scheduled,
    resale_my_offers_status_blocked,
    resale_my_offers_status_cancelled,
    resale_my_offers_status_expired,
    resale_my_offers_status_sold,

    // MyOffers Details - Action buttons
    resale_my_offers_cancel_offer,
    resale_my_offers_edit_offer,

    // MyOffers Details - Cancel dialog
    resale_my_offers_cancel_dialog_title,
    resale_my_offers_cancel_dialog_text,
    resale_my_offers_cancel_dialog_confirm,
    resale_my_offers_cancel_dialog_keep,

    // MyOffers Details - Info paragraphs
    resale_my_offers_info_return_tickets,
    resale_my_offers_info_payout_complete,

    // ====================================================================
    // RESALE CREATE feature (prefix: resale_create_)
    // ====================================================================

    // Create Flow
    resale_create_headline,
    /**
     * Create keys are grouped by step prefix in this declared order: select, order, details,
     * summary, confirmation.
     */
    resale_create_select_headline,
    resale_create_select_bundle,
    resale_create_select_continue,
    resale_create_order,
    resale_create_order_hint,
    resale_create_details_headline,
    resale_create_details_price,
    resale_create_details_price_desc,
    resale_create_details_price_total,
    /**
     * The details step covers price with min/max and original price hints, start and end dates
     * with a start-now option and a latest end, and one error for date order.
     */
    resale_create_details_price_min_max,
    resale_create_details_price_origin,
    resale_create_details_start,
    resale_create_details_start_desc,
    resale_create_details_start_date,
    resale_create_details_time,
    resale_create_details_start_now,
    resale_create_details_end,
    resale_create_details_end_desc,
    resale_create_details_end_date,
    resale_create_details_end_latest,
    resale_create_details_date_order_error,
    resale_create_details_continue,
    /**
     * Summary keys cover selection, the proceeds breakdown (price, fee, payout, shipping credit,
     * delayed payout info), important info, period, payout method (cc, ba) and conditions; the
     * _physical_return keys sit beside their generic counterparts.
     */
    resale_create_summary,
    resale_create_summary_selection,
    resale_create_summary_selection_button,
    resale_create_summary_proceeds,
    resale_create_summary_proceeds_price,
    resale_create_summary_proceeds_fee,
    resale_create_summary_proceeds_payout,
    resale_create_summary_proceeds_payout_info,
    resale_create_summary_proceeds_shipping_credit,
    resale_create_summary_proceeds_payout_info_delayed,
    resale_create_summary_important_info,
    resale_create_summary_important_info_physical_return,
    resale_create_summary_condition_physical_return,
    resale_create_summary_period,
    resale_create_summary_period_start,
    resale_create_summary_period_end,
    resale_create_summary_period_button,
    resale_create_summary_payout,
    resale_create_summary_payout_cc,
    resale_create_summary_payout_ba,
    resale_create_summary_payout_button,
    resale_create_summary_condition,
    resale_create_summary_condition_text,
    resale_create_summary_continue,
    resale_create_confirmation_success,
    resale_create_confirmation_next,
    /**
     * The next steps come as two numbered sets of four, a plain set and a _physical set; each
     * _physical key matches the plain key with the same number.
     */
    resale_create_confirmation_next_1,
    resale_create_confirmation_next_2,
    resale_create_confirmation_next_3,
    resale_create_confirmation_next_4,
    resale_create_confirmation_next_1_physical,
    resale_create_confirmation_next_2_physical,
    resale_create_confirmation_next_3_physical,
    resale_create_confirmation_next_4_physical,
    resale_create_confirmation_continue,

    // Edit Flow
    resale_edit_details_continue,
    resale_edit_summary_continue,
    resale_edit_confirmation_success,
    resale_edit_headline,


    /**
     * One key for no selected event, then title, description and no-content text for each of three
     * overview sections: future, past and hidden.
     */
    event_detail_no_event_selected,
    events_overview_section_title_future,
    events_overview_section_description_future,
    events_overview_section_no_content_future,
    events_overview_section_title_past,
    events_overview_section_description_past,
    events_overview_section_no_content_past,
    events_overview_section_title_hidden,
    events_overview_section_description_hidden,
    events_overview_section_no_content_hidden,


    /**
     * A service news headline plus one description per change kind, canceled or relocated;
     * servicenews_title is declared separately further down.
     */
    servicenews_headline,
    servicenews_description_canceled,
    servicenews_description_relocated,


    //Details Screen
    ticket_ticketinfo_scanned_title,
    ticket_ticketinfo_scanned_subtitle,
    ticket_ticketinfo_holder,
    ticket_ticketinfo_passid,
    ticket_ticketinfo_barcode,
    ticket_ticketinfo_headline,
    ticket_persoinfo_firstname,
    ticket_persoinfo_lastname,
    ticket_persoinfo_salutation,
    ticket_persoinfo_title,
    ticket_persoinfo_street,
    ticket_persoinfo_zip,
    ticket_persoinfo_city,
    ticket_persoinfo_pobox,
    ticket_persoinfo_poboxzip,
    ticket_persoinfo_stateabbreviation,
    ticket_persoinfo_countrycode,
    ticket_persoinfo_gender,
    ticket_persoinfo_dob,
    ticket_persoinfo_idcard,
    ticket_persoinfo_nationality,
    ticket_persoinfo_email,
    ticket_persoinfo_phone,
    ticket_persoinfo_mobilephone,
    ticket_persoinfo_fax,
    ticket_persoinfo_cpf,
    /**
     * The info_ keys use suffixes: _state and _hint describe a ticket or pass status, while
     * _action and _action_long come as short and long variants.
     */
    info_ticket_sold_state,
    info_ticket_sold_hint,


    info_ticket_cancelled_state,


    info_pass_cancellable_action_long,

    info_pass_assigned_transfer_hint,
    info_pass_assigned_transfer_action,
    info_pass_assigned_transfer_action_long,


    //ETicket Logic
    info_ticket_on_fansale_action_long,
    info_ticket_fansale_state,
    info_ticket_fansale_hint,
    info_ticket_on_resale_action_long,
    info_ticket_resale_state,
    info_ticket_resale_hint,

    info_pass_pendingclaim_state,
    info_pass_pendingclaim_hint,
    info_pass_pendingclaim_action,
    info_pass_pendingclaim_action_long,
    info_pass_transfered_state,
    info_pass_transfered_hint,


    info_headline_state,
    info_ticket_transferred_state,
    info_ticket_transferred_hint,

    /**
     * Four bubble_ keys are declared here; bubble_reconciliation_success and
     * bubble_reconciliation_failure are declared much further down.
     */
    bubble_next_event,
    bubble_pass_issuing,
    bubble_cancelled,
    bubble_relogin,


    /**
     * detail_fansale_, detail_resale_ and detail_my_offers_banner_ each form a title, text and
     * button_text triple.
     */
    detail_fansale_title,
    detail_fansale_text,
    detail_fansale_button_text,

    detail_resale_title,
    detail_resale_text,
    detail_resale_button_text,

    // Details - My Offers Banner
    detail_my_offers_banner_title,
    detail_my_offers_banner_text,
    detail_my_offers_banner_button_text,

    detail_eventinfo_title,
    detail_card_selection_title,
    detail_card_selection_google,
    detail_card_selection_apple,
    detail_venue_barrierfree,
    detail_venue_parking,
    detail_venue_transport,
    detail_artist_playlist_description,


    detail_news_title,


    detail_playlist_title,
    detail_event_title,
    /**
     * Cancel, fansale and refund request each get a title, a description and a send button key;
     * selection_maxavail_reached is the only key outside that pattern.
     */
    selection_cancel_ticket_title,
    selection_cancel_ticket_description,
    selection_cancel_ticket_send_button,

    selection_fansale_title,
    selection_refundrequest_title,
    selection_fansale_description,
    selection_refundrequest_description,
    selection_maxavail_reached,

    selection_fansale_send_button,
    selection_refundrequest_send_button,


    alert_info_headline,
    button_ok,
    // common dialogs defaults
    button_cancel,
    button_close,
    event_share_title,
    calendar_notes_add,

    //Session
    ticket_aux_data_more,
    ticket_headline_seatinfo,
    ticket_headline_additional_info,
    ticket_info_transferred_holder,

    /**
     * Transfer start keys cover an intro with three numbered bullet points, a highlighted
     * description and an action button, then success texts; pass_transfer_start_success_headline
     * is declared later, among the other success headlines.
     */
    pass_transfer_start_headline,
    pass_transfer_start_description,
    pass_transfer_start_description_access_credential,
    pass_transfer_start_success_description,
    pass_transfer_start_intro_headline,
    pass_transfer_start_intro_description,
    pass_transfer_start_intro_bullet_point_1,
    pass_transfer_start_intro_bullet_point_2,
    pass_transfer_start_intro_bullet_point_3,
    pass_transfer_start_intro_highlighted_description,
    pass_transfer_start_intro_action_button,
    pass_transfer_start_success_subtitle,
    pass_transfer_start_success_subdescription,


    /**
     * Nine seatinfo_ keys, each a single word after the prefix.
     */
    seatinfo_area,
    seatinfo_entrance,
    seatinfo_info,
    seatinfo_row,
    seatinfo_seat,
    seatinfo_sector,
    seatinfo_table,
    seatinfo_access,
    seatinfo_stand,


    /**
     * Transfer reset keys resume after the seatinfo block; their success headline is also declared
     * in the later success-headline group.
     */
    pass_transfer_reset_headline,
    pass_transfer_reset_description,
    pass_transfer_reset_button,


    pass_transfer_reset_success_description,
    pass_transfer_reset_success_subtitle,
    pass_transfer_reset_success_subdescription,
    pass_transfer_reset_cancel_button,
    pass_transfer_reset_bullet_point_1,
    pass_transfer_reset_bullet_point_2,
    pass_transfer_reset_bullet_point_3,
    pass_transfer_reset_highlighted_description,

    /**
     * Receive keys; pass_transfer_receive_consent and pass_transfer_receive_personalization_info
     * are declared separately, after the ticket group keys.
     */
    pass_transfer_receive_headline,
    pass_transfer_receive_description,
    pass_transfer_receive_ticket_headline,
    pass_transfer_receive_button,
    pass_transfer_receive_button_continue,
    pass_transfer_receive_button_reject,
    pass_transfer_receive_success_headline,
    pass_transfer_receive_success_description,
    pass_transfer_receive_to_events,
    pass_transfer_receive_legal_text,
    pass_transfer_receive_ticket_with_fallback_title,
    pass_transfer_receive_ticket_with_fallback_description,


    /**
     * One key per group state (active, sold, transfered, cancelled) plus a subtitle.
     */
    detail_ticketgroup_active,
    detail_ticketgroup_sold,
    detail_ticketgroup_transfered,
    detail_ticketgroup_cancelled,
    detail_ticketgroup_subtitle,

    pass_transfer_receive_consent,
    pass_transfer_receive_personalization_info,


    weborder_button_headline,
    weborder_button_description,
    weborder_button_button,


    artistinfo_description,

    ticket_ticketinfo_extras_headline,


    // Allgemeine Kommunikation mit dem Benutzer
    qr_code_just_before,
    qr_code_in_repersonalization,
    qr_code_in_resale,
    ticket_tab_position,// z.B. 2 von 7

    servicenews_title,

    //Tracking Consent
    tracking_consent_main_headline,
    tracking_consent_settings_headline,
    tracking_consent_main_description,
    tracking_consent_settings_description,
    tracking_consent_button_settings,
    tracking_consent_button_all,
    tracking_consent_button_save_settings,
    tracking_consent_button_privacy,
    tracking_consent_essential,
    tracking_consent_essential_description,
    tracking_consent_functional,
    tracking_consent_functional_description,
    tracking_consent_marketing,
    tracking_consent_marketing_description,
    tracking_consent_button_reject_all,

    news_overview_headline,
    // Generic Date Auxiliary Strings
    news_days_ago,
    news_recently,


    /**
     * Handback keys follow the transfer start layout: an intro with three bullets, a highlighted
     * description and an action button, plus success texts; the info_pass_handback_ and
     * info_pass_reperso_ action pairs follow them.
     */
    pass_handback_headline,
    pass_handback_description,
    pass_handback_button,
    pass_handback_success_description,
    pass_handback_success_subtitle,
    pass_handback_success_subdescription,

    pass_handback_intro_headline,
    pass_handback_intro_description,
    pass_handback_intro_bullet_point_1,
    pass_handback_intro_bullet_point_2,
    pass_handback_intro_bullet_point_3,
    pass_handback_intro_highlighted_description,
    pass_handback_intro_action_button,
    info_pass_handback_action,
    info_pass_handback_action_long,
    info_pass_reperso_action,
    info_pass_reperso_action_long,

    /**
     * Repersonalization keys, including fee labels and a shipping cost text and URL pair.
     */
    pass_reperso_topbar,
    pass_reperso_headline,
    pass_reperso_description,
    pass_reperso_button,
    pass_reperso_checkout_button,
    pass_reperso_button_cancel,

    pass_reperso_success,
    pass_reperso_fee_label,
    pass_reperso_fee_subtotalprice_label,

    pass_reperso_fee_shipping_cost_text,
    pass_reperso_fee_shipping_cost_url,

    overview_info_description_upcoming,
    overview_info_description_past,


    /**
     * Success headlines and the checkout title for several flows are declared together here, away
     * from their feature groups.
     */
    pass_transfer_reset_success_headline,
    pass_transfer_receive_headline_reperso,
    pass_transfer_receive_headline_success,
    pass_handback_success_headline,
    pass_reperso_headline_success,
    pass_reperso_checkout_title,
    pass_transfer_start_success_headline,



    /**
     * tabs_hidden is declared separately further down, among the welcome screen keys.
     */
    tabs_future,
    tabs_past,

    //section accessibility


    a11y_tabs_sessions,
    a11y_tabs_ticket,
    a11y_select_selected,
    a11y_select_unselected,
    a11y_error,
    a11y_click_select,
    a11y_click_unselect,
    a11y_click_resale,
    a11y_click_resale_hint,
    a11y_state_selected,
    a11y_state_unselected,
    a11y_claim_accept_conditions,
    a11y_claim_reject_conditions,
    a11y_claim_legal_conditions_state_rejected,
    a11y_claim_legal_conditions_state_accepted,
    a11y_tracking_cookie_state_rejected,
    a11y_tracking_cookie_state_accepted,
    a11y_aux_data_buton_show,


    a11y_open_session_screen,
    a11y_button_back,
    a11y_button_back_hint,
    a11y_qr_code,
    a11y_qr_code_not_shown_hint,
    a11y_click_details,
    a11y_message_hub_important,
    a11y_banner_hint_partners,
    a11y_banner_hint_games_app,
    a11y_banner_hint_tickets_banner,
    a11y_open_screen,
    a11y_ticket,
    a11y_click_information,
    a11y_ticket_state,
    a11y_ticket_personlized_for,
    a11y_close,
    a11y_close_open_session,
    a11y_banner_hint_faq,
    a11y_loading,
    a11y_open_native_share,
    a11y_close_dialog,
    a11y_back_to_tickets_hint,
    a11y_increase_screen_brightness,


    // GENERIC ERROR
    error_unknown,
    push_permission_request_dialog_title,
    push_permission_request_dialog_description,
    push_permission_request_dialog_action_button,
    push_permission_request_dialog_close_button,
    error_no_browser_available,
    error_general_no_url_available,
    error_unknown_with_time_setting_hint,
    ticket_ticketinfo_event_date_changed_description,
    ticket_ticketinfo_event_date_changed_warning_label,
    tick_ticketinfo_scanned_title,
    tick_ticketinfo_scanned_subtitle,
    banner_faq_headline,
    banner_faq_description,
    menu_headline,
    detail_info_venue,
    welcome_screen_general_access_hint,
    welcome_screen_general_login_register,
    welcome_screen_general_access_hint_small,
    tabs_hidden,
    detail_info_event,
    detail_seatmap_overview,


    /**
     * Empty-state headline and description pairs for future and past, then relogin and login
     * views, each with a headline, a description and a button.
     */
    overview_no_content_future_headline,
    overview_no_content_future_description,
    overview_no_content_past_headline,
    overview_no_content_past_description,
    relogin_view_headline,
    relogin_view_description,
    relogin_view_button,
    login_view_headline,
    login_view_description,
    login_view_button,

    overview_info_header,


    banner_souvenir_description,
    banner_souvenir_headline,
    banner_souvenir_button,


    welcome_screen_general_headline,


    ticket_cta_headline,

    menu_action_show_account, // => Login/Konto
    menu_action_buy_tickets, // => Tickets Kaufen
    menu_action_app_guide, // => Hilfe
    menu_action_helpcenter, // => Hilfezentrum
    menu_action_legal_notice, // => impresssum
    menu_action_data_protection, // => datenschutzerklärung
    menu_action_push_settings, // => push notification settings
    menu_action_tracking_consent,
    menu_login_name,
    menu_button_logout,
    menu_button_login,
    menu_action_terms_condition, // => general terms and conditions


    ticket_order_no_section_headline,
    tan_validation_required_info, // => "Nicht vergessen: ..."
    tanvalidation_hint_headline, // => "Nicht vergessen: Mobilnr..."
    tanvalidation_hint_text, // => "Bestätige deine..."


    /**
     * TAN screen keys: header, info texts, the registered number, input hint, and ok, cancel and
     * new-TAN buttons.
     */
    tan_validation_header,
    tan_infotext_validate_phone, // ... text part of scren
    tan_registered_phone_number,
    tan_validate_now,
    tan_infotext_contact_support,

    tan_infotext_tan_sent,

    tan_input_tan_hint,
    tan_ok_button,
    tan_cancel_button,
    tan_request_new_tan,


    // Errors für den TAN screen
    tan_tanvalidation_request_phoneNumberInvalid,
    tan_tanvalidation_request_too_many_req,
    tan_tanvalidation_request_technicalError,
    tan_tanvalidation_request_new_tan_success,
    tan_tanvalidation_validation_tanInvalid_retry,
    tan_validation_validation_tanInvalid_noretry,
    tan_validation_success,

    tan_validation_hint_button_start,
    tan_validation_hint_headline,
    tan_validation_hint_text,


    //date Formatting @DONT DELETE!
    format_simple_date,
    format_date_long_with_dayname,
    format_datetime_long_with_dayname,
    format_datetime_short,
    format_time_short,
    format_time_with_qualifier,
    format_currency_sequence,
    format_currency_separator,

    timeslot_admission_time, // Admission time
    ux_warning_no_internet, // Hinweis, dass gerade keine Verbindung zum Internet besteht


    ux_detail_venue_allinfo,

    ux_wallet_error_no_connection,

    bubble_reconciliation_success,
    bubble_reconciliation_failure,

    ux_app_copy_button_accessibility_label,

    ux_my_ticket_info_option, // => Info
    ux_my_ticket_info_forward_pending, // => "Dieses Ticket wird zur Übertragung vorbereitet."
    ux_my_ticket_info_forward_until, // => "Die Übertragung sollte gegen %UNTIL% vollständig aktiv sein."
    ux_my_ticket_info_forward_expired, // => "Diese Übertragung ist nicht mehr verfügbar." // das Ticket ist erneut verfügbar
    wallet_ticket_forwarded_to_another_user_title,
    wallet_ticket_forwarded_to_another_user,
    ux_resale_info_not_yet_available, // => "Der Verkauf für dieses Ticket kann ab dem %DATE% gestartet werden."
    ux_resale_info_expired, // => "Die Verkaufsfrist endet, der Verkauf für dieses Ticket ist nicht mehr möglich."

    // Sunset/Deprecation banner
    wallet_sunset_headline,
    wallet_sunset_description,
    /**
     * The semicolon ends the constant list, and Kotlin needs it before the companion object.
     * Appending new constants just before it leaves the ordinal of each earlier constant
     * unchanged.
     */
    wallet_sunset_hint;

    /**
     * dynamic passes the given string as the only argument to WalletTranslatable.DynamicText; it
     * creates no WalletTextRes constant and looks none up.
     */
    companion object {
        /**
         * A text that needs no translation, where a wallet text is expected.
         */
        fun dynamic(text: String): WalletTranslatable = WalletTranslatable.DynamicText(text)
    }
}
