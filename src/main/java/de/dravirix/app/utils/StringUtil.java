package de.dravirix.app.utils;

import java.util.Iterator;
import java.util.Objects;

/** Null-safe string helpers. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** An empty or null string becomes a single space. */
    public static String isEmptyReturnSpace(String s) {
        return isEmpty(s) ? " " : s;
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    /** Like equals, but an empty string and null are the same. */
    public static boolean stringEquals(String a, String b) {
        return Objects.equals(isEmpty(a) ? null : a, isEmpty(b) ? null : b);
    }

    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
