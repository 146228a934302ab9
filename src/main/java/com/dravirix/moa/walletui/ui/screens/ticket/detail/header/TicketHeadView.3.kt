package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.localAppSizes

// Draws a pass ticket: the barcode when one is available, otherwise the no-barcode view,
// plus the optional personalization caption and a trailing spacer.
// Nothing is drawn when the ticket has no barcode status.
@Composable
private fun PassTicketView(
    ticketDataWithActionsAndInfo: TicketWithActionsAndInfo,
    onIncreaseDisplayBrightness: () -> Unit,
    isShownOnScreen: Boolean = false,
) {
    val pass = ticketDataWithActionsAndInfo.ticket.pass
    val printData = ticketDataWithActionsAndInfo.ticket.printData
    val holderData = printData?.personalizationData
    ticketDataWithActionsAndInfo.barcodeStatus?.let { barcodeStatus ->
        when (barcodeStatus) {
            QRCodeTicketStatus.TICKET_WITH_QR -> {
                // Without any barcode the whole view, including the spacer, is skipped
                if (pass?.barcode == null && pass?.dynamicBarcode == null) return
                // Past the early return at least one barcode is non-null, so pass cannot be null
                // here.
                val barcodeStateHolder = rememberBarcodeStateHolder(pass.barcode, pass.dynamicBarcode)
                val barcodeValue by barcodeStateHolder.barcodeFlow.collectAsStateWithLifecycle()
                val lifecycleOwner = LocalLifecycleOwner.current

                // Cancelling the LaunchedEffect does not call stop(). This stops the holder when
                // it leaves composition or is replaced by a new one.
                DisposableEffect(barcodeStateHolder) {
                    onDispose { barcodeStateHolder.stop() }
                }

                // Restarts whenever the holder or isShownOnScreen changes, then follows the
                // lifecycle state. The holder runs only while the ticket is shown and the screen
                // is at least RESUMED. Pausing or leaving the screen stops it.
                LaunchedEffect(barcodeStateHolder, isShownOnScreen) {
                    lifecycleOwner.lifecycle.currentStateFlow.collect { lifecycleState ->
                        if (isShownOnScreen && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                            barcodeStateHolder.start()
                        } else {
                            barcodeStateHolder.stop()
                        }
                    }
                }

                // Nothing is drawn until the holder emits a value, but the spacer below is still
                // added.
                barcodeValue?.let {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        DravirixBarcode(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClickLabel = WalletTextRes.a11y_increase_screen_brightness.rememberLocalizedTextRes(),
                                    onClick = { onIncreaseDisplayBrightness() },
                                ),
                        )
                        // A null or blank personalization text shows no caption.
                        if (!holderData.isNullOrBlank()) TicketHolderCaption(holderData)
                    }
                }

            }

            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NoBarcodeView(barcodeStatus)
                    if (!holderData.isNullOrBlank()) TicketHolderCaption(holderData)
                }
            }
        }
        // Added after either branch, with a height of default plus large app size.
        VerticalSpacer(
            localAppSizes.current.default + localAppSizes.current.large
        )
    }
}
