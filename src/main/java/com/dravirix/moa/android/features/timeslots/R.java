package com.dravirix.moa.android.features.timeslots;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_add = 2131231040;
        public static int ic_chevron_right = 2131231093;
        public static int ic_chevron_right_rounded = 2131231094;
        public static int ic_dropdown_arrow = 2131231123;
        public static int ic_info = 2131231150;
        public static int ic_info_outline = 2131231152;
        public static int ic_pricetag = 2131231192;
        public static int ic_shopping_cart = 2131231220;
        public static int ic_subtract = 2131231230;
        public static int ic_timeslots_progress_check = 2131231245;
        public static int ic_timeslots_progress_outstanding_dark = 2131231246;
        public static int ic_timeslots_progress_outstanding_light = 2131231247;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_condensed_variable_font = 2131296263;
        public static int roboto_variable_font = 2131296264;

        private font() {
        }
    }
}
