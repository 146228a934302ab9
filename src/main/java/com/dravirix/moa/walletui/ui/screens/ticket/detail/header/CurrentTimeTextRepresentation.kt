/*
 * Shows a live, ticking clock in the ticket detail header by embedding the platform TextClock
 * through AndroidView. The text size comes from 12.nonScaledSp, and the color defaults to the
 * theme's typo color.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import android.widget.TextClock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.viewinterop.AndroidView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.nonScaledSp

@Composable
fun CurrentTimeText(
    modifier: Modifier = Modifier,
    textColor: Color = LocalAppColorScheme.current.typo
) {
    val textSizeSp = 12.nonScaledSp

    // The factory builds the TextClock once, and update runs again on recomposition, so format,
    // size and color are reapplied whenever textColor changes; the textSize setter reads its value
    // as sp, so 12 gives 12sp.
    AndroidView(
        factory = { context -> TextClock(context) },
        modifier = modifier,
        update = { textClock ->
            // TextClock picks one of these formats based on the system 24-hour setting
            textClock.format24Hour = "HH:mm:ss"
            textClock.format12Hour = "hh:mm:ss a"
            textClock.textSize = textSizeSp.value
            textClock.setTextColor(textColor.toArgb())
        }
    )
}

/**
 * PreviewFontScale renders each preview at several system font scales, so the clock's sizing can
 * be checked against them.
 */
@PreviewFontScale
@Composable
private fun Preview_CurrentTimeTextRepresentation_12Hour() {
    DynamicWalletAppTheme {
        CurrentTimeText()
    }
}

@PreviewFontScale
@Composable
private fun Preview_CurrentTimeTextRepresentation_24Hour() {
    DynamicWalletAppTheme {
        CurrentTimeText()
    }
}
