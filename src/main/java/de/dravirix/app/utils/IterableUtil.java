/*
 * Maps every element of an iterable into a new list.
 */
package de.dravirix.app.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Maps iterables. */
public final class IterableUtil {

    private IterableUtil() {
    }

    public static <T, R> List<R> map(Iterable<T> items, Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        // Null gives an empty list instead of an error; nulls returned by the mapper are kept, so
        // the result size equals the element count.
        if (items != null) {
            for (T item : items) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }
}
