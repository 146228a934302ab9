package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.sp
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.getFgBgSeColorFromTicketPrintData
import java.util.Locale

private const val TAG = "TicketDetailScreen"

/**
 * Displays a ticket's details as one lazy list and forwards every user action to the caller
 * through callbacks.
 */
@Composable
fun TicketDetailScreen(
    eventPostponedInfo: LiveEventPostponedInfo?,
    p24EventStateBackgroundColor: Color,
    event: LiveEvent?,
    isExpandableAuxiliaryVisible: Boolean,
    loginState: LoginState,
    ticketWithActionAndInfo: TicketWithActionsAndInfo,
    onHandleTicketAction: (TicketActionData) -> Unit,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onStartValidation: () -> Unit,
    appLocale: Locale,
    onAddToGoogleWallet: (ticketId: String) -> Unit,
    onShowWebView: (url: WebViewScreenNavArgs) -> Unit,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = true,
    onHandleRepersonalizationAction: (ticketId: String) -> Unit,
    onExpandableAuxiliaryVisibilityChangeRequest: () -> Unit,
    isLoadingFanSalePlatformInfoLink: Boolean,
    onShowTicketOptions: () -> Unit,
) {
    // True when rendered in an IDE preview, and passed down so the content can tell it is in a
    // preview.
    val isInPreview = LocalInspectionMode.current

    val ticketCategoryColors = ticketWithActionAndInfo.ticket.printData?.colors
    // printData may be null, so the color extension is called on a nullable receiver and must
    // still return all three colors.
    val (fgColor, bgColor, seColor) = ticketCategoryColors.getFgBgSeColorFromTicketPrintData()

    val bodyLarge = LocalAppTypography.current.bodyLarge
    val bodyLarge1 = LocalAppTypography.current.bodyLarge

    // Bold medium body style enlarged to 26sp
    val titleTextStyle = LocalAppTypography.current.bodyMediumBold.copy(fontSize = (26.sp))

    val bodyMediumLight =
        LocalAppTypography.current.bodyMediumLight

    val appFeatureToggle = LocalAppUIFeatureToggle.current
    val showMoaDesign = appFeatureToggle.isMOA()
    val showSponsorsView = appFeatureToggle.showSponsorsView

    // Remembered so the same formatter is reused across recompositions.
    val timeFormatter = rememberTimeFormatter()
    // LazyColumn's builder lambda is not composable, so composition locals and remembered values
    // are read above and passed in as plain values. The arguments are positional and several share
    // a type (Color, Boolean, text style), so a swapped pair still compiles and shows wrong colors
    // or flags.
    LazyColumn(modifier = modifier) {
        ticketDetailScreenContent(
            ticketWithActionAndInfo,
            showMoaDesign,
            p24EventStateBackgroundColor,
            event,
            onHandleTicketAction,
            loginState,
            onToggleDisplayBrightness,
            onStartValidation,
            appLocale,
            isShownOnScreen,
            onShowTicketOptions,
            showSponsorsView,
            bgColor,
            eventPostponedInfo,
            fgColor,
            bodyLarge,
            titleTextStyle,
            bodyLarge1,
            bodyMediumLight,
            seColor,
            timeFormatter,
            isExpandableAuxiliaryVisible,
            onExpandableAuxiliaryVisibilityChangeRequest,
            isLoadingFanSalePlatformInfoLink,
            onHandleRepersonalizationAction,
            onAddToGoogleWallet,
            isInPreview,
            onTrackEvent,
            onShowWebView,
        )
    }
}
