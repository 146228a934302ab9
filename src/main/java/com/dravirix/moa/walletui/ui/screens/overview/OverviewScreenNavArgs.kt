package com.dravirix.moa.walletui.ui.screens.overview

/** Overview arguments: opened from a deep link, and whether new messages are to be checked. */
data class OverviewScreenNavArgs(
    val isFromDeepLink: Boolean = false,
    val checkForMessages: Boolean = false,
)
