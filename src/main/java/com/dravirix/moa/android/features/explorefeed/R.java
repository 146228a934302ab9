package com.dravirix.moa.android.features.explorefeed;

/** @noinspection ALL */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_basket_cart = 2131231056;
        public static int ic_chevron_backward = 2131231089;
        public static int ic_chevron_forward = 2131231091;
        public static int ic_distance = 2131231119;
        public static int ic_dravirix = 2131231127;
        public static int ic_star = 2131231224;
        public static int img_fallback_square = 2131231264;

        private drawable() {
        }
    }
}
