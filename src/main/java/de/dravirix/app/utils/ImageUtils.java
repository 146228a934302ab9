/*
 * Looks up the app's drawables by name and renders a drawable into a bitmap of its own size.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The app's drawables by name and vector drawables as bitmaps. */
public final class ImageUtils {

    private static final String RESOURCE_PREFIX = "resource:";

    private ImageUtils() {
    }

    /** The drawable named "name" or "resource:name"; 0 when the app has none. */
    public static int getResourceId(Context context, String name) {
        if (StringUtil.isEmpty(name)) {
            return 0;
        }
        // Example: "resource:logo" becomes "logo"; getIdentifier returns 0 when the app package
        // has no drawable of that name.
        String plain = name.startsWith(RESOURCE_PREFIX) ? name.substring(RESOURCE_PREFIX.length()) : name;
        return context.getResources().getIdentifier(plain, "drawable", context.getPackageName());
    }

    public static Bitmap vectorToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        // Intrinsic size is -1 for drawables without one, and createBitmap rejects sizes below 1,
        // so those give a 1 by 1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable has an empty area and paints nothing
        // onto the canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
