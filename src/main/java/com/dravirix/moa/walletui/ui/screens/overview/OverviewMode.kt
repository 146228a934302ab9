package com.dravirix.moa.walletui.ui.screens.overview

/** NORMAL, or SUNSET while the sunset phase two is active. */
enum class OverviewMode {
    NORMAL,
    SUNSET,
}
