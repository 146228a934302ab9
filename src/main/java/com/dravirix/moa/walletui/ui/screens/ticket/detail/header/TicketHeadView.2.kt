package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.pass.models.TicketPass
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.subviews.BubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.NoInternetBubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.ReconciliationBanner
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

import java.util.Locale

// Content of the ticket header: the connectivity and login notices, the bubbles, the pass or
// barcode section, followed by the status and action rows.
@Composable
private fun TicketHeadViewContent(
    info: TicketWithActionsAndInfo,
    state: LoginState,
    textColor: Color,
    onSharedClicked: (LinkProviderData) -> Unit,
    onIncreaseDisplayBrightness: () -> Unit,
    onStartValidation: () -> Unit,
    event: LiveEvent?,
    appLocale: Locale,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = false,
) {
    val formatter = rememberDateFormatter()
    // appLocale is a key here though the formatter never receives it, so a locale change still
    // redoes the formatting. A missing event gives null dates and hides both time and date.
    val dateString: String? = remember(appLocale, info.ticket.timeslotEntranceTimes, event) {
        formatter.formatEventDate(
            entityStartDate = event?.startDate,
            entityEndDate = event?.endDate,
            entityTimeZoneId = event?.timeZone?.id,
            startEntranceTime = info.ticket.timeslotEntranceTimes?.entranceStart,
            endEntranceTime = info.ticket.timeslotEntranceTimes?.entranceEnd,
            showEventTime = event?.showEventTime ?: false,
            showEventDate = event?.showEventDate ?: false,
        )
    }
    val pass: TicketPass? = info.ticket.pass
    val sizes = LocalAppSizes.current
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val hasConnection = LocalHasInternetConnection.current
        if (info.ticket.orderTicket?.tanValidationNeeded == true) {
            TanValidationRequiredView(
                textColor = textColor,
                onStartValidation = onStartValidation,
            )
        }
        if (!hasConnection) {
            NoInternetBubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.small)
            )
        }
        // A null result shows no banner. False still shows it, as a failure.
        pass?.reconciliationIsSuccess?.let {
            ReconciliationBanner(isSuccess = it)
        }
        info.bubbleDefinition?.let { bubble ->
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(bubble.text),
                infoHighlight = bubble.background,
            )
        }
        // This bubble is independent of bubbleDefinition, so both can appear, one after the other.
        if (state.isLoginBroken()) {
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(res = WalletTextRes.bubble_relogin),
                infoHighlight = InfoHighlightEnum.RED,
            )
        }
        // The scanned notice needs a pass, and it sits above the pass view.
        if (pass != null && pass.wasScanned) {
            TicketScannedInfoBox(
                modifier = Modifier
                    .padding(horizontal = sizes.default)
                    .padding(bottom = sizes.big),
            )
        }
        // Branch order decides the view. An existing pass always wins. A PASS-type order without a
        // pass shows the no-barcode placeholder. An e-ticket comes next, and everything else falls
        // back to the regular view.
        if (pass != null) {
            PassTicketView(info, onIncreaseDisplayBrightness, isShownOnScreen)
        } else if (info.ticket.orderTicket?.ticketType == OrderTicketType.PASS) {
            NoBarcodeView(status = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE)
        } else if (info.ticket.isETicket) {
            ETicketView(
                textColor = textColor,
                barcodeUrl = info.ticket.orderTicket?.eTicketDownloadUrls?.barcodeUrl,
                event = event,
                dateString = dateString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sizes.default)
            )
        } else {
            RegularTicketView(
                event = event,
                textColor = textColor,
                dateString = dateString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sizes.default)
            )
        }
    }
    // This column is a sibling of the first one, so its placement depends on the caller's layout.
    // Unlike the centred header, it is start-aligned.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = sizes.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status row is skipped when both status and hint are null.
        info.ticketInfoTop?.statusInfo?.let { statusInfo ->
            if (statusInfo.status != null || statusInfo.hint != null) {
                TicketStatusInfoView(
                    textColor = textColor,
                    statusInfo = statusInfo,
                )
            }
        }
        // Actions need a working login. A logged-in state with a broken login gets the relogin
        // bubble above instead.
        if (state.isLoggedIn() && !state.isLoginBroken()) {
            info.ticketInfoTop?.actions?.let { actions ->
                val webEventId = event?.webEventId ?: "webEventID"
                // Nothing is drawn without an event. With an event whose webEventId is null, the
                // fallback text is what gets passed on.
                if (event != null) {
                    TicketActionView(
                        webEventId = webEventId,
                        ticketInfoActions = actions,
                        onSharedClicked = onSharedClicked,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
