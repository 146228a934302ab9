package de.dravirix.app.utils;

import java.util.Calendar;
import java.util.Locale;

/** Calendar helpers for the calendar view. */
public final class CalendarDateUtil {

    private CalendarDateUtil() {
    }

    /** The first day of the month (midnight), in the locale's calendar. */
    public static Calendar getFirstOfMonth(Calendar month, Locale locale) {
        Calendar first = Calendar.getInstance(locale);
        first.clear();
        first.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        return first;
    }
}
