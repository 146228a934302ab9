package com.dravirix.moa.walletui;

public final class R {
    private R() {
    }

    public static final class color {
        public static int abyss = 2131099673;
        public static int appColor = 2131099685;
        public static int background = 2131099686;
        public static int backgroundAbyss = 2131099687;
        public static int backgroundAbyssHoney = 2131099688;
        public static int backgroundAvocado = 2131099689;
        public static int backgroundBlack = 2131099690;
        public static int backgroundBlueberry = 2131099692;
        public static int backgroundDarkMantis = 2131099693;
        public static int backgroundEmergencyRed = 2131099694;
        public static int backgroundFrostGrey = 2131099695;
        public static int backgroundFrostGreyDark = 2131099696;
        public static int backgroundHoney = 2131099697;
        public static int backgroundMantis = 2131099699;
        public static int backgroundMidnight = 2131099700;
        public static int backgroundNavy = 2131099701;
        public static int backgroundOffWhite = 2131099702;
        public static int backgroundPageWhite = 2131099703;
        public static int backgroundPink = 2131099704;
        public static int backgroundSalmon = 2131099705;
        public static int backgroundSteel = 2131099707;
        public static int backgroundTanzanite = 2131099708;
        public static int backgroundUltramarine = 2131099709;
        public static int backgroundWhite = 2131099710;
        public static int black = 2131099718;
        public static int blackWhite = 2131099719;
        public static int border = 2131099725;
        public static int buttonBackground = 2131099768;
        public static int buttonOutline = 2131099769;
        public static int buttonText = 2131099770;
        public static int cardBackground = 2131099775;
        public static int cardBackgroundHigh = 2131099776;
        public static int cardBackgroundShade = 2131099777;
        public static int cardOutline = 2131099778;
        public static int cobaltBlue = 2131099786;
        public static int colorAccent = 2131099787;
        public static int colorControlActivated = 2131099789;
        public static int colorNavigation = 2131099793;
        public static int colorOnPrimary = 2131099794;
        public static int colorOnPrimaryDark = 2131099795;
        public static int colorPrimary = 2131099796;
        public static int colorPrimaryDark = 2131099797;
        public static int colorSwitchThumbNormal = 2131099798;
        public static int ctaBackground = 2131099844;
        public static int ctaOutline = 2131099845;
        public static int ctaText = 2131099846;
        public static int disabled = 2131099893;
        public static int error = 2131099898;
        public static int eventStarted = 2131099902;
        public static int faqRoseBG = 2131099904;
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
        public static int gradientEnd = 2131099931;
        public static int gradientStart = 2131099932;
        public static int heading = 2131099935;
        public static int imageBorder = 2131099938;
        public static int interaction = 2131099939;
        public static int lavenderBlue = 2131099940;
        public static int loveRed = 2131099943;
        public static int matisseYellow = 2131100543;
        public static int notTypo = 2131100601;
        public static int olympic = 2131100605;
        public static int operaGreen = 2131100606;
        public static int pageBackground = 2131100610;
        public static int paralympic = 2131100611;
        public static int primaryColor = 2131100625;
        public static int secondaryColor = 2131100653;
        public static int souvenirblue = 2131100665;
        public static int surface = 2131100666;
        public static int tahitiCoral = 2131100676;
        public static int text = 2131100677;
        public static int textDark = 2131100678;
        public static int ticketLayoutBG = 2131100681;
        public static int ticketLayoutPrimary = 2131100682;
        public static int ticketLayoutSecondary = 2131100683;
        public static int transparent = 2131100687;
        public static int typo = 2131100693;
        public static int violetFG = 2131100697;
        public static int yellow = 2131100711;
        public static int zincGrey = 2131100712;

        private color() {
        }
    }

    public static final class drawable {
        public static int available_itunes_en = 2131230867;
        public static int available_itunes_fr = 2131230868;
        public static int doubleembleme_logo = 2131230998;
        public static int gradient = 2131231025;
        public static int ic_accessibility = 2131231037;
        public static int ic_arrow_out_black = 2131231051;
        public static int ic_btm_nav_tickets = 2131231065;
        public static int ic_cancel_forward = 2131231073;
        public static int ic_car = 2131231074;
        public static int ic_check = 2131231076;
        public static int ic_check_box_selected_24dp = 2131231078;
        public static int ic_check_box_unselected_24dp = 2131231079;
        public static int ic_checkmark = 2131231088;
        public static int ic_chevron_right = 2131231093;
        public static int ic_circle_exclamation_mark = 2131231097;
        public static int ic_circle_icon_checkmark = 2131231100;
        public static int ic_circle_icon_ticket_cancel = 2131231101;
        public static int ic_circle_icon_ticket_forward = 2131231102;
        public static int ic_circle_icon_ticket_handback = 2131231103;
        public static int ic_close = 2131231109;
        public static int ic_copy = 2131231112;
        public static int ic_date_24dp = 2131231113;
        public static int ic_directions_maps = 2131231118;
        public static int ic_faq = 2131231132;
        public static int ic_forward = 2131231140;
        public static int ic_handback = 2131231141;
        public static int ic_heart = 2131231143;
        public static int ic_info_icon = 2131231151;
        public static int ic_launcher_foreground = 2131231158;
        public static int ic_location = 2131231160;
        public static int ic_loupe = 2131231163;
        public static int ic_menu = 2131231168;
        public static int ic_news = 2131231175;
        public static int ic_news_highlight = 2131231176;
        public static int ic_notif_p24 = 2131231177;
        public static int ic_parking = 2131231182;
        public static int ic_pause_circle_outline = 2131231183;
        public static int ic_phone = 2131231186;
        public static int ic_play_circle_filled = 2131231190;
        public static int ic_push = 2131231195;
        public static int ic_qrcode = 2131231196;
        public static int ic_repersonalization = 2131231204;
        public static int ic_resale = 2131231206;
        public static int ic_share = 2131231219;
        public static int ic_tickets_autocomplete = 2131231242;
        public static int ic_visibility_24dp = 2131231254;
        public static int ic_visibility_off_24dp = 2131231255;
        public static int logo_olympia = 2131231270;
        public static int mico_icon = 2131231302;
        public static int my_events_header = 2131231344;
        public static int my_events_header_mico = 2131231345;
        public static int no_offers_illustration = 2131231358;
        public static int paris_icon = 2131231380;
        public static int picto_paraolympic_bg = 2131231385;
        public static int souvenir_tickets = 2131231405;

        private drawable() {
        }
    }

    public static final class font {
        public static int p24icons = 2131296256;
        public static int paris2024_variable = 2131296258;
        public static int poppins_italic = 2131296259;
        public static int poppins_regular = 2131296260;
        public static int poppins_semi_bold = 2131296261;
        public static int poppins_semi_bold_italic = 2131296262;
        public static int source_sans_pro_black = 2131296265;
        public static int source_sans_pro_black_italic = 2131296266;
        public static int source_sans_pro_bold = 2131296267;
        public static int source_sans_pro_bold_italic = 2131296268;
        public static int source_sans_pro_extra_light = 2131296269;
        public static int source_sans_pro_extra_light_italic = 2131296270;
        public static int source_sans_pro_light = 2131296271;
        public static int source_sans_pro_light_italic = 2131296272;
        public static int source_sans_pro_regular = 2131296273;
        public static int source_sans_pro_regular_italic = 2131296274;
        public static int source_sans_pro_semi_bold = 2131296275;
        public static int source_sans_pro_semi_bold_italic = 2131296276;
        public static int akkuratstd = 2131296277;

        private font() {
        }
    }

    public static final class integer {
        public static int channelId = 2131427342;

        private integer() {
        }
    }

    public static final class raw {
        public static int l10n_wallet = 2131886105;

        private raw() {
        }
    }

    public static final class string {
        public static int default_notification_channel_id = 2131951786;
        public static int default_push_channel = 2131951788;
        public static int olympic_splash_screen_text = 2131952018;
        public static int moa_sunset_thank_you_card_text = 2131952225;
        public static int p24_settings_cloning_switch_secondary = 2131952226;

        private string() {
        }
    }
}
