package com.dravirix.moa.android.features.tracking;

public final class R {
    private R() {
    }

    public static final class color {
        public static int tracking_consent_onboarding_background = 2131100686;

        private color() {
        }
    }

    public static final class style {
        public static int TrackingActivityStyle = 2132018134;

        private style() {
        }
    }
}
