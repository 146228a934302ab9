// Stand-in for the Evsatec collect SDK (vendor, not served): string checks.
package com.evsatec.collect.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Null, empty and whitespace-only text count as empty. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
