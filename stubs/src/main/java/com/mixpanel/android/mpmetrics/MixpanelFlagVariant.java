// Stand-in for MixpanelFlagVariant of mixpanel-android 8.x (the served 7.3.1 lacks it): one feature-flag variant, its key and value.
package com.mixpanel.android.mpmetrics;

import java.util.Objects;

public final class MixpanelFlagVariant {
    public final String key;
    public final Object value;

    public MixpanelFlagVariant(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** A fallback variant: only a value, no key. */
    public MixpanelFlagVariant(Object value) {
        this("", value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MixpanelFlagVariant)) return false;
        MixpanelFlagVariant other = (MixpanelFlagVariant) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return "MixpanelFlagVariant(" + key + "=" + value + ")";
    }
}
