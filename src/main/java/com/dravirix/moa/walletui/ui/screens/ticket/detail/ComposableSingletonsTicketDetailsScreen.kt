package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import java.util.Locale
import kotlin.time.Clock
import kotlinx.datetime.TimeZone

/**
 * `transferredHolderItem` can only serve as lazy-list item content because of its LazyItemScope
 * receiver. In `eventDateChangedDialog`, remember keeps one timestamp across recompositions, so the date
 * in the dialog stays the same. The fixed UTC zone, 24-hour format and en-US locale keep its
 * output independent of device settings.
 */
object `ComposableSingletons$TicketDetailsScreenKt` {
    // List item shown for a ticket transferred to another holder.
    internal val transferredHolderItem: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(LocalAppSizes.current.xl)
        val text = rememberLocalizedTextRes(WalletTextRes.ticket_info_transferred_holder)
        WalletText(
            text = text,
            style = LocalAppTypography.current.bodyMediumBold,
            modifier = Modifier.padding(
                horizontal = LocalAppSizes.current.default,
            ),
        )
    }

    // Sample date-changed dialog with the current time in UTC.
    internal val eventDateChangedDialog: @Composable () -> Unit = {
        val onDismissRequest = {}
        val eventDate = remember { Clock.System.now() }
        EventDateChangedInfoDialog(
            onDismissRequest = onDismissRequest,
            eventDateChangeInfo = LiveEventPostponedInfo(
                eventDate = eventDate,
                timeZone = TimeZone.UTC,
                is24hourFormat = true,
            ),
            locale = Locale("en", "US"),
        )
    }
}
