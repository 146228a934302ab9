/*
 * Converts untyped values from JSON models, script results and styles into Java types, numbers,
 * colors, pixels, dates and in-app links. Most converters return null or a given default instead
 * of throwing. Every number conversion goes through asDouble, and the defaulting overloads wrap
 * the nullable ones. Color lookups fall back to the NO_ constants, and dates are parsed by trying
 * fixed patterns in order.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.InAppLinkContent;

/**
 * Conversions of loosely typed values (JSON models, script results, styles). A value that cannot
 * be converted gives null, or the given default.
 */
public final class Type {

    /** Returned by the color conversions when the value names no color. */
    public static final int NO_FOREGROUND_COLOR = 0xFF00FF;
    public static final int NO_BACKGROUND_COLOR = 0x00FF00FF;

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Tried in this order with strict parsing. Date-only patterns must stay after the time
     * patterns, because parse accepts a matching prefix and would otherwise drop the time of a
     * full timestamp.
     */
    private static final String[] INPUT_DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd", "dd.MM.yyyy"};

    private Type() {
    }

    /** Script null markers become null, every other value stays. */
    public static Object asValue(Object value) {
        return Environment.isNull(value) ? null : value;
    }

    public static String asString(Object value) {
        if (value == null) {
            return null;
        }
        // Whole floating values lose their .0: 3.0 gives "3", 3.5 stays "3.5", and from 1e15
        // upward the double's own form such as "1.0E15" is kept; other types use String.valueOf,
        // so Integer 7 gives "7".
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    /** The value as text, or the fallback when it is null. */
    public static String asString(Object value, String fallback) {
        String text = asString(value);
        return text != null ? text : fallback;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object value) {
        // Returns null for anything that is not a Map; the keys are not checked to be strings.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> asList(Object value) {
        return value instanceof List ? (List<T>) value : null;
    }

    /** Converts each element (a JSON-like map) of a list into the given class. */
    public static <T> ArrayList<T> asArrayList(Object value, Class<T> elementClass) {
        List<Object> list = asList(value);
        if (list == null) {
            return null;
        }
        // Each element is turned into a JSON tree and read back as elementClass, so a map binds to
        // the class by its field names.
        Gson gson = new Gson();
        ArrayList<T> result = new ArrayList<>();
        for (Object item : list) {
            JsonElement json = gson.toJsonTree(item);
            result.add(gson.fromJson(json, elementClass));
        }
        return result;
    }

    public static Boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Examples: " TRUE " gives true and "yes" gives null; for numbers, 0 and 0.0 give
            // false, and any other number, NaN included, gives true.
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return null;
    }

    public static Boolean asBool(Object value) {
        return asBoolean(value);
    }

    public static boolean asBool(Object value, boolean defaultValue) {
        Boolean result = asBoolean(value);
        return result == null ? defaultValue : result;
    }

    public static Double asDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // Trimmed first, so " 4.5 " gives 4.5; parseDouble also accepts forms such as
                // "1e3" and "NaN".
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Float asFloat(Object value) {
        Double d = asDouble(value);
        return d == null ? null : d.floatValue();
    }

    public static Long asLong(Object value) {
        Double d = asDouble(value);
        // Goes through double, so fractions are cut toward zero ("-3.9" gives -3), and longs
        // beyond 2^53 can lose precision.
        return d == null ? null : d.longValue();
    }

    public static Integer asInteger(Object value) {
        Double d = asDouble(value);
        // The same narrowing: 3e9 clamps to Integer.MAX_VALUE, and NaN gives 0.
        return d == null ? null : d.intValue();
    }

    public static Integer asInt(Object value) {
        return asInteger(value);
    }

    public static int asInt(Object value, int defaultValue) {
        Integer result = asInteger(value);
        return result == null ? defaultValue : result;
    }

    /** A dimension in dp (number or "12dp"/"12px"/"12sp" string) as pixels. */
    public static int asPixel(Resources resources, Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // Example: "12px" keeps 12 as pixels, while "12", "12dp" or the number 12.0 count as dp,
        // giving 24 at density 2; "12 dp" also works, since asDouble trims what is left.
        String s = String.valueOf(value).trim();
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        if (s.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("dp")) {
            s = s.substring(0, s.length() - 2);
        }
        Double number = asDouble(s);
        if (number == null) {
            return defaultValue;
        }
        // Rounded to the nearest pixel rather than cut off.
        return Math.round(TypedValue.applyDimension(unit, number.floatValue(), resources.getDisplayMetrics()));
    }

    public static int asForegroundColor(Object value, Context context) {
        return asColor(value, context, NO_FOREGROUND_COLOR);
    }

    public static int asBackgroundColor(Object value, Context context) {
        return asColor(value, context, NO_BACKGROUND_COLOR);
    }

    /** A color as "#RRGGBB"/"#AARRGGBB" or as the name of a color resource of the app. */
    private static int asColor(Object value, Context context, int noColor) {
        String name = asString(value);
        // Checks run in this order: empty gives noColor, a leading # is parsed as a hex color, and
        // anything else is looked up as a color resource name, which needs a context.
        if (StringUtil.isEmpty(name)) {
            return noColor;
        }
        if (name.startsWith("#")) {
            try {
                // parseColor throws for a malformed value such as "#12", which then gives noColor.
                return Color.parseColor(name);
            } catch (IllegalArgumentException e) {
                return noColor;
            }
        }
        if (context == null) {
            return noColor;
        }
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        if (id == 0) {
            return noColor;
        }
        return context.getColor(id);
    }

    public static Date toDate(String value, Locale locale) {
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        for (String pattern : INPUT_DATE_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
                // Strict mode rejects out-of-range fields, such as month 13, instead of rolling
                // them into the next year.
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    public static String toServerJsonDateString(Date date) {
        if (date == null) {
            return null;
        }
        // A new format is made for each call because SimpleDateFormat is not thread-safe; it uses
        // the default time zone and writes a numeric offset.
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date);
    }

    public static String asFormattedDateString(Date date, Locale locale, L10NService l10NService) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
    }

    /** The time of an HTTP "Expires" header in milliseconds, 0 when absent or invalid. */
    public static long httpExpiresDateFormat(String expires) {
        if (StringUtil.isEmpty(expires)) {
            return 0;
        }
        try {
            // Locale.US keeps the English day and month names of the header readable whatever the
            // device language.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(expires);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Each entry of each routing map becomes one in-app link (key → value), in order; links
     * already made stay as they are.
     */
    public static ArrayList<InAppLinkContent> convertRouting2InApp(List<?> routingList) {
        ArrayList<InAppLinkContent> result = new ArrayList<>();
        if (routingList == null) {
            return result;
        }
        // Elements that are already InAppLinkContent are kept; each map adds one link per entry in
        // its iteration order; any other element, such as a string, is skipped. Example: a list
        // with one map {a: x, b: y} gives two links.
        for (Object routing : routingList) {
            if (routing instanceof InAppLinkContent) {
                result.add((InAppLinkContent) routing);
            } else if (routing instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) routing).entrySet()) {
                    result.add(new InAppLinkContent(String.valueOf(entry.getKey()), entry.getValue()));
                }
            }
        }
        return result;
    }
}
