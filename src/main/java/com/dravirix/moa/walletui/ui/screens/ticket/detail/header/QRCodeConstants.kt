/*
 * Fixed sizes for QR code containers in the ticket header, plus the z-index for the pass QR.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.ui.unit.dp

object QRCodeConstants {
    val PASS_QR_CODE_CONTAINER_SIZE = 280.dp
    val PASS_QR_CODE_NAME_CONTAINER_HEIGHT = 60.dp
    val E_TICKET_QR_CODE_CONTAINER_SIZE = 250.dp

    const val PASS_QR_CODE_Z_INDEX = -1f
}
