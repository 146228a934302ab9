package com.dravirix.moa.android.features.onboarding;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_check = 2131231076;
        public static int ic_favorite_heart = 2131231137;
        public static int ic_location_nearby = 2131231161;
        public static int ic_notification_sound = 2131231178;
        public static int ic_search_input_clear = 2131231211;
        public static int ic_spotlight = 2131231223;
        public static int ic_ticket = 2131231233;
        public static int image_onboarding_location = 2131231262;
        public static int image_onboarding_notifications = 2131231263;

        private drawable() {
        }
    }
}
