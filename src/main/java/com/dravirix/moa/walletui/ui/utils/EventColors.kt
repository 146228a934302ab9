package com.dravirix.moa.walletui.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintDataColors
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * The event's own colours (accent, background) from its hex values ("#RRGGBB" or "#AARRGGBB"); the
 * theme's accent and background where the event has none or an unreadable one.
 */
@Composable
fun rememberColorsFromEvent(event: LiveEvent?): Pair<Color, Color> {
    val scheme = LocalAppColorScheme.current
    return remember(event?.fgColor, event?.bgColor, scheme) {
        (event?.fgColor.toColorOrNull() ?: scheme.accent) to (event?.bgColor.toColorOrNull() ?: scheme.background)
    }
}

internal fun String?.toColorOrNull(): Color? {
    val hex = this?.trim()?.removePrefix("#") ?: return null
    val argb = when (hex.length) {
        6 -> hex.toLongOrNull(16)?.or(0xFF000000)
        8 -> hex.toLongOrNull(16)
        else -> null
    } ?: return null
    return Color(argb.toInt())
}

/**
 * The ticket category's text, background and label colours from the print data's hex values; the
 * theme's text, background and text colour where a value is missing or unreadable.
 */
@Composable
fun TicketPrintDataColors?.getFgBgSeColorFromTicketPrintData(): Triple<Color, Color, Color> {
    val scheme = LocalAppColorScheme.current
    return remember(this, scheme) {
        Triple(
            this?.fgColor.toColorOrNull() ?: scheme.typo,
            this?.bgColor.toColorOrNull() ?: scheme.background,
            this?.seColor.toColorOrNull() ?: scheme.typo,
        )
    }
}
