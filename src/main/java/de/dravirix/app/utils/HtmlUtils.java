package de.dravirix.app.utils;

import android.graphics.Color;
import android.text.Html;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Helpers for the HTML shown in dialogs and web views. */
@Singleton
public class HtmlUtils {

    @Inject
    public HtmlUtils() {
    }

    /** A color as CSS "rgba(r,g,b,a)". */
    public static String colorIntToRGBA(int color) {
        return String.format(Locale.US, "rgba(%d,%d,%d,%.2f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    /** The text of the HTML without its tags. */
    public static String stripHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
