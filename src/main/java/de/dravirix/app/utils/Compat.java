/*
 * Thin wrappers over Objects: equals is true for two nulls, and compare returns 0 for the same
 * reference before it asks the comparator.
 */
package de.dravirix.app.utils;

import java.util.Comparator;
import java.util.Objects;

/** Comparison helpers for script values. */
public final class Compat {

    private Compat() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> int compare(T a, T b, Comparator<? super T> comparator) {
        return Objects.compare(a, b, comparator);
    }
}
