/*
 * Places one primary text button at the end of a full-width row; the label and the action come
 * from the caller.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryTextButton
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/** The fan-sale selection's top bar: one text button at the end. */
@Composable
internal fun FanSaleTopBar(text: String, onClick: () -> Unit) {
    // fillMaxWidth gives Arrangement.End room to move the button to the end, and the padding
    // insets it from the edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppSizes.current.default),
        horizontalArrangement = Arrangement.End,
    ) {
        WalletPrimaryTextButton(text = text, onClick = onClick)
    }
}
