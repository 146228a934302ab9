/*
 * Builds an annotated string of the event name in the given style, with its colour replaced.
 * remember reuses it across recompositions until the name, style or colour changes.
 */
package com.dravirix.moa.walletui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent

/**
 * The event's title in the given style and colour; empty without an event.
 */
@Composable
fun LiveEvent?.rememberAttributedTitle(defaultTextStyle: TextStyle, defaultTextColor: Color): AnnotatedString {
    val name = this?.name.orEmpty()
    return remember(name, defaultTextStyle, defaultTextColor) {
        buildAnnotatedString {
            // Copying the span style makes defaultTextColor override any colour set in
            // defaultTextStyle.
            withStyle(defaultTextStyle.toSpanStyle().copy(color = defaultTextColor)) { append(name) }
        }
    }
}
