package com.dravirix.moa.walletui.ui.screens.bottommodal

/** Header and body of the info bottom sheet. */
data class InfoBottomSheetNavArgs(val headerText: String, val bodyText: String)
