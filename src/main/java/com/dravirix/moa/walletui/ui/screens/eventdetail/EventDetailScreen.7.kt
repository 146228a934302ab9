package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

// Preview of the loading state of the event detail screen
@Composable
private fun Preview_Loading() {
    // Wrapped in the app theme so the preview renders with its styling.
    DynamicWalletAppTheme {
        EventLoadingContent()
    }
}
