/*
 * Draws short notices as coloured, rounded bubbles. BubbleView is the shared base: it skips blank
 * text and takes the background colour from an InfoHighlightEnum through the private bubbleColor
 * mapping. NoInternetBubbleView and ReconciliationBanner only choose the localized text and the
 * highlight: yellow for offline, and green or red for reconciliation.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.WalletColors

/** A short notice on a coloured bubble; nothing is shown without text. */
@Composable
fun BubbleView(
    text: String?,
    modifier: Modifier = Modifier,
    infoHighlight: InfoHighlightEnum = InfoHighlightEnum.PINK,
) {
    // Null, empty and whitespace-only text compose nothing, so no empty coloured shape appears and
    // the modifier is not applied.
    if (text.isNullOrBlank()) return
    // The text colour is fixed to black rather than taken from the theme. The background comes
    // before the padding in the modifier chain, so the shaped colour also covers the padded area.
    WalletText(
        text = text,
        style = LocalAppTypography.current.bodyMedium,
        color = WalletColors.Black,
        modifier = modifier
            .background(infoHighlight.bubbleColor(), LocalAppShapes.current.medium)
            .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
    )
}

/** The bubble shown while the device is offline. */
@Composable
fun NoInternetBubbleView(modifier: Modifier = Modifier) {
    BubbleView(
        text = rememberLocalizedTextRes(WalletTextRes.ux_warning_no_internet),
        infoHighlight = InfoHighlightEnum.YELLOW,
        modifier = modifier,
    )
}

/** Whether the ticket's data could be reconciled with the server. */
@Composable
fun ReconciliationBanner(isSuccess: Boolean, modifier: Modifier = Modifier) {
    // Success pairs the success text with GREEN, which maps to the theme's success colour; failure
    // pairs the failure text with RED, which maps to the error colour.
    BubbleView(
        text = rememberLocalizedTextRes(
            if (isSuccess) WalletTextRes.bubble_reconciliation_success else WalletTextRes.bubble_reconciliation_failure
        ),
        infoHighlight = if (isSuccess) InfoHighlightEnum.GREEN else InfoHighlightEnum.RED,
        modifier = modifier,
    )
}

/**
 * It is composable because it reads LocalAppColorScheme.current, which is only available during
 * composition. Each of the five highlights maps to a theme colour, and NONE uses the card
 * background colour.
 */
@Composable
private fun InfoHighlightEnum.bubbleColor(): Color = when (this) {
    InfoHighlightEnum.NONE -> LocalAppColorScheme.current.cardBackground
    InfoHighlightEnum.GREEN -> LocalAppColorScheme.current.success
    InfoHighlightEnum.YELLOW -> LocalAppColorScheme.current.warning
    InfoHighlightEnum.RED -> LocalAppColorScheme.current.error
    InfoHighlightEnum.PINK -> LocalAppColorScheme.current.accent
}
