package com.dravirix.moa.android.core.ui;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_bookmark = 2131231059;
        public static int ic_bookmark_filled = 2131231060;
        public static int ic_check = 2131231076;
        public static int ic_check_small = 2131231083;
        public static int ic_close = 2131231109;
        public static int ic_copy = 2131231112;
        public static int ic_dropdown_arrow = 2131231123;
        public static int ic_heart_filled = 2131231144;
        public static int ic_heart_outlined = 2131231145;
        public static int ic_image = 2131231148;
        public static int ic_rating_star = 2131231200;
        public static int ic_search = 2131231208;
        public static int ic_swap = 2131231232;
        public static int img_fallback_square = 2131231264;

        private drawable() {
        }
    }

    public static final class raw {
        public static int app_loader = 2131886081;
        public static int l10n_en = 2131886104;

        private raw() {
        }
    }

    public static final class font {
        public static int roboto_condensed_variable_font = 2131296263;
        public static int roboto_variable_font = 2131296264;

        private font() {
        }
    }
}
