package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.ui.graphics.Color

/**
 * Display label and color scheme for the status pill.
 */
internal data class StatusPillStyle(
    val label: String,
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color
)
