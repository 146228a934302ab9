/*
 * Renders one clickable tab title whose text style and colour depend on isSelected, and draws a
 * short bar under the title only when it is selected. It keeps no state of its own. The caller
 * decides which tab is selected and learns of taps only through onClick. The click handler, the
 * semantics and the padding are all on one column, so a tap anywhere on the tab counts.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** One tab title; the selected one is underlined. selectIdentifier is read out on selection. */
@Composable
fun TabOption(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    selectIdentifier: String,
    modifier: Modifier = Modifier,
) {
    // clickable and semantics come before padding, so the touch area and the semantics node both
    // include the padded space around the text.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics {
                // This exposes the selected state to accessibility services, because on screen it
                // is shown only by bold text, colour and the bar.
                selected = isSelected
                contentDescription = selectIdentifier
            }
            .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WalletText(
            text = text,
            style = if (isSelected) LocalAppTypography.current.bodyMediumBold else LocalAppTypography.current.bodyMedium,
            color = if (isSelected) LocalAppColorScheme.current.foreground else LocalAppColorScheme.current.disabled,
        )
        // The bar is centred by the column's horizontal alignment. Unselected tabs leave it out,
        // so they are shorter by its 2 dp height plus its top padding.
        if (isSelected) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .padding(top = LocalAppSizes.current.small)
                    .height(2.dp)
                    .width(24.dp)
                    .background(LocalAppColorScheme.current.tabIndicator),
            )
        }
    }
}
