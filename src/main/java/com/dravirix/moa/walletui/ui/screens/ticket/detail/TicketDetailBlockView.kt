/*
 * Renders a TicketInfoWrapper as a bordered card: a colored headline followed by one
 * label-and-value pair per info element. A second composable wraps the same card in a
 * SelectionContainer so its text can be copied. Labels, and values without raw text, resolve
 * through rememberLocalizedTextRes.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * A titled block of ticket information (order, fan sale, personalization): the headline, then each
 * line's label above its value, framed in [color].
 */
@Composable
fun TicketDetailBlockView(
    ticketWithActionsAndInfo: TicketInfoWrapper,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The modifier order sets the layout: the caller's modifier comes first, then outer horizontal
    // padding, the rounded border, and inner padding. The border is inset from the screen edge,
    // and the content is inset from the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppSizes.current.default)
            .border(1.dp, color, RoundedCornerShape(LocalAppSizes.current.small))
            .padding(LocalAppSizes.current.default),
        verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.small),
    ) {
        // The headline uses the same color as the border, so a single color argument styles both.
        WalletText(
            text = rememberLocalizedTextRes(ticketWithActionsAndInfo.headlineTextResourceEnum),
            style = LocalAppTypography.current.bodyMediumBold,
            color = color,
        )
        // Each element becomes one line, in list order. An empty infoList leaves only the headline
        // inside the border.
        ticketWithActionsAndInfo.infoList.forEach { TicketInfoLine(it) }
    }
}

/** The same block whose values can be selected and copied (order number, pass data). */
@Composable
fun TicketDetailClickable(
    ticketWithActionsAndInfo: TicketInfoWrapper,
    color: Color,
    modifier: Modifier = Modifier,
) {
    SelectionContainer(modifier = modifier) {
        // The caller's modifier goes to SelectionContainer, not to the inner block, which
        // therefore uses its default Modifier.
        TicketDetailBlockView(ticketWithActionsAndInfo = ticketWithActionsAndInfo, color = color)
    }
}

@Composable
private fun TicketInfoLine(element: TicketInfoElement) {
    Column {
        WalletText(
            text = rememberLocalizedTextRes(element.textResourceEnum),
            style = LocalAppTypography.current.bodyMediumLight,
        )
        // The raw info string wins over the resource. For example, info "12345" shows "12345" even
        // if a resource is set; a null info with a resource shows the localized text; if both are
        // null, the value is null.
        val value = element.info ?: element.infoTextResourceEnum?.let { rememberLocalizedTextRes(it) }
        // When the value is null, only the label is drawn and no empty value row takes up space.
        value?.let { WalletText(text = it, style = LocalAppTypography.current.bodyMedium) }
    }
}
