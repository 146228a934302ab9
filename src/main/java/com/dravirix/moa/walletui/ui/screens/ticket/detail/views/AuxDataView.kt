/*
 * Draws one auxiliary print-data string as a single WalletText in the value colour, on a padded
 * block filled with the given inner background colour.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/** One auxiliary line of a ticket's print data on the block's background. */
@Composable
fun AuxDataView(
    auxData: String,
    modifier: Modifier = Modifier,
    labelColor: Color,
    valueColor: Color,
    innerBackgroundColor: Color,
) {
    // Background comes before padding in the chain, so the colour fills the padded area as well as
    // the text itself.
    WalletText(
        text = auxData,
        color = valueColor,
        modifier = modifier
            .background(innerBackgroundColor)
            .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
    )
}
