/*
 * Shows a ProgressBox centred in a Box whose bounds come from the caller's modifier.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

@Composable
fun TicketActionLoading(modifier: Modifier = Modifier) {
    // The child's own Center alignment overrides the box's TopStart, so the indicator sits in the
    // middle of whatever space the modifier gives.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        ProgressBox(Modifier.align(Alignment.Center))
    }
}

@Preview
@Composable
private fun Preview_TicketActionLoading() {
    DynamicWalletAppTheme {
        TicketActionLoading()
    }
}
