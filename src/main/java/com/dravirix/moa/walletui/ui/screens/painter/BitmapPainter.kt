/*
 * Turns a text into a QR code image for Compose. The composable converts its dp size and padding
 * to pixels and starts a background render whenever content changes. It exposes the resulting
 * painter as state, which stays null until a render finishes.
 */
package com.dravirix.moa.walletui.ui.screens.painter

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun rememberQrBitmapPainter(
    content: String,
    size: Dp = 150.dp,
    padding: Dp = 0.dp,
): BitmapPainter? {
    val density: Density = LocalDensity.current
    // Converts dp to whole pixels at the current density; for example, 150.dp at density 2.0 gives
    // 300.
    val sizePx: Int = with(density) { size.roundToPx() }
    val paddingPx: Int = with(density) { padding.roundToPx() }
    // Kept across recompositions; writing it from the receiver triggers a recomposition with the
    // new painter.
    var bitmapPainter: BitmapPainter? by remember { mutableStateOf(value = null) }

    // Keyed on content only, so a new render starts when content changes, using the pixel sizes
    // captured at that moment.
    LaunchedEffect(content) {
        // The QR bitmap is rendered off the main thread
        launch(context = Dispatchers.IO) {
            loadQrBitmapPainter(
                content = content,
                sizePx = sizePx,
                paddingPx = paddingPx,
                receiver = { painter: BitmapPainter -> bitmapPainter = painter },
            )
        }
    }

    // Null on the first composition and until a render succeeds.
    return bitmapPainter
}

/**
 * Renders content as a black-on-white QR code of sizePx square, the code inset by paddingPx on each
 * side, and hands the painter to receiver. Content that cannot be encoded hands nothing on.
 */
fun loadQrBitmapPainter(content: String, sizePx: Int, paddingPx: Int, receiver: (BitmapPainter) -> Unit) {
    // Space left for the code itself; with sizePx 300 and paddingPx 20, codeSize is 260.
    val codeSize = sizePx - 2 * paddingPx
    val matrix = runCatching {
        // MARGIN 0 stops the encoder from adding its own quiet zone, so the white border comes
        // from paddingPx alone.
        QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, codeSize, codeSize,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0),
        )
    }.getOrNull() ?: return
    // Starts all white, so the padding band and unset cells stay white.
    val pixels = IntArray(sizePx * sizePx) { Color.WHITE }
    for (y in 0 until matrix.height) {
        for (x in 0 until matrix.width) {
            // Cells past codeSize are dropped to keep the code inside its inset; with sizePx 300
            // and paddingPx 20, cell (0,0) lands at index 20*300+20 = 6020.
            if (matrix.get(x, y) && x < codeSize && y < codeSize) pixels[(y + paddingPx) * sizePx + x + paddingPx] = Color.BLACK
        }
    }
    val bitmap = Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888)
    // Runs on the caller's thread, which is an IO thread when called from rememberQrBitmapPainter.
    receiver(BitmapPainter(bitmap.asImageBitmap()))
}
