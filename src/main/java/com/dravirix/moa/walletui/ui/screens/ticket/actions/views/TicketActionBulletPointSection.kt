/*
 * Lays out translatable strings as a bulleted column. Each row puts a fixed bullet glyph beside
 * its text, with small spacing between rows and between glyph and text.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/** The bullet points of a ticket action dialog, one line each. */
@Composable
fun TicketActionBulletPointSection(
    bulletPoints: List<WalletTranslatable>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.small)) {
        // One row is built per entry, in list order. An empty list leaves an empty Column.
        bulletPoints.forEach { bulletPoint ->
            Row(horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.small)) {
                WalletText(text = "\u2022")
                // weight(1f) gives the text all the width left after the bullet, so long text
                // wraps in its own column beside the bullet instead of running under it.
                WalletText(text = rememberTranslatable(bulletPoint), modifier = Modifier.weight(1f))
            }
        }
    }
}
