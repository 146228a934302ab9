package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.formatting.date.rememberEventDateFormatter
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.dialog.WalletAlertDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale
import kotlin.time.Clock
import kotlinx.datetime.TimeZone

/**
 * Shows an info alert with the event's updated date. Dismissal is left to the caller through
 * onDismissRequest.
 */
@Composable
internal fun EventDateChangedInfoDialog(
    onDismissRequest: () -> Unit,
    eventPostponedInfo: LiveEventPostponedInfo,
    appLocale: Locale
) {
    val dateFormatter = rememberEventDateFormatter()

    // Formats in the event's own time zone, passed by id, and in the app locale's language rather
    // than the device's. Whether the time of day appears follows showTimeInfo.
    val formattedDate = dateFormatter.formatEventDate(
        eventPostponedInfo.updatedEventTime,
        null,
        eventPostponedInfo.timeZone.id,
        null,
        null,
        true,
        eventPostponedInfo.showTimeInfo,
        language = appLocale.language
    )

    // The formatter may return null; an empty string keeps the description text building instead
    // of failing on a missing argument.
    val infoText = rememberLocalizedTextRes(
        res = WalletTextRes.ticket_ticketinfo_event_date_changed_description,
        args = listOf(formattedDate ?: "")
    )

    WalletAlertDialogView(
        title = rememberLocalizedTextRes(res = WalletTextRes.alert_info_headline),
        infoText = infoText,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun EventDateChangedInfoDialogPreview() {
    DynamicWalletAppTheme {
        EventDateChangedInfoDialog(
            onDismissRequest = {},
            eventPostponedInfo = LiveEventPostponedInfo(
                updatedEventTime = Clock.System.now(),
                timeZone = TimeZone.UTC,
                showTimeInfo = true
            ),
            appLocale = Locale("en", "GB")
        )
    }
}

@Preview
@Composable
fun TicketScreenPreview() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        Surface {
            val previewTicketWithAction = createTicketWithActionsAndInfo(
                ticket = ticket
            )
            val accentColor = localAppColorScheme.current.accent
            val loginState = LoginState(isLoggedIn = true, appWallet = false)
            // Remembered so recompositions keep the same instant; a fresh Clock.System.now() on
            // each pass would shift the shown postponed time.
            val postponedEventTime = remember { Clock.System.now() }
            val eventPostponedInfo = LiveEventPostponedInfo(
                updatedEventTime = postponedEventTime,
                timeZone = TimeZone.UTC,
                showTimeInfo = true
            )
            // A fixed locale keeps the preview's date text the same on any machine.
            val fakeLocale = Locale("en", "GB")
            TicketDetailScreen(
                ticket = previewTicketWithAction,
                accentColor = accentColor,
                event = event,
                offlineDataLoading = false,
                loginState = loginState,
                onClose = {},
                openSection = {},
                nextSection = {},
                previousSection = {},
                locale = fakeLocale,
                onSkipAt = {},
                isDraggableWidget = false,
                openDigitalEvents = {},
                eventPostponedInfo = eventPostponedInfo,
                onCloseEventPostponedInfo = {},
                openGetPass = {},
                hasActiveCompanions = false,
                openCompanionsList = {},
            )
        }
    }
}

@Preview
@Composable
fun TicketScreenPreview_NoNotification() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        // Renders the detail screen without the postponed-event notification, for comparison with
        // TicketScreenPreview.
        TicketScreenPreviewNoNotificationContent(
            ticket = ticket,
            event = event
        )
    }
}
