package de.dravirix.app.utils.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import de.dravirix.app.utils.Log;

/** Draws a text as a QR code image. */
public final class QrBarcodeHelper {

    private static final String TAG = "QrBarcodeHelper";

    /** Side of the image in pixels. */
    static final int SIZE = 500;

    private QrBarcodeHelper() {
    }

    /**
     * The QR code of the text (dark modules black; light ones white, or transparent so the
     * background behind the code shows), or null when there is no text or it cannot be encoded.
     */
    public static Bitmap textToImageEncode(String text, boolean transparentBackground) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int light = transparentBackground ? Color.TRANSPARENT : Color.WHITE;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : light;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "textToImageEncode", e);
            return null;
        }
    }
}
