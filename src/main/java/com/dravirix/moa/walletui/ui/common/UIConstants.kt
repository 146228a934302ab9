package com.dravirix.moa.walletui.ui.common

import androidx.compose.ui.unit.dp

object UIConstants {
    /** Height of the app's bottom navigation bar, which overlaps the wallet's bottom content. */
    val NAVIGATION_BAR_HEIGHT = 56.dp
}
