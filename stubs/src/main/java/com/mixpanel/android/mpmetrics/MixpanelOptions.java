// Stand-in for MixpanelOptions of mixpanel-android 8.x (the served 7.3.1 lacks it): options for creating a MixpanelAPI instance.
package com.mixpanel.android.mpmetrics;

public final class MixpanelOptions {
    private final String serverURL;
    private final boolean featureFlagsEnabled;

    private MixpanelOptions(Builder builder) {
        this.serverURL = builder.serverURL;
        this.featureFlagsEnabled = builder.featureFlagsEnabled;
    }

    /** The Mixpanel API host, or null for the library's default. */
    public String getServerURL() {
        return serverURL;
    }

    public boolean areFeatureFlagsEnabled() {
        return featureFlagsEnabled;
    }

    public static final class Builder {
        private String serverURL;
        private boolean featureFlagsEnabled;

        public Builder serverURL(String serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder featureFlagsEnabled(boolean featureFlagsEnabled) {
            this.featureFlagsEnabled = featureFlagsEnabled;
            return this;
        }

        public MixpanelOptions build() {
            return new MixpanelOptions(this);
        }
    }
}
