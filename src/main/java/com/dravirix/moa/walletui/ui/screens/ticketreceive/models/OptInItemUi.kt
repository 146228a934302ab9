/*
 * Holds one opt-in line of text and whether the user has accepted it, which starts as false.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.models

data class OptInItemUi(
    val text: String,
    val isAccepted: Boolean = false
)
