package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.WalletTheme
import java.util.Locale

private val MAX_HEADER_HEIGHT_TABLET = 280.dp
private val MAX_HEADER_HEIGHT_SMARTPHONE = 200.dp
private val MIN_HEADER_HEIGHT = 180.dp

/**
 * Header of the ticket detail screen. It derives the element color from the background brightness
 * and forwards everything else to TicketHeadViewContent.
 */
@Composable
fun TicketHeadView(
    info: TicketWithActionsAndInfo,
    event: LiveEvent?,
    onSharedClicked: (LinkProviderData) -> Unit,
    loginState: LoginState,
    // Used for coloring elements depending on brightness of header background
    isHeaderBackgroundLightColor: Boolean,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onStartValidation: () -> Unit,
    appLocale: Locale,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = false,
) {
    // Elements on a light background are drawn black and on a dark one white, so they keep
    // contrast with the header.
    val headerColor = if (isHeaderBackgroundLightColor) WalletColors.black else WalletColors.white

    // when the QR code ticket becomes visible, the brightness toggle is called with false
    ScopedLaunchedEffect(isShownOnScreen && info.barcodeStatus == QRCodeTicketStatus.TICKET_WITH_QR) { enter ->
        if (enter) onToggleDisplayBrightness(false)
    }

    // Brightness is switched on only through onShowBrightness, which passes true. The effect above
    // only ever passes false.
    TicketHeadViewContent(
        info = info,
        loginState = loginState,
        headerColor = headerColor,
        onSharedClicked = onSharedClicked,
        onShowBrightness = { onToggleDisplayBrightness(true) },
        onStartValidation = onStartValidation,
        event = event,
        appLocale = appLocale,
        modifier = modifier,
        isShownOnScreen = isShownOnScreen
    )
}

/**
 * Not logged in, white elements and a German locale. The preview does not run the brightness
 * effect.
 */
@Preview(name = "Default")
@Composable
fun TicketHeadView(
    @PreviewParameter(TicketWithActionsAndInfoProvider::class) info: TicketWithActionsAndInfo,
) {
    val modifier: Modifier = Modifier
    WalletTheme {
        TicketHeadViewContent(
            info = info,
            loginState = LoginState.NOT_LOGGED_IN,
            headerColor = WalletColors.white,
            onSharedClicked = {},
            onShowBrightness = {},
            onStartValidation = {},
            event = mockLiveEvent(
                eventId = "65a09334-497f-4502-82c5-1885cced01b6",
            ),
            appLocale = Locale("de"),
            modifier = modifier,
        )
    }
}


/**
 * Same setup as the default preview, at double font scale, to check the header layout with large
 * text.
 */
@Preview(name = "Default", fontScale = 2f)
@Composable
fun TicketHeadView2(
    @PreviewParameter(TicketWithActionsAndInfoProvider::class) info: TicketWithActionsAndInfo
) {
    val modifier: Modifier = Modifier
    WalletTheme {
        TicketHeadViewContent(
            info = info,
            loginState = LoginState.NOT_LOGGED_IN,
            headerColor = WalletColors.white,
            onSharedClicked = {},
            onShowBrightness = {},
            onStartValidation = {},
            event = mockLiveEvent(
                eventId = "65a09334-497f-4502-82c5-1885cced01b6",
            ),
            appLocale = Locale("de"),
            modifier = modifier
        )
    }
}
