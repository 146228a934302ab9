/*
 * Wraps a section's style property map and reads values from it for the current device. A property
 * may be a plain value or a map of per-device variants, which getStyle with DeviceInfo resolves;
 * the color and insets helpers read through that lookup. mergeStyles flattens several styles into
 * one and drops the "styles" reference list. Insets turns dp values into pixels when applied to a
 * view.
 */
package de.dravirix.app.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Type;

/**
 * The style properties of a section. A property may hold per-device variants
 * ({"default": v, "tablet": v, "landscape": v, "tabletLandscape": v}); "styles" names the
 * styles this one extends (see StyleRegistry).
 */
public class Style implements Serializable {

    public static final Style EMPTY_STYLE = new Style(Collections.emptyMap());

    private static final String KEY_REFERENCED_STYLES = "styles";

    private final Map<String, Object> properties;

    public Style(Map<String, Object> properties) {
        this.properties = properties == null ? Collections.emptyMap() : properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** The names of the styles this one extends, or null. */
    public String[] getReferencedStyles() {
        Object value = properties.get(KEY_REFERENCED_STYLES);
        if (value instanceof String) {
            // Splits on commas and whitespace, so "base, card" gives [base, card]; an empty string
            // gives null.
            String[] names = ((String) value).split("[,\\s]+");
            return names.length == 0 || (names.length == 1 && names[0].isEmpty()) ? null : names;
        }
        List<Object> list = Type.asList(value);
        if (list == null) {
            return null;
        }
        // Each list entry is turned into a name with String.valueOf.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(list.get(i));
        }
        return names;
    }

    /** Later styles override earlier ones; the references are resolved, so they are dropped. */
    public static Style mergeStyles(Style... styles) {
        // Example: {color: red, styles: base} followed by {color: blue} gives {color: blue}; null
        // styles are skipped.
        Map<String, Object> merged = new HashMap<>();
        for (Style style : styles) {
            if (style != null) {
                merged.putAll(style.properties);
            }
        }
        merged.remove(KEY_REFERENCED_STYLES);
        return new Style(merged);
    }

    public Object getStyle(String name) {
        return properties.get(name);
    }

    /** The value of the property for this device (tablet/landscape variants first). */
    public Object getStyle(String name, DeviceInfo deviceInfo) {
        Object value = properties.get(name);
        Map<String, Object> variants = Type.asMap(value);
        // A value that is not a map has no variants and is returned as is.
        if (variants == null) {
            return value;
        }
        boolean tablet = deviceInfo != null && deviceInfo.isTablet();
        boolean landscape = deviceInfo != null && deviceInfo.isLandscape();
        // Lookup order is tabletLandscape, tablet, landscape, then default, and a null DeviceInfo
        // counts as neither tablet nor landscape. Example: a tablet in landscape whose map has
        // only tablet and default gets the tablet value.
        if (tablet && landscape && variants.containsKey("tabletLandscape")) {
            return variants.get("tabletLandscape");
        }
        if (tablet && variants.containsKey("tablet")) {
            return variants.get("tablet");
        }
        if (landscape && variants.containsKey("landscape")) {
            return variants.get("landscape");
        }
        if (variants.containsKey("default")) {
            return variants.get("default");
        }
        // A map with none of the variant keys is returned whole, so a property whose real value is
        // a map still works.
        return value;
    }

    public int getForegroundColor(String name, DeviceInfo deviceInfo, Context context) {
        return Type.asForegroundColor(getStyle(name, deviceInfo), context);
    }

    public int getBackgroundColor(String name, DeviceInfo deviceInfo, Context context) {
        return Type.asBackgroundColor(getStyle(name, deviceInfo), context);
    }

    /** The "insets" property ([top, end, bottom, start] or a map of those keys) in dp. */
    public Insets getInsets(DeviceInfo deviceInfo) {
        Object value = getStyle("insets", deviceInfo);
        List<Object> list = Type.asList(value);
        // A list needs exactly four entries, in the order top, end, bottom, start; each is read
        // with a default of 0.
        if (list != null && list.size() == 4) {
            return new Insets(Type.asInt(list.get(0), 0), Type.asInt(list.get(1), 0), Type.asInt(list.get(2), 0), Type.asInt(list.get(3), 0));
        }
        Map<String, Object> map = Type.asMap(value);
        if (map != null) {
            // Keys missing from the map form default to 0, so {top: 8} gives 8, 0, 0, 0.
            return new Insets(Type.asInt(map.get("top"), 0), Type.asInt(map.get("end"), 0), Type.asInt(map.get("bottom"), 0), Type.asInt(map.get("start"), 0));
        }
        // A single number applies to all four sides; any other value gives null.
        Integer all = Type.asInteger(value);
        return all == null ? null : new Insets(all, all, all, all);
    }

    @Override
    public String toString() {
        return "Style" + properties;
    }

    /** Paddings in dp. */
    public static class Insets implements Serializable {
        public final int top;
        public final int end;
        public final int bottom;
        public final int start;

        public Insets(int top, int end, int bottom, int start) {
            this.top = top;
            this.end = end;
            this.bottom = bottom;
            this.start = start;
        }

        /** Sets the insets as the padding of the view. */
        public void applyTo(View view) {
            // setPaddingRelative takes start, top, end, bottom, which is a different order from
            // the constructor's. Relative padding puts start on the left or the right depending on
            // layout direction.
            view.setPaddingRelative(px(view, start), px(view, top), px(view, end), px(view, bottom));
        }

        private static int px(View view, int dp) {
            // Converted with the view's display density and rounded: at density 2, 8 dp gives 16
            // px.
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics()));
        }
    }
}
