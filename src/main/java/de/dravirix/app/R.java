package de.dravirix.app;

public final class R {
    private R() {}

    public static final class anim {
        public static int animation_horizontal_flip_in = 2130771980;
        public static int animation_horizontal_flip_out = 2130771981;
        public static int animation_horizontal_right_in = 2130771982;
        public static int animation_horizontal_right_out = 2130771983;
        public static int animation_vertical_flip_front_in = 2130771984;
        public static int animation_vertical_flip_in = 2130771985;
        public static int animation_vertical_flip_out = 2130771986;
        public static int animation_vertical_front_out = 2130771987;
        private anim() {}
        public static int hold = 2130772019;
        public static int list_item_up_from_bottom = 2130772024;
        public static int right_in = 2130772041;
        public static int right_out = 2130772042;
        public static int slide_down_html_dialog = 2130772045;
        public static int slide_out_down = 2130772046;
        public static int slide_up_dialog = 2130772047;
        public static int slide_up_html_dialog = 2130772048;
        public static int splash_zoom_in = 2130772049;
    }

    public static final class array {
        private array() {}
        public static int com_google_firebase_crashlytics_build_ids_arch = 2130903040;
        public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903041;
        public static int com_google_firebase_crashlytics_build_ids_lib = 2130903042;
    }

    public static final class attr {
        private attr() {}
        public static int animFlipInId = 2130968632;

        public static int animFlipOutId = 2130968633;

        public static int aspectRatio = 2130968647;

        public static int autoFlipBack = 2130968652;

        public static int autoFlipBackTime = 2130968653;

        public static int flipDuration = 2130969120;

        public static int flipEnabled = 2130969121;

        public static int flipFrom = 2130969122;

        public static int flipOnTouch = 2130969123;

        public static int flipOnceEnabled = 2130969124;

        public static int flipType = 2130969125;
        public static int indicator = 2130969230;
        public static int indicatorGap = 2130969234;
    }

    public static final class bool {
        private bool() {}
        public static int com_braze_firebase_cloud_messaging_registration_enabled = 2131034114;
        public static int com_braze_handle_push_deep_links_automatically = 2131034115;
        public static int isNight = 2131034119;
        public static int isTablet = 2131034120;
    }

    public static final class color {
        private color() {}
        public static int abyss = 2131099673;
        public static int backgroundAbyss = 2131099687;
        public static int backgroundAbyssHoney = 2131099688;
        public static int backgroundAvocado = 2131099689;
        public static int backgroundBlack = 2131099690;
        public static int backgroundBlueLight = 2131099691;
        public static int backgroundBlueberry = 2131099692;
        public static int backgroundDarkMantis = 2131099693;
        public static int backgroundEmergencyRed = 2131099694;
        public static int backgroundFrostGrey = 2131099695;
        public static int backgroundFrostGreyDark = 2131099696;
        public static int backgroundHoney = 2131099697;
        public static int backgroundImageShade = 2131099698;
        public static int backgroundMantis = 2131099699;
        public static int backgroundMidnight = 2131099700;
        public static int backgroundNavy = 2131099701;
        public static int backgroundOffWhite = 2131099702;
        public static int backgroundPageWhite = 2131099703;
        public static int backgroundPink = 2131099704;
        public static int backgroundSalmon = 2131099705;
        public static int backgroundSplash = 2131099706;
        public static int backgroundSteel = 2131099707;
        public static int backgroundTanzanite = 2131099708;
        public static int backgroundUltramarine = 2131099709;
        public static int backgroundWhite = 2131099710;
        public static int bgHeaderShade = 2131099715;
        public static int bgNoContentShade = 2131099716;
        public static int bgWhite80 = 2131099717;
        public static int black = 2131099718;
        public static int blackWhite = 2131099719;
        public static int blue_dis_end = 2131099721;
        public static int blue_dis_start = 2131099722;
        public static int blue_end = 2131099723;
        public static int blue_start = 2131099724;
        public static int bottomNavSelected = 2131099726;
        public static int bottom_nav_item_color = 2131099727;
        public static int choice_chip_background = 2131099783;
        public static int choice_chip_text = 2131099784;
        public static int city_selector_text_color = 2131099785;
        public static int colorAccent = 2131099787;
        public static int colorControlActivated = 2131099789;
        public static int colorGradientCenter = 2131099790;
        public static int colorGradientEnd = 2131099791;
        public static int colorGradientStart = 2131099792;
        public static int colorNavigation = 2131099793;
        public static int colorOnPrimary = 2131099794;
        public static int colorOnPrimaryDark = 2131099795;
        public static int colorPrimary = 2131099796;
        public static int colorPrimaryDark = 2131099797;

        public static int colorSwitchThumbNormal = 2131099798;
        public static int defaultShade1 = 2131099847;
        public static int defaultShade2 = 2131099848;
        public static int defaultShade3 = 2131099849;
        public static int dialog_no_toolbar_phone_background = 2131099888;
        public static int disabled_abyss = 2131099894;
        public static int errorBackground = 2131099899;
        public static int dravirix_icon_background = 2131099903;

        public static int foregroundAbyss = 2131099907;
        public static int foregroundAbyssHoney = 2131099908;
        public static int foregroundAvocado = 2131099909;
        public static int foregroundBlack = 2131099910;
        public static int foregroundBlueberry = 2131099911;
        public static int foregroundDarkMantis = 2131099912;
        public static int foregroundEmergencyRed = 2131099913;
        public static int foregroundFrostGrey = 2131099914;
        public static int foregroundFrostGreyDark = 2131099915;
        public static int foregroundHoney = 2131099916;
        public static int foregroundMantis = 2131099917;
        public static int foregroundMidnight = 2131099918;
        public static int foregroundNavy = 2131099919;
        public static int foregroundOffWhite = 2131099920;
        public static int foregroundPageWhite = 2131099921;
        public static int foregroundPink = 2131099922;
        public static int foregroundSalmon = 2131099923;
        public static int foregroundSteel = 2131099924;
        public static int foregroundTanzanite = 2131099925;
        public static int foregroundUltramarine = 2131099926;
        public static int foregroundWhite = 2131099927;
        public static int fullscreenGalleryInformationBackground = 2131099930;
        public static int gray_light = 2131099933;
        public static int light_blue_text = 2131099942;
        public static int news_widget_background = 2131100599;
        public static int news_widget_subline = 2131100600;
        public static int overlay_darker_gray = 2131100607;
        public static int overlay_shadow_gradient_end = 2131100608;
        public static int overlay_shadow_gradient_start = 2131100609;
        public static int pressed_ultramarine = 2131100624;
        public static int qr_code_finder_frame = 2131100634;
        public static int qr_code_finder_laser = 2131100635;
        public static int qr_code_finder_mask = 2131100636;
        public static int qr_code_flash_light_text_color = 2131100637;
        public static int qr_code_flashlight_bg = 2131100638;
        public static int qr_code_white = 2131100639;
        public static int scan_icon_background = 2131100642;
        public static int scan_select_background_step_1 = 2131100643;
        public static int scan_select_background_step_2 = 2131100644;
        public static int scan_select_background_step_3 = 2131100645;
        public static int seatmap_available = 2131100646;
        public static int seatmap_block_border = 2131100647;
        public static int seatmap_button_background = 2131100648;
        public static int seatmap_selection_view_fill = 2131100649;
        public static int seatmap_selection_view_fill_transparent = 2131100650;
        public static int seatmap_selection_view_stroke = 2131100651;
        public static int seatmap_unavailable = 2131100652;
        public static int smCrosshairError = 2131100658;
        public static int smCrosshairNeutral = 2131100659;
        public static int smCrosshairOk = 2131100660;
        public static int smCrosshairWarn = 2131100661;
        public static int smInfoColorFaild = 2131100662;
        public static int smInfoColorOk = 2131100663;
        public static int smInfoColorWarn = 2131100664;
        public static int tabIndicator = 2131100673;
        public static int tabTextDefault = 2131100674;
        public static int tabTextSelected = 2131100675;
        public static int textLinkColor = 2131100679;
        public static int text_input_box_stroke = 2131100680;
        public static int ticketLayoutBG = 2131100681;
        public static int ticketLayoutPrimary = 2131100682;
        public static int ticketLayoutSecondary = 2131100683;
        public static int transparent = 2131100687;
        public static int transparent_abyss = 2131100688;
        public static int transparent_black = 2131100689;
        public static int transparent_dimmed = 2131100690;
        public static int transparent_half_white = 2131100691;
        public static int transparent_light = 2131100692;
        public static int ultramarineHoney = 2131100694;
    }

    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin = 2131165925;
        public static int activity_vertical_margin = 2131165926;
        public static int app_bar_height = 2131165928;
        public static int autocomplete_item_margin = 2131165930;
        public static int autocomplete_item_space = 2131165931;
        public static int card_layout_margin = 2131165976;
        public static int crosshair_circle_stroke_width = 2131166024;
        public static int crosshair_cross_stroke_width = 2131166025;
        public static int crosshair_diameter = 2131166026;
        public static int crosshair_height = 2131166027;
        public static int crosshair_line_offset = 2131166028;
        public static int crosshair_width = 2131166029;
        public static int custom_toolbar_text_size = 2131166030;
        public static int distance_unit_in_km = 2131166086;

        public static int edit_text_border_width = 2131166089;
        public static int edit_text_floating_height = 2131166090;
        public static int edit_text_regular_height = 2131166092;
        public static int fab_margin = 2131166093;
        public static int font_size_2xl = 2131166099;
        public static int font_size_3xl = 2131166100;
        public static int font_size_4xl = 2131166101;
        public static int font_size_l = 2131166102;
        public static int font_size_m = 2131166103;
        public static int font_size_m_fixed = 2131166104;
        public static int font_size_s = 2131166105;
        public static int font_size_xl = 2131166106;
        public static int font_size_xs = 2131166107;
        public static int font_size_xxs = 2131166108;
        public static int home_icon_left = 2131166116;
        public static int home_tab_font_Size = 2131166117;
        public static int home_tab_height = 2131166118;
        public static int home_tab_margin = 2131166119;
        public static int line_height_for_font_size_2xl = 2131166124;
        public static int line_height_for_font_size_3xl = 2131166125;
        public static int line_height_for_font_size_4xl = 2131166126;
        public static int line_height_for_font_size_l = 2131166127;
        public static int line_height_for_font_size_m = 2131166128;
        public static int line_height_for_font_size_s = 2131166129;
        public static int line_height_for_font_size_xl = 2131166130;
        public static int line_height_for_font_size_xs = 2131166131;
        public static int line_height_for_font_size_xxs = 2131166132;
        public static int nav_header_height = 2131166763;
        public static int nav_header_vertical_spacing = 2131166764;
        public static int news_widget_image_size = 2131166765;
        public static int one_dp = 2131166781;
        public static int overlay_default_padding_height = 2131166782;
        public static int overlay_default_padding_width = 2131166783;
        public static int overlay_padding_height = 2131166784;
        public static int overlay_padding_width = 2131166785;
        public static int pk_box_shape_radius = 2131166790;
        public static int scan_address_padding = 2131166803;
        public static int scan_button_margin_top = 2131166804;
        public static int scan_button_padding = 2131166805;
        public static int scan_font_result_bux = 2131166806;
        public static int scan_font_size = 2131166807;
        public static int scan_font_size_button = 2131166808;
        public static int scan_font_size_head = 2131166809;
        public static int scan_font_size_head_small = 2131166810;
        public static int seatmap_block_view_stroke_width = 2131166811;
        public static int seatmap_continue_button_margin = 2131166812;
        public static int seatmap_panorama_preview_height = 2131166813;
        public static int seatmap_panorama_preview_margin_left = 2131166814;
        public static int seatmap_panorama_preview_padding = 2131166815;
        public static int seatmap_panorama_preview_width = 2131166816;
        public static int seatmap_seat_view_border_stroke_width = 2131166817;
        public static int seatmap_seat_view_element_stroke_width = 2131166818;
        public static int seatmap_toolbar_number_button_height = 2131166819;
        public static int seatmap_toolbar_number_button_width = 2131166820;
        public static int seatmap_toolbar_radius = 2131166821;
        public static int seatmap_toolbar_text_margin_half = 2131166822;
        public static int side_meu_width = 2131166823;
        public static int stage_indicator_diameter = 2131166832;
        public static int stage_indicator_inner_height = 2131166833;
        public static int stage_indicator_inner_width = 2131166834;
        public static int stage_indicator_label = 2131166835;
        public static int stage_indicator_outer_height = 2131166836;
        public static int stage_indicator_outer_width = 2131166837;

        public static int sub_tab_font_Size = 2131166838;
        public static int sub_tab_height = 2131166839;
        public static int text_margin = 2131166844;
        public static int title_bar_height = 2131166848;
        public static int toolbar_logo_start = 2131166849;

        public static int voucher_button_font_size = 2131166858;
        public static int voucher_button_padding_bottom = 2131166859;
        public static int voucher_button_padding_top = 2131166860;
        public static int voucher_dialog_header_font_size = 2131166861;
        public static int voucher_font_size = 2131166862;
        public static int voucher_font_size_big = 2131166863;
        public static int voucher_item_font_size = 2131166864;
        public static int voucher_number_button_height = 2131166865;
        public static int voucher_number_button_width = 2131166866;
        public static int voucher_text_margin_half = 2131166867;
    }

    public static final class drawable {
        public static int ic_header_close_button = 2131231433;

        public static int apple_wallet = 2131230862;

        public static int autocomplete_dropdown_background = 2131230864;

        public static int available_itunes_de = 2131230866;

        public static int available_itunes_en = 2131230867;


        public static int background_ctt_box = 2131230871;

        public static int background_green = 2131230872;

        public static int background_hony = 2131230873;

        public static int background_news_widget = 2131230874;

        public static int background_ok_green = 2131230875;

        public static int background_overlay_divider = 2131230876;

        public static int background_red = 2131230877;

        public static int background_red_box = 2131230878;



        public static int background_transparent_box = 2131230879;

        public static int background_widget_titlebar = 2131230880;
        public static int basket_bubble = 2131230881;
        public static int bg_fingerprint = 2131230882;
        public static int bg_fingerprint_bottom_sheet = 2131230883;
        public static int bg_spinner = 2131230884;
        public static int blue_button_seatmap_bar_selector = 2131230885;
        public static int blue_button_selector = 2131230886;
        public static int blue_button_text_selector = 2131230887;
        public static int bt_seatinfo_down = 2131230929;
        public static int bt_seatinfo_up = 2131230930;
        public static int calendar_day_background_no_event = 2131230940;

        public static int calendar_day_background_no_event_and_selected = 2131230941;

        public static int calendar_day_background_with_event_selected = 2131230942;

        public static int calendar_day_background_with_event_unselected = 2131230943;

        public static int card_foreground = 2131230944;

        public static int card_foreground_selector = 2131230945;

        public static int cardview_border = 2131230947;

        public static int club_logo = 2131230948;

        public static int combo_category_placeholder = 2131230969;

        public static int detb_tablet_saalplan_dummy = 2131230996;

        public static int dialog_box_shape = 2131230997;

        public static int dummy_qr = 2131230999;

        public static int edit_text_toolbar_search = 2131231001;

        public static int dravirix_icon_foreground = 2131231002;
        public static int favorites_manage = 2131231005;

        public static int favorites_manage_tablet = 2131231006;

        public static int flashlight_turn_off = 2131231007;
        public static int flashlight_turn_on = 2131231008;

        public static int google_wallet_da = 2131231009;

        public static int google_wallet_de = 2131231010;

        public static int google_wallet_en = 2131231011;

        public static int google_wallet_es = 2131231012;

        public static int google_wallet_fi = 2131231013;

        public static int google_wallet_fr = 2131231014;

        public static int google_wallet_he = 2131231015;

        public static int google_wallet_it = 2131231016;

        public static int google_wallet_nl = 2131231017;

        public static int google_wallet_pl = 2131231018;

        public static int google_wallet_pt = 2131231019;

        public static int google_wallet_ru = 2131231020;

        public static int gradient_animation = 2131231026;

        public static int gradient_center = 2131231027;

        public static int gradient_end = 2131231028;

        public static int gradient_start = 2131231029;
        public static int gray_button_selector = 2131231030;
        public static int group_corner_bg = 2131231031;
        public static int help_overlay_select_block = 2131231032;

        public static int help_overlay_select_seat = 2131231033;
        public static int help_overlay_zoom_in = 2131231034;
        public static int home_icon_logo = 2131231035;
        public static int ic_360_view_24dp = 2131231036;

        public static int ic_accessible_24dp = 2131231038;

        public static int ic_account_circle = 2131231039;
        public static int ic_add_white = 2131231041;


        public static int ic_app_shortcut_favorites = 2131231042;

        public static int ic_app_shortcut_orders = 2131231043;

        public static int ic_app_shortcut_personal = 2131231044;

        public static int ic_app_shortcut_search = 2131231045;

        public static int ic_arrow_back_white_24dp = 2131231047;

        public static int ic_arrow_drop_down = 2131231048;

        public static int ic_arrow_drop_up = 2131231049;

        public static int ic_arrow_in_black = 2131231050;

        public static int ic_arrow_out_black = 2131231051;

        public static int ic_arrow_select_24dp = 2131231052;

        public static int ic_arrow_select_24dp_spinner_bg = 2131231053;

        public static int ic_artist_autocomplete = 2131231054;

        public static int ic_barcode = 2131231055;

        public static int ic_bestseat = 2131231057;
        public static int ic_bestseat_blue = 2131231058;

        public static int ic_bookmark = 2131231059;

        public static int ic_bookmark_filled = 2131231060;
        public static int ic_btm_nav_home = 2131231061;

        public static int ic_btm_nav_news = 2131231062;

        public static int ic_btm_nav_profile = 2131231063;

        public static int ic_btm_nav_search = 2131231064;

        public static int ic_btm_nav_tickets = 2131231065;

        public static int ic_btm_nav_watchlist = 2131231066;

        public static int ic_cancel_forward = 2131231073;

        public static int ic_car = 2131231074;

        public static int ic_change_password = 2131231075;
        public static int ic_check_24dp = 2131231077;

        public static int ic_check_box_selected_24dp = 2131231078;

        public static int ic_check_box_unselected_24dp = 2131231079;
        public static int ic_check_round_gray = 2131231081;
        public static int ic_check_round_green = 2131231082;
        public static int ic_check_white_24dp = 2131231084;

        public static int ic_checkbox_filled_checked = 2131231085;
        public static int ic_checkbox_filled_unchecked = 2131231086;

        public static int ic_chevron_down = 2131231090;

        public static int ic_chevron_left = 2131231092;
        public static int ic_chevron_right = 2131231093;

        public static int ic_circle_black = 2131231095;

        public static int ic_circle_checkmark = 2131231096;
        public static int ic_circle_exclamation_mark = 2131231097;
        public static int ic_circle_forward = 2131231098;
        public static int ic_circle_handback = 2131231099;

        public static int ic_clear_18dp = 2131231104;
        public static int ic_clear_24dp = 2131231105;

        public static int ic_clear_white_18dp = 2131231107;

        public static int ic_close_24dp = 2131231110;

        public static int ic_club_logo = 2131231111;

        public static int ic_date_24dp = 2131231113;

        public static int ic_date_range_24dp = 2131231114;

        public static int ic_debug_arrow_back = 2131231115;

        public static int ic_delete = 2131231116;

        public static int ic_delete_gray = 2131231117;
        public static int ic_directions_maps = 2131231118;

        public static int ic_done_green_24px = 2131231120;
        public static int ic_done_white_24px = 2131231121;
        public static int ic_download_24dp = 2131231122;

        public static int ic_edit_black = 2131231124;
        public static int ic_edit_ultramarine = 2131231125;


        public static int ic_edit_white = 2131231126;

        public static int ic_dravirix = 2131231127;

        public static int ic_dravirix_blue = 2131231128;
        public static int ic_expand_more = 2131231129;
        public static int ic_facebook_24dp = 2131231130;

        public static int ic_fan_ticket = 2131231131;

        public static int ic_faq = 2131231132;

        public static int ic_faq_white = 2131231133;

        public static int ic_favorite_24dp = 2131231134;

        public static int ic_favorite_abyss = 2131231135;

        public static int ic_favorite_empty = 2131231136;
        public static int ic_feedback = 2131231138;
        public static int ic_file = 2131231139;
        public static int ic_forward = 2131231140;
        public static int ic_handback = 2131231141;
        public static int ic_hd = 2131231142;
        public static int ic_home = 2131231146;

        public static int ic_home_gray = 2131231147;

        public static int ic_image = 2131231148;

        public static int ic_indeterminate_check_box = 2131231149;

        public static int ic_info_outline = 2131231152;

        public static int ic_info_outline_20dp = 2131231153;

        public static int ic_info_outline_24dp = 2131231154;

        public static int ic_interests = 2131231155;

        public static int ic_launcher_background = 2131231157;

        public static int ic_liveclub = 2131231159;

        public static int ic_location = 2131231160;


        public static int ic_login_24dp = 2131231162;


        public static int ic_media_24dp = 2131231167;
        public static int ic_menu = 2131231168;
        public static int ic_more_vert = 2131231169;

        public static int ic_new_releases_32dp = 2131231174;

        public static int ic_order = 2131231179;

        public static int ic_order_notification = 2131231180;

        public static int ic_paragraph_24dp = 2131231181;

        public static int ic_pause_circle_outline = 2131231183;

        public static int ic_pe_libro = 2131231184;

        public static int ic_person_24dp = 2131231185;

        public static int ic_pkfilter_btn = 2131231187;
        public static int ic_pkfilter_btn_selected = 2131231188;

        public static int ic_place_small = 2131231189;

        public static int ic_play_circle_filled = 2131231190;
        public static int ic_play_transparent = 2131231191;
        public static int ic_pricetag = 2131231192;

        public static int ic_promo_only = 2131231193;

        public static int ic_public_transport = 2131231194;

        public static int ic_qrcode = 2131231196;
        public static int ic_questionmark = 2131231197;

        public static int ic_radio_button_checked = 2131231198;

        public static int ic_radio_button_unchecked = 2131231199;

        public static int ic_refresh = 2131231201;

        public static int ic_refresh_24dp = 2131231202;

        public static int ic_remove_white = 2131231203;

        public static int ic_repersonalization = 2131231204;

        public static int ic_report_no_content = 2131231205;

        public static int ic_scanner = 2131231207;
        public static int ic_search = 2131231208;

        public static int ic_search_autocomplete = 2131231209;

        public static int ic_search_no_content = 2131231212;

        public static int ic_seating_no_content = 2131231213;
        public static int ic_seating_plan = 2131231214;
        public static int ic_seatmap_only = 2131231215;
        public static int ic_seatmap_panorama_360 = 2131231216;
        public static int ic_send_24dp = 2131231217;

        public static int ic_settings_24dp = 2131231218;

        public static int ic_share = 2131231219;

        public static int ic_shopping_cart = 2131231220;

        public static int ic_slider = 2131231221;


        public static int ic_special_tickets_24dp = 2131231222;

        public static int ic_star = 2131231224;

        public static int ic_star_border_24dp = 2131231225;

        public static int ic_star_filled_24dp = 2131231226;

        public static int ic_star_half_24dp = 2131231227;

        public static int ic_star_konfetti = 2131231228;

        public static int ic_stop_transparent = 2131231229;

        public static int ic_support = 2131231231;

        public static int ic_ticket_alarm = 2131231234;

        public static int ic_ticket_alarm_sidemenu = 2131231235;

        public static int ic_ticket_cancel = 2131231236;

        public static int ic_ticket_direct = 2131231237;

        public static int ic_ticket_no_cover = 2131231238;
        public static int ic_ticket_pass = 2131231239;
        public static int ic_ticket_with_cover = 2131231240;
        public static int ic_tickets_24dp = 2131231241;

        public static int ic_tickets_autocomplete = 2131231242;

        public static int ic_tickets_no_content = 2131231243;

        public static int ic_time_small = 2131231244;

        public static int ic_travel_event_24dp = 2131231248;



        public static int ic_venue_autocomplete = 2131231250;

        public static int ic_venue_border_24dp = 2131231251;

        public static int ic_venue_full_24dp = 2131231252;

        public static int ic_venue_half_24dp = 2131231253;

        public static int ic_visibility_24dp = 2131231254;

        public static int ic_visibility_off_24dp = 2131231255;


        public static int ic_xsell_extras = 2131231256;
        public static int ic_xsell_hotel = 2131231257;
        public static int ic_xsell_journey = 2131231258;
        public static int ic_xsell_tickets = 2131231259;
        public static int ic_xsell_vip = 2131231260;


        public static int keep = 2131231266;

        public static int layout_border = 2131231267;

        public static int line = 2131231268;
        public static int logo = 2131231269;
        public static int media_big_artist = 2131231292;

        public static int media_big_media_library = 2131231293;

        public static int media_big_spotify = 2131231294;

        public static int media_big_ticket_alert = 2131231295;

        public static int media_facebook = 2131231296;

        public static int media_like_artist = 2131231297;

        public static int media_media_library = 2131231298;

        public static int media_spotify = 2131231299;

        public static int media_ticket_alert = 2131231300;

        public static int member_overview_bg = 2131231301;
        public static int my_events_empty_music = 2131231341;

        public static int my_events_empty_sport = 2131231342;

        public static int my_events_empty_theatre = 2131231343;
        public static int my_events_header = 2131231344;
        public static int no_content_artist = 2131231347;

        public static int no_content_artist_blur = 2131231348;

        public static int no_content_event = 2131231349;

        public static int no_content_event_blur = 2131231350;

        public static int no_content_event_poster_double = 2131231351;

        public static int no_content_event_poster_double_blur = 2131231352;

        public static int no_content_event_poster_single = 2131231353;

        public static int no_content_event_poster_single_blur = 2131231354;

        public static int no_content_venue = 2131231355;

        public static int no_content_venue_blur = 2131231356;

        public static int no_image_available = 2131231357;


        public static int notification_icon = 2131231366;
        public static int overlay_background = 2131231373;


        public static int overlay_button_selector = 2131231374;

        public static int overlay_button_text_selector = 2131231375;

        public static int overlay_filter_button_background = 2131231376;

        public static int overlay_page_indicator_selector = 2131231377;
        public static int page_indicator_selector = 2131231378;
        public static int page_tab_layout = 2131231379;
        public static int pk_box_shape = 2131231386;
        public static int placeholder_square = 2131231387;

        public static int progress_corner_bg = 2131231393;

        public static int promo_code_selector = 2131231394;

        public static int punched_hole = 2131231395;

        public static int round_selector_green = 2131231396;

        public static int round_selector_grey = 2131231397;

        public static int searchview_box = 2131231399;

        public static int seatmap_actionbar_frame = 2131231400;

        public static int seatmap_hint_doubletap = 2131231401;

        public static int seatmap_seatinfo_button_selector = 2131231402;
        public static int sortable_list_divider = 2131231403;

        public static int soundwave = 2131231404;

        public static int splash_progress_bar = 2131231406;
        public static int splashscreen = 2131231407;
        public static int square_checkmark = 2131231408;

        public static int square_checkmark_dimmed = 2131231409;

        public static int square_checkmark_light = 2131231410;

        public static int square_checkmark_light_off = 2131231411;

        public static int square_checkmark_light_on = 2131231412;

        public static int square_checkmark_off = 2131231413;

        public static int square_checkmark_off_dimmed = 2131231414;

        public static int square_checkmark_on = 2131231415;

        public static int square_checkmark_on_dimmed = 2131231416;

        public static int star_checkmark = 2131231417;

        public static int ticket_container_shadow = 2131231419;

        public static int voucher_border = 2131231422;
        public static int voucher_number_selector = 2131231423;
        public static int voucher_price_border = 2131231424;

        public static int voucher_price_button_selector = 2131231425;

        public static int voucher_thumbnail_border = 2131231426;


        public static int voucher_ticket_cover = 2131231427;

        public static int voucher_white_border = 2131231428;

        public static int widget_button_selector = 2131231430;

        public static int widget_preview = 2131231431;

        public static int wizard_end = 2131231432;

        private drawable() {}
    }

    public static final class font {
        public static int pacific_standard_bold = 2131296257;
        public static int roboto_condensed_variable_font = 2131296263;
        public static int roboto_variable_font = 2131296264;

        private font() {}
    }

    public static final class id {
        public static int addr_small_line = 2131361864;
        public static int addr_small_v_n = 2131361865;
        public static int address_layout = 2131361866;

        public static int appBarLayout = 2131361888;

        public static int app_logo = 2131361889;

        public static int arrow = 2131361891;

        public static int artistRefreshDialogHeader = 2131361892;

        public static int artistRefreshDialogUseFacebook = 2131361893;

        public static int artistRefreshDialogUseFacebookChecked = 2131361894;

        public static int artistRefreshDialogUseFacebookError = 2131361895;

        public static int artistRefreshDialogUseFacebookLoadingIndicator = 2131361896;

        public static int artistRefreshDialogUseFacebookTextView = 2131361897;

        public static int aspect_ration_barcode = 2131361899;

        public static int autocomplete_item_image = 2131361906;

        public static int autocomplete_item_textview = 2131361907;

        public static int backgroundLayout = 2131361915;

        public static int background_dummy_4_size = 2131361916;

        public static int barcode_image_view = 2131361924;

        public static int barcode_time_text = 2131361925;

        public static int blue_button = 2131361932;

        public static int bottomContainer = 2131361935;

        public static int bottom_main_layout = 2131361937;

        public static int bottom_nav = 2131361938;

        public static int bottom_sheet = 2131361939;

        public static int bottom_sheet_background = 2131361940;

        public static int bottom_sheet_cancel = 2131361941;
        public static int bottom_sheet_content = 2131361942;

        public static int bottom_sheet_header = 2131361943;
        public static int bottom_sheet_headline = 2131361944;
        public static int bottom_sheet_icon = 2131361945;
        public static int bottom_sheet_shadow = 2131361946;
        public static int bottom_sheet_space = 2131361947;
        public static int bottom_sheet_text_left = 2131361948;
        public static int bottom_sheet_text_right = 2131361949;

        public static int button = 2131362004;

        public static int button_more = 2131362006;


        public static int button_start_app = 2131362007;

        public static int calendar_day_inner_frame = 2131362013;

        public static int calendar_day_text = 2131362014;

        public static int calendar_month_text = 2131362015;

        public static int calendar_weekday_header_linear_layout = 2131362016;

        public static int calendar_weeks_linear_layout = 2131362017;
        public static int card_view = 2131362021;

        public static int category_header = 2131362023;

        public static int category_root = 2131362024;

        public static int checkbox = 2131362036;

        public static int city_selector_checkbox = 2131362040;

        public static int constraintLayout = 2131362140;
        public static int container = 2131362142;
        public static int content = 2131362143;
        public static int contentContainer = 2131362144;

        public static int content_category_list = 2131362146;

        public static int counter = 2131362151;

        public static int counter_category_item = 2131362152;

        public static int ctt_button = 2131362155;

        public static int ctt_hint_text = 2131362156;

        public static int ctt_info_layout = 2131362157;

        public static int detailb_linearLayout_text = 2131362176;

        public static int detailb_number_picker_include = 2131362177;

        public static int dialog_section_close = 2131362183;

        public static int displayedPricesText = 2131362192;

        public static int drawer_layout = 2131362205;

        public static int drawer_layout_seatmap = 2131362206;

        public static int dynamic_card_view = 2131362208;

        public static int edit_mode_button = 2131362214;
        public static int empty_basket_button_home = 2131362219;
        public static int empty_basket_button_search = 2131362220;
        public static int empty_basket_layout = 2131362221;
        public static int empty_footer_view = 2131362222;
        public static int empty_view = 2131362223;

        public static int empty_view_title = 2131362224;
        public static int error_component_subsections = 2131362231;
        public static int error_component_text = 2131362232;
        public static int dravirixRecyclerView = 2131362234;
        public static int exception_notification_id = 2131362235;
        public static int expandable_button_view = 2131362238;
        public static int expandable_group = 2131362239;
        public static int expandable_image = 2131362240;
        public static int expandable_root = 2131362241;
        public static int expandable_text_view = 2131362242;
        public static int expandable_title = 2131362243;
        public static int floating_edit_text = 2131362263;

        public static int fragment_frame = 2131362268;
        public static int group = 2131362286;


        public static int header_bottom_line = 2131362291;
        public static int headline = 2131362293;
        public static int hist_block_ident = 2131362300;
        public static int hist_date = 2131362301;
        public static int hist_date_time = 2131362302;
        public static int hist_event_info = 2131362303;
        public static int hist_first_name = 2131362304;
        public static int hist_info = 2131362305;
        public static int hist_last = 2131362306;
        public static int hist_status_icon = 2131362307;
        public static int html_cancel_button = 2131362314;
        public static int html_html_view = 2131362315;
        public static int html_linear_layout = 2131362316;
        public static int html_ok_button = 2131362317;
        public static int icon = 2131362319;
        public static int imageView = 2131362326;
        public static int imageViewCity = 2131362327;
        public static int imageViewClose = 2131362328;
        public static int imageViewDate = 2131362329;
        public static int imageViewRefresh = 2131362330;
        public static int imageViewUploader = 2131362331;
        public static int imageViewVenue = 2131362332;

        public static int image_loading_spinner = 2131362333;

        public static int image_news = 2131362334;

        public static int image_tickets_no_content = 2131362335;

        public static int images_pager = 2131362336;

        public static int img_category_item = 2131362337;
        public static int include2 = 2131362339;

        public static int include_containerBackground = 2131362340;

        public static int infoFeeText = 2131362344;
        public static int infoFeesComponent = 2131362345;
        public static int input_floating_edit_text = 2131362346;

        public static int item_number = 2131362353;
        public static int layoutImageInformation = 2131362360;

        public static int layout_root = 2131362361;

        public static int listItems = 2131362369;

        public static int list_view_news = 2131362372;

        public static int ll_blue_button = 2131362373;

        public static int ll_progress_bar = 2131362374;

        public static int loading_indicator_text = 2131362375;

        public static int logo_vertical_guideline = 2131362378;

        public static int lottie_loading_animation = 2131362380;

        public static int lottie_loading_overlay = 2131362381;

        public static int mainLayout = 2131362384;

        public static int map_view = 2131362385;
        public static int mapview = 2131362387;

        public static int news_detail_bottom_sheet_button = 2131362463;

        public static int news_detail_bottom_sheet_layout = 2131362464;

        public static int news_detail_bottom_sheet_like_layout = 2131362465;

        public static int news_detail_bottom_sheet_text = 2131362466;

        public static int news_widget_item = 2131362467;

        public static int noContentBackground = 2131362468;

        public static int notification_id = 2131362475;
        public static int number_picker_layout = 2131362479;
        public static int number_picker_minus = 2131362480;
        public static int number_picker_plus = 2131362481;
        public static int number_picker_text = 2131362482;
        public static int okButton = 2131362484;

        public static int overlay_background = 2131362505;

        public static int overlay_bottom_sheet = 2131362506;

        public static int overlay_btn_cancel = 2131362507;

        public static int overlay_btn_ok = 2131362508;

        public static int overlay_btn_secondary = 2131362509;

        public static int overlay_loading_indicator = 2131362510;

        public static int overlay_page_headline = 2131362511;

        public static int overlay_page_image = 2131362512;

        public static int overlay_page_indicator = 2131362513;

        public static int overlay_page_text_html = 2131362514;

        public static int overlay_scroll_view = 2131362515;

        public static int overlay_view_pager = 2131362516;

        public static int overlay_web_view = 2131362517;

        public static int pager = 2131362520;
        public static int pagerTabStrip = 2131362521;
        public static int password_toggle_input_text = 2131362528;
        public static int pk_fee_text = 2131362537;
        public static int pk_info_button = 2131362538;
        public static int pk_selected_icon = 2131362539;
        public static int pk_selected_icon_all = 2131362540;
        public static int price_cat_nr = 2131362553;
        public static int progressBar = 2131362555;

        public static int progressBarSplash = 2131362556;
        public static int progress_bar_item = 2131362557;
        public static int progress_text = 2131362560;

        public static int reductionHintText = 2131362565;

        public static int scan_menue_help = 2131362587;
        public static int search = 2131362594;

        public static int search_2 = 2131362595;

        public static int seat_image = 2131362606;
        public static int seat_layout = 2131362607;
        public static int seat_name = 2131362608;
        public static int seat_text = 2131362609;
        public static int seat_text_price = 2131362610;
        public static int seatmap_back = 2131362611;
        public static int seatmap_back_layout = 2131362612;
        public static int seatmap_category = 2131362613;
        public static int seatmap_continue_bar = 2131362614;
        public static int seatmap_continue_button = 2131362615;
        public static int seatmap_crosshair = 2131362616;
        public static int seatmap_faq = 2131362617;

        public static int seatmap_fee_container = 2131362618;
        public static int seatmap_fee_delivery_label = 2131362619;
        public static int seatmap_fee_delivery_row = 2131362620;
        public static int seatmap_fee_delivery_value = 2131362621;
        public static int seatmap_fee_divider = 2131362622;
        public static int seatmap_fee_order_label = 2131362623;
        public static int seatmap_fee_order_row = 2131362624;
        public static int seatmap_fee_order_value = 2131362625;
        public static int seatmap_fee_venue_divider = 2131362626;
        public static int seatmap_fee_venue_label = 2131362627;
        public static int seatmap_fee_venue_row = 2131362628;
        public static int seatmap_fee_venue_value = 2131362629;
        public static int seatmap_gt_continue_button = 2131362630;

        public static int seatmap_gts_ll_hint = 2131362631;
        public static int seatmap_gts_ll_number_picker = 2131362632;
        public static int seatmap_gts_ll_pk = 2131362633;
        public static int seatmap_gts_notice = 2131362634;
        public static int seatmap_gts_text1 = 2131362635;
        public static int seatmap_gts_text_error_hint = 2131362636;
        public static int seatmap_gts_title = 2131362637;
        public static int seatmap_info_bar = 2131362638;
        public static int seatmap_info_bar_border = 2131362639;
        public static int seatmap_info_fee = 2131362640;
        public static int seatmap_info_fee_button = 2131362641;
        public static int seatmap_info_line1 = 2131362642;
        public static int seatmap_info_line2 = 2131362643;
        public static int seatmap_info_line3 = 2131362644;
        public static int seatmap_loading_spinner = 2131362645;
        public static int seatmap_map_container = 2131362646;
        public static int seatmap_menu_categories = 2131362647;
        public static int seatmap_menu_help = 2131362648;
        public static int seatmap_more = 2131362649;
        public static int seatmap_panorama_preview = 2131362650;
        public static int seatmap_panorama_preview_360 = 2131362651;
        public static int seatmap_priceCategory_list = 2131362652;
        public static int seatmap_seatinfo_button = 2131362653;
        public static int seatmap_seatinfo_error_message = 2131362654;
        public static int seatmap_seatinfo_line1 = 2131362655;
        public static int seatmap_seatinfo_line2 = 2131362656;
        public static int seatmap_seatinfo_list = 2131362657;
        public static int seatmap_seatinfo_view = 2131362658;
        public static int seatmap_select_all_layout = 2131362659;
        public static int seatmap_select_all_txt = 2131362660;

        public static int seatmap_sgt_section_close = 2131362661;
        public static int seatmap_stage_indicator = 2131362662;
        public static int seatmap_toolbar = 2131362663;
        public static int seatmap_toolbar_view = 2131362664;
        public static int seekbar = 2131362665;
        public static int seekbar_description_text = 2131362666;
        public static int seekbar_radius_text = 2131362667;
        public static int si_fd_dummy = 2131362679;

        public static int si_head_dummy = 2131362680;
        public static int si_pb_dummy = 2131362681;
        public static int si_sec_dummy = 2131362682;

        public static int side_menu = 2131362683;
        public static int sm_bottom_sheet = 2131362690;

        public static int snackbarTextview = 2131362691;
        public static int snackbarTextviewButton = 2131362692;
        public static int snackbarTextviewSubtitle = 2131362693;
        public static int sortableDravirixRecyclerView = 2131362699;
        public static int sortable_footer_text = 2131362700;
        public static int sortable_footer_title = 2131362701;
        public static int sortable_frame_layout = 2131362702;

        public static int sortable_item_header_text = 2131362703;

        public static int sortable_item_spinner = 2131362704;

        public static int spacer = 2131362709;

        public static int spinner_checked_text = 2131362711;
        public static int success_basket_button_home = 2131362737;
        public static int success_basket_button_home_layout = 2131362738;
        public static int success_basket_button_my_events = 2131362739;
        public static int switch_checkbox = 2131362741;
        public static int tabLayout = 2131362743;
        public static int tabLayoutTopicStreamLeft = 2131362744;

        public static int tab_loading_indicator = 2131362746;

        public static int text22_horizontal_guideline = 2131362766;

        public static int text2__vertical_guideline = 2131362767;

        public static int text2_horizontal_guideline = 2131362768;

        public static int text4_horizontal_guideline = 2131362769;

        public static int textView = 2131362775;
        public static int textViewCity = 2131362776;
        public static int textViewDate = 2131362777;
        public static int textViewUploader = 2131362778;
        public static int textViewVenue = 2131362779;

        public static int text_category_date = 2131362781;

        public static int text_horizontal_guideline = 2131362782;

        public static int text_news = 2131362786;

        public static int text_vertical_guideline = 2131362787;

        public static int title_category_item = 2131362798;

        public static int toolbar_buttons = 2131362803;

        public static int toolbar_title = 2131362804;

        public static int trackingLabel = 2131362809;

        public static int trackingSwitch = 2131362810;

        public static int transparent_layout = 2131362821;
        public static int transparent_left_site = 2131362822;

        public static int viewKonfetti = 2131362830;
        public static int viewPager = 2131362831;
        public static int voucher_amount_constraint_layout = 2131362843;

        public static int voucher_amount_text = 2131362844;

        public static int voucher_bar_image = 2131362845;

        public static int voucher_button_card_view = 2131362846;

        public static int voucher_button_layout = 2131362847;
        public static int voucher_button_text = 2131362848;

        public static int voucher_category_constraint_layout = 2131362849;

        public static int voucher_category_flow = 2131362850;


        public static int voucher_category_group = 2131362851;

        public static int voucher_category_header_text = 2131362852;
        public static int voucher_category_inner_layout = 2131362853;

        public static int voucher_category_item_image = 2131362854;

        public static int voucher_category_item_text = 2131362855;

        public static int voucher_category_scroll_view = 2131362856;

        public static int voucher_code = 2131362857;

        public static int voucher_code_headline = 2131362858;

        public static int voucher_constraint_layout = 2131362859;

        public static int voucher_cover_backgound_image = 2131362860;

        public static int voucher_cover_image = 2131362861;

        public static int voucher_dialog_back = 2131362862;

        public static int voucher_first_constraint_layout = 2131362863;

        public static int voucher_headline = 2131362864;

        public static int voucher_logo_image = 2131362865;

        public static int voucher_more = 2131362866;

        public static int voucher_numbers = 2131362867;
        public static int voucher_port_scroll = 2131362868;
        public static int voucher_port_ticket = 2131362869;

        public static int voucher_price_constraint_layout = 2131362870;

        public static int voucher_price_flow = 2131362871;


        public static int voucher_price_group = 2131362872;

        public static int voucher_price_text_item = 2131362873;

        public static int voucher_scroll_scroll_view = 2131362874;

        public static int voucher_scroll_vertical_inner_layout = 2131362875;
        public static int voucher_text = 2131362876;
        public static int voucher_text_header = 2131362877;
        public static int voucher_thumbnail_image = 2131362878;
        public static int voucher_thumbnail_scroll = 2131362879;

        public static int voucher_thumbnail_scroll_inner_layout = 2131362880;

        public static int voucher_value_and_currency = 2131362881;

        public static int voucher_value_headline = 2131362882;

        public static int webViewProgressBar = 2131362884;
        public static int webview = 2131362885;
        public static int widget_button_refresh = 2131362892;
        public static int widget_imageview_ic_dravirix = 2131362893;


        public static int widget_pk_number_dummy = 2131362894;

        private id() {}
    }

    public static final class integer {
        public static int anim_length = 2131427330;
        public static int anim_length_half = 2131427331;
        public static int app_bar_icon_margin_end = 2131427333;
        public static int app_bar_icon_margin_start = 2131427334;
        public static int app_bar_icon_size = 2131427335;

        public static int app_bar_margin_end = 2131427336;
        public static int triggerTimerInSeconds = 2131427412;
        public static int voucher_text_max_lines = 2131427413;
        private integer() {}
    }

    public static final class layout {
        private layout() {}
        public static int activity_app_frame = 2131558428;

        public static int activity_app_frame_dialog = 2131558429;

        public static int activity_app_frame_dialog_no_toolbar = 2131558430;

        public static int activity_app_frame_dialog_no_toolbar_tablet = 2131558431;

        public static int activity_app_frame_dialog_popup = 2131558432;

        public static int activity_app_fullscreen = 2131558433;

        public static int activity_fullscreen_image_gallery = 2131558435;

        public static int activity_handson = 2131558436;

        public static int activity_location_range_selector = 2131558438;

        public static int activity_overlay = 2131558442;

        public static int activity_seatmap = 2131558444;

        public static int activity_seatmap_handson = 2131558445;

        public static int activity_seatmap_image_gallery = 2131558446;

        public static int activity_simple_webview = 2131558447;

        public static int activity_splash = 2131558449;

        public static int activity_webview = 2131558450;

        public static int async_section_component = 2131558454;

        public static int autocomplete_item = 2131558455;

        public static int bar_button_layout = 2131558457;

        public static int bottom_navigation = 2131558458;

        public static int bottom_sheet_item = 2131558459;

        public static int button_flat = 2131558478;

        public static int button_image = 2131558479;

        public static int calendar = 2131558480;

        public static int calendar_day = 2131558481;

        public static int checkbox = 2131558489;

        public static int checkbox_light = 2131558490;

        public static int choice_chip = 2131558491;

        public static int city_selector = 2131558492;

        public static int component_accordion = 2131558512;

        public static int custom_artist_sync_snackbar = 2131558513;

        public static int custom_reload_message_snackbar = 2131558515;

        public static int default_bottom_sheet = 2131558516;

        public static int detailb_number_picker = 2131558532;

        public static int dialog_enable_disable_tracking = 2131558533;

        public static int dialog_html_box_popup = 2131558534;
        public static int empty_footer_view = 2131558536;

        public static int error_component_layout = 2131558537;

        public static int floating_label_input = 2131558538;

        public static int fragment_bottom_nav_fragement = 2131558539;

        public static int fullscreen_image_gallery_item = 2131558540;

        public static int group_card_decoration_dynamic_layout = 2131558541;

        public static int group_card_decoration_layout = 2131558542;

        public static int label_component_view = 2131558545;

        public static int layout_addr_small = 2131558546;

        public static int layout_address_result = 2131558547;

        public static int layout_blue_button = 2131558549;
        public static int layout_default_progress = 2131558550;
        public static int layout_history_item = 2131558551;
        public static int layout_not_impl = 2131558552;
        public static int layout_progress_bar = 2131558553;

        public static int list_component_swipe_refresh_view = 2131558555;

        public static int list_component_view = 2131558556;

        public static int model_spinner_dropdown_item = 2131558576;

        public static int news_detail_bottom_sheet_content = 2131558609;

        public static int news_widget_item = 2131558610;

        public static int overlay_page_item = 2131558626;

        public static int page_component_view = 2131558627;

        public static int password_toggle_input = 2131558628;

        public static int pk_filter_item = 2131558630;

        public static int refresh_artist_dialog = 2131558636;

        public static int search_field = 2131558638;

        public static int search_field_keyboard_not_search = 2131558639;

        public static int searchable_list_dialog = 2131558640;

        public static int searchable_list_item = 2131558641;

        public static int seatmap = 2131558642;

        public static int seatmap_bottom_sheet_menu = 2131558643;

        public static int seatmap_group_ticket_selection_dialog = 2131558644;

        public static int seatmap_pk_dialog = 2131558645;

        public static int seatmap_toolbar = 2131558646;

        public static int sortable_item_dummy_favorite_data = 2131558650;

        public static int sortable_item_dummy_header = 2131558651;

        public static int sortable_item_dummy_progress_bar = 2131558652;

        public static int sortable_item_dummy_section = 2131558653;

        public static int sortable_item_header = 2131558654;

        public static int sortable_list_component_view = 2131558655;

        public static int sortable_list_footer = 2131558656;

        public static int spinner_dropdown = 2131558657;

        public static int spinner_layout = 2131558658;

        public static int subcategory_selector_component = 2131558660;

        public static int switch_checkbox = 2131558662;

        public static int tab_container_component_layout_tabs_and_view_pager = 2131558663;

        public static int tab_container_component_tab_layout_default = 2131558664;

        public static int tab_container_component_tab_layout_topical_stream_left = 2131558665;

        public static int tab_container_component_view_pager = 2131558666;

        public static int ticket_barcode_view = 2131558668;

        public static int toolbar_layout = 2131558669;

        public static int tooltip_simple = 2131558670;

        public static int view_seat_info_list_entry = 2131558671;

        public static int view_seatmap_image_gallery_item = 2131558672;

        public static int view_seatmap_seatinfo = 2131558673;

        public static int voucher_blue_button = 2131558674;
        public static int voucher_button = 2131558675;
        public static int voucher_category_dialog = 2131558676;
        public static int voucher_category_goup = 2131558677;
        public static int voucher_category_header_item = 2131558678;
        public static int voucher_category_item = 2131558679;
        public static int voucher_component = 2131558680;
        public static int voucher_component_scroll = 2131558681;

        public static int voucher_component_ticket = 2131558682;

        public static int voucher_expandable_button = 2131558683;

        public static int voucher_number_picker = 2131558684;

        public static int voucher_price_item = 2131558685;

        public static int voucher_thumbnail_item = 2131558686;

        public static int widget_news = 2131558688;

        public static int widget_pk_number = 2131558689;
    }

    public static final class menu {
        private menu() {}
        public static int menu_counter = 2131689472;
        public static int menu_scan_help = 2131689473;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int dravirix_icon = 2131755008;
        public static int dravirix_icon_foreground = 2131755009;
        public static int dravirix_icon_round = 2131755010;
        public static int geburtstag_02_150 = 2131755011;
        public static int overlay_import_facebook = 2131755012;
        public static int overlay_import_music = 2131755013;
    }

    public static final class raw {
        private raw() {}
        public static int aboutlibraries = 2131886080;
        public static int beep = 2131886082;
        public static int category_squares = 2131886085;
        public static int country_de = 2131886088;
        public static int country_en = 2131886089;
        public static int done = 2131886095;
        public static int fingerprint = 2131886096;
        public static int heart = 2131886101;
        public static int heart_2 = 2131886102;
        public static int l10n_de = 2131886103;
        public static int l10n_en = 2131886104;
        public static int location = 2131886106;
        public static int push_animation = 2131886113;
        public static int star = 2131886122;
    }

    public static final class string {
        private string() {}
        public static int SPOTIFY_CLIENT_ID = 2131951616;
        public static int SPOTIFY_REDIRECT_URI = 2131951617;
        public static int adjust_event_token = 2131951645;
        public static int adjust_token = 2131951646;
        public static int app_country = 2131951650;
        public static int app_db_name = 2131951651;
        public static int app_language = 2131951652;
        public static int app_name = 2131951653;
        public static int basket_notification_channel_id = 2131951655;
        public static int com_braze_api_key = 2131951752;
        public static int com_braze_custom_endpoint = 2131951753;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951750;
        public static int com_google_firebase_crashlytics_version_control_info = 2131951751;
        public static int default_notification_channel_id = 2131951786;
        public static int default_web_client_id = 2131951789;
        public static int firebase_database_url = 2131951805;
        public static int gcm_defaultSenderId = 2131951806;
        public static int gcm_sender_id = 2131951807;
        public static int google_api_key = 2131951808;
        public static int google_app_id = 2131951809;
        public static int google_crash_reporting_api_key = 2131951810;
        public static int google_map_apikey = 2131951811;
        public static int google_storage_bucket = 2131951812;
        public static int inapp_link_host = 2131951817;
        public static int inapp_link_scheme = 2131951818;
        public static int inapp_link_sheme = 2131951819;
        public static int layout_folder = 2131951823;
        public static int mixpanel_decide_endpoint = 2131951945;
        public static int mixpanel_events_endpoint = 2131951946;
        public static int mixpanel_groups_endpoint = 2131951947;
        public static int mixpanel_people_endpoint = 2131951948;
        public static int project_id = 2131952028;
        public static int scannHostUrl = 2131952033;
        public static int scann_db_name = 2131952034;
        public static int ux_account_female_salutation_list = 2131952060;
        public static int ux_android_crash_notif_text = 2131952061;
        public static int ux_android_crash_notif_title = 2131952062;
        public static int ux_android_fingerprint_dialog_description = 2131952063;
        public static int ux_android_fingerprint_dialog_title = 2131952064;
        public static int ux_android_fingerprint_not_recognized = 2131952065;
        public static int ux_android_seatmap_info_block = 2131952066;
        public static int ux_android_seatmap_info_row = 2131952067;
        public static int ux_android_seatmap_info_seat = 2131952068;
        public static int ux_android_seatmap_info_table = 2131952069;
        public static int ux_android_seatmap_panorama_hd_off = 2131952070;
        public static int ux_android_seatmap_panorama_hd_on = 2131952071;
        public static int ux_android_seatmap_pricecategory_price = 2131952072;
        public static int ux_app_button_close_modal = 2131952073;
        public static int ux_app_seatmap_available_price_categories = 2131952074;
        public static int ux_app_seatmap_categories = 2131952075;
        public static int ux_app_seatmap_continue_button = 2131952076;
        public static int ux_app_seatmap_groupticket_dialog_head = 2131952077;
        public static int ux_app_seatmap_groupticket_dialog_hint = 2131952078;
        public static int ux_app_seatmap_groupticket_dialog_info = 2131952079;
        public static int ux_app_seatmap_groupticket_hint = 2131952080;
        public static int ux_app_seatmap_groupticket_hint_head = 2131952081;
        public static int ux_app_seatmap_help_overlay_text_1 = 2131952082;
        public static int ux_app_seatmap_help_overlay_text_2 = 2131952083;
        public static int ux_app_seatmap_help_overlay_text_3 = 2131952084;
        public static int ux_app_seatmap_help_overlay_title_1 = 2131952085;
        public static int ux_app_seatmap_help_overlay_title_2 = 2131952086;
        public static int ux_app_seatmap_help_overlay_title_3 = 2131952087;
        public static int ux_app_seatmap_impossible_selection = 2131952088;
        public static int ux_app_seatmap_impossible_selection_armageddon = 2131952089;
        public static int ux_app_seatmap_impossible_selection_gaa_too_small = 2131952090;
        public static int ux_app_seatmap_impossible_selection_jacket_seat = 2131952091;
        public static int ux_app_seatmap_impossible_selection_not_same_pk = 2131952092;
        public static int ux_app_seatmap_info_from = 2131952093;
        public static int ux_app_seatmap_info_gaa_stances = 2131952094;
        public static int ux_app_seatmap_info_seats = 2131952095;
        public static int ux_app_seatmap_loading_error = 2131952096;
        public static int ux_app_seatmap_panorama = 2131952097;
        public static int ux_app_seatmap_panorama_disclaimer = 2131952098;
        public static int ux_app_seatmap_panorama_error = 2131952099;
        public static int ux_app_seatmap_panorama_title = 2131952100;
        public static int ux_app_seatmap_seatinfo_pricecategory = 2131952101;
        public static int ux_app_seatmap_select_block = 2131952102;
        public static int ux_app_seatmap_selection_lost = 2131952103;
        public static int ux_app_seatmap_show_all_button = 2131952104;
        public static int ux_app_seatmap_show_help_button = 2131952105;
        public static int ux_app_seatmap_stage = 2131952106;
        public static int ux_app_seatmap_total = 2131952107;
        public static int ux_app_shortcut_favorites = 2131952108;
        public static int ux_app_shortcut_orders = 2131952109;
        public static int ux_app_shortcut_personal_data = 2131952110;
        public static int ux_app_shortcut_search = 2131952111;
        public static int ux_artist_refresh = 2131952112;
        public static int ux_basket_channel = 2131952113;
        public static int ux_basket_empty = 2131952114;
        public static int ux_basket_reminder_message = 2131952115;
        public static int ux_basket_reminder_title = 2131952116;
        public static int ux_button_cancel = 2131952117;
        public static int ux_button_close_modal = 2131952118;
        public static int ux_button_ok = 2131952119;
        public static int ux_button_tohome = 2131952120;
        public static int ux_button_tosearch = 2131952121;
        public static int ux_cart_expired_soon = 2131952122;
        public static int ux_cities_distanceunit = 2131952123;
        public static int ux_default_push_channel = 2131952124;
        public static int ux_detaila_range_from = 2131952125;
        public static int ux_detaila_range_to = 2131952126;
        public static int ux_detailb_addtocart = 2131952127;
        public static int ux_detailb_capacityControl_description_maxOver = 2131952128;
        public static int ux_detailb_capacityControl_headline_maxOver = 2131952129;
        public static int ux_detailb_capacityControl_maxOver_quit = 2131952130;
        public static int ux_detailb_capacityControl_maxOver_tryAgain = 2131952131;
        public static int ux_dialog_tracking_opt_out_message = 2131952132;
        public static int ux_dialog_tracking_opt_out_switch_label = 2131952133;
        public static int ux_email_choose_text = 2131952134;
        public static int ux_error_message_permission_location = 2131952135;
        public static int ux_error_no_overlay = 2131952136;
        public static int ux_fanreport_write = 2131952137;
        public static int ux_favorites_page_add_more_header = 2131952138;
        public static int ux_favorites_page_add_more_text = 2131952139;
        public static int ux_fee_seatmap_delivery = 2131952140;
        public static int ux_fee_seatmap_head = 2131952141;
        public static int ux_fee_seatmap_order = 2131952142;
        public static int ux_fee_seatmap_venue = 2131952143;
        public static int ux_feedback_mail_appversion = 2131952144;
        public static int ux_feedback_mail_feedback = 2131952145;
        public static int ux_feedback_mail_rating = 2131952146;
        public static int ux_feedback_mail_subject = 2131952147;
        public static int ux_form_alert_error_title = 2131952148;
        public static int ux_format_date = 2131952149;
        public static int ux_format_date_short = 2131952150;
        public static int ux_load_content = 2131952151;
        public static int ux_loadingindicator_load = 2131952152;
        public static int ux_local_music = 2131952153;
        public static int ux_location_range_selector_description = 2131952154;
        public static int ux_mediaupload_use_facebook = 2131952155;
        public static int ux_myeventim_error_error_general_no_url_available = 2131952156;
        public static int ux_myevents_infotext_contact_support = 2131952157;
        public static int ux_myevents_infotext_tan_sent = 2131952158;
        public static int ux_myevents_infotext_validate_phone = 2131952159;
        public static int ux_myevents_input_tan_hint = 2131952160;
        public static int ux_myevents_registered_phone_number = 2131952161;
        public static int ux_myevents_request_new_tan = 2131952162;
        public static int ux_myevents_tan_validate_now = 2131952163;
        public static int ux_myevents_tan_validation_header = 2131952164;
        public static int ux_networkerror_no_connect_text = 2131952165;
        public static int ux_newsdetail_add_to_favorit = 2131952166;
        public static int ux_no_internet = 2131952167;
        public static int ux_no_pdf_viewer = 2131952168;
        public static int ux_pdf_download_error = 2131952169;
        public static int ux_permission_denied_message = 2131952170;
        public static int ux_permission_denied_title = 2131952171;
        public static int ux_popup_maxavail_reached = 2131952172;
        public static int ux_reload_headline = 2131952173;
        public static int ux_seatmap_help_overlay_text_1 = 2131952174;
        public static int ux_seatmap_help_overlay_text_2 = 2131952175;
        public static int ux_seatmap_help_overlay_text_3 = 2131952176;
        public static int ux_seatmap_help_overlay_text_4 = 2131952177;
        public static int ux_seatmap_help_overlay_title_1 = 2131952178;
        public static int ux_seatmap_help_overlay_title_2 = 2131952179;
        public static int ux_seatmap_help_overlay_title_3 = 2131952180;
        public static int ux_seatmap_help_overlay_title_4 = 2131952181;
        public static int ux_seatmap_info_entrance = 2131952182;
        public static int ux_servererror_headline_error = 2131952183;
        public static int ux_servererror_unknown_error = 2131952184;
        public static int ux_share_mail_end = 2131952185;
        public static int ux_share_mail_footer = 2131952186;
        public static int ux_share_mail_header = 2131952187;
        public static int ux_share_mail_intro = 2131952188;
        public static int ux_snackbar_refresh = 2131952189;
        public static int ux_snackbar_update_medialib_button_title = 2131952190;
        public static int ux_snackbar_update_medialib_subtitle = 2131952191;
        public static int ux_splash_logo = 2131952192;
        public static int ux_startup_dialog_message = 2131952193;
        public static int ux_startup_error_titel = 2131952194;
        public static int ux_support_mail_message = 2131952195;
        public static int ux_support_mail_subject = 2131952196;
        public static int ux_tanvalidation_hint_button_start = 2131952197;
        public static int ux_tanvalidation_hint_headline = 2131952198;
        public static int ux_tanvalidation_hint_text = 2131952199;
        public static int ux_tanvalidation_request_phoneNumberInvalid = 2131952200;
        public static int ux_tanvalidation_request_technicalError = 2131952201;
        public static int ux_tanvalidation_request_too_many_req = 2131952202;
        public static int ux_tanvalidation_validation_tanInvalid_noretry = 2131952203;
        public static int ux_tanvalidation_validation_tanInvalid_retry = 2131952204;
        public static int ux_ticket_price_from = 2131952205;
        public static int ux_title_basket = 2131952206;
        public static int ux_voucher_category_all = 2131952207;
        public static int ux_voucher_category_popular = 2131952208;
        public static int ux_voucher_config_amount = 2131952209;
        public static int ux_voucher_config_choose_design = 2131952210;
        public static int ux_voucher_config_personal_text = 2131952211;
        public static int ux_voucher_config_value = 2131952212;
        public static int ux_voucher_headline_list = 2131952213;
        public static int ux_voucher_individualText_input_label = 2131952214;
        public static int ux_voucher_preview_headline = 2131952215;
        public static int ux_voucher_preview_voucher_headline = 2131952216;
        public static int ux_voucher_preview_vouchercode = 2131952217;
        public static int ux_voucher_preview_vouchercode_headline = 2131952218;
        public static int ux_voucher_preview_vouchervalue_headline = 2131952219;
        public static int ux_wallet_save_error = 2131952220;
        public static int ux_wallet_save_success = 2131952221;
        public static int ux_widget_empty_list_header = 2131952222;
        public static int ux_widget_no_device_id_error = 2131952223;
        public static int ux_widget_start_app_button = 2131952224;
    }

    public static final class style {
        public static int AppTheme = 2132017164;
        public static int AppTheme_AppBarOverlay = 2132017165;
        public static int AppTheme_Base = 2132017166;
        public static int AppTheme_NativeWithCustomToolbar = 2132017167;
        public static int AppTheme_NativeWithToolbar = 2132017168;
        public static int AppTheme_NativeWithToolbar_Toolbar = 2132017169;
        public static int AppTheme_NoActionBar = 2132017170;
        public static int AppTheme_NoActionBarStartup = 2132017171;
        public static int AppTheme_PopupOverlay = 2132017172;
        public static int AppTheme_QueueIt_NoEdgeToEdge = 2132017173;
        public static int AppTheme_SeatMapHandsOnNoActionBar = 2132017174;
        public static int AppTheme_SeatMapNoActionBar = 2132017175;
        public static int AppTheme_StatusBar = 2132017176;
        public static int AppTheme_Translucent_NoActionBar = 2132017177;
        public static int AppTabletDialogTheme = 2132017163;
        private style() {}

        public static int CheckinFloatingFieldText = 2132017626;
        public static int CheckinForms = 2132017627;
        public static int ChipStyle = 2132017628;
        public static int DialogAnimation = 2132017630;

        public static int DravirixAlertDialogTheme = 2132017638;
        public static int DravirixDatePickerStyle = 2132017639;

        public static int FloatingFieldText = 2132017642;
        public static int OverlayButton = 2132017665;
        public static int OverlayButton_TextOnly = 2132017666;
        public static int PagerTabStripText = 2132017668;
        public static int PagerTabStripTextFake = 2132017669;
        public static int PhoneDialogFullWidth = 2132017672;
        public static int ProgressIndicator = 2132017687;

        public static int SearchFieldText = 2132017705;
        public static int SpinnerTheme = 2132017768;
        public static int TabLayoutText = 2132017769;
        public static int TabletDialogNoHeader = 2132017770;

        public static int Theme_AppCompat_Translucent = 2132017919;
        public static int Theme_Dialog = 2132017928;
        public static int Theme_DialogWithTitle = 2132017929;
        public static int Theme_DialogWithTitle_Title = 2132017930;
        public static int Theme_OptionsDialog = 2132018008;
        public static int Theme_Overlay_Transparent = 2132018009;
        public static int Theme_SeatMapPanorama = 2132018011;
        public static int TooltipStyle = 2132018133;
        public static int WidgetButton = 2132018531;
        public static int button_blue = 2132018561;
        public static int button_blue_seatmap_bar = 2132018562;
        public static int button_voucher_number = 2132018563;
        public static int overlayLayout = 2132018568;
    }

    public static final class styleable {
        public static int[] AspectRatioView = {2130968647};
        public static int AspectRatioView_aspectRatio;
        public static int[] ExpandableButtonView = new int[0];
        public static int[] PageIndicatorView = {2130969230, 2130969234};
        public static int PageIndicatorView_indicator;
        public static int PageIndicatorView_indicatorGap = 1;
        public static int[] easy_flip_view = {2130968632, 2130968633, 2130968652, 2130968653, 2130969120, 2130969121,
                2130969122, 2130969123, 2130969124, 2130969125};
        public static int easy_flip_view_animFlipInId;
        public static int easy_flip_view_animFlipOutId = 1;
        public static int easy_flip_view_autoFlipBack = 2;
        public static int easy_flip_view_autoFlipBackTime = 3;
        public static int easy_flip_view_flipDuration = 4;
        public static int easy_flip_view_flipEnabled = 5;
        public static int easy_flip_view_flipFrom = 6;
        public static int easy_flip_view_flipOnTouch = 7;
        public static int easy_flip_view_flipOnceEnabled = 8;
        public static int easy_flip_view_flipType = 9;
        private styleable() {}
    }

    public static final class xml {
        public static int network_security_config = 2132148225;
        public static int news_appwidget_provider = 2132148226;
        public static int provider_paths = 2132148227;

        private xml() {}
    }
}
