/*
 * Shows a long-duration Snackbar on a view.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Short messages at the bottom of the screen. */
public final class SnackbarUtil {

    private SnackbarUtil() {
    }

    public static Snackbar showTextSnackbar(String text, View view, Context context) {
        // With no view nothing is shown and null is returned, so callers must check the result.
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }
}
