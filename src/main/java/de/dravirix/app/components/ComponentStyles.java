/*
 * Holds a component's Style together with the DeviceInfo and Context needed to resolve it, and
 * writes its background color and density-scaled insets onto a view.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;

import de.dravirix.app.model.Style;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Type;

/**
 * The style properties every component shares (background color, insets), applied to the view a
 * component creates.
 */
public class ComponentStyles {

    /**
     * Key under which the style is asked for the background color.
     */
    public static final String STYLE_BACKGROUND_COLOR = "backgroundColor";

    /**
     * Never null: both the constructor and setStyle replace null with Style.EMPTY_STYLE.
     */
    private Style style;
    private final DeviceInfo deviceInfo;
    private final Context context;

    public ComponentStyles(Style style, DeviceInfo deviceInfo, Context context) {
        this.style = style != null ? style : Style.EMPTY_STYLE;
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    void setStyle(Style style) {
        this.style = style != null ? style : Style.EMPTY_STYLE;
    }

    public Style getStyle() {
        return style;
    }

    /** Background color and insets of the style; the insets go through the component's RTL padding. */
    public void applyViewStyles(AbstractComponent component, View view) {
        if (view == null) {
            return;
        }
        int background = style.getBackgroundColor(STYLE_BACKGROUND_COLOR, deviceInfo, context);
        // Type.NO_BACKGROUND_COLOR leaves the view's existing background untouched.
        if (background != Type.NO_BACKGROUND_COLOR) {
            view.setBackgroundColor(background);
        }
        Style.Insets insets = style.getInsets(deviceInfo);
        if (insets != null) {
            // Insets are scaled by screen density and rounded, e.g. 5 at density 2.75 gives 13.75,
            // set as 14 pixels.
            float density = view.getResources().getDisplayMetrics().density;
            component.setRtlPadding(view, Math.round(insets.start * density), Math.round(insets.top * density),
                Math.round(insets.end * density), Math.round(insets.bottom * density));
        }
    }
}
