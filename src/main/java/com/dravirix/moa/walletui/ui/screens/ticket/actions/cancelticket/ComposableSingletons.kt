/*
 * Holds reusable composable lambdas for the cancel-ticket screen: two spacer items for lazy lists
 * and two dialog bodies that render CancelTicketSelectionDialogContent with fixed data. Each
 * dialog lambda resolves its title, description and send-button texts through
 * rememberLocalizedTextRes, builds a one-entry map of seat selections, and passes everything
 * positionally along with no-op callbacks. The lambdas share no state; each reads LocalAppSizes or
 * localized text from the composition at the moment it is invoked.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketSelectionInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * Each property is initialized once with the object, so callers reuse the same lambda instance
 * instead of creating a new one on every recomposition.
 */
internal object `ComposableSingletons$CancelTicketScreenKt` {

    /**
     * The gap height comes from LocalAppSizes at composition time, so it follows whatever sizes
     * the enclosing theme provides; the LazyItemScope receiver limits use to lazy-list item
     * content.
     */
    val verticalSpacerItem: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(LocalAppSizes.current.default)
    }

    /**
     * The trailing arguments true, {}, modifier and false are matched by position only, so
     * reordering the parameters of CancelTicketSelectionDialogContent could silently swap the two
     * Booleans without a compile error.
     */
    val cancelSelectionDialogContent: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val title = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_title)
        val description = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_description)
        val sendButtonText = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_send_button)

        // Sample data for the preview
        val ticketInfos = mapOf(
            "123" to listOf(
                CancelTicketSelectionInfo(
                    cancelTicketInfo = CancelTicketInfo("_ticket_id", "_order_id_"),
                    seatingInfo = SeatingInfo.default().copy(
                        area = "Sector 7",
                        row = "Area 51",
                        seat = "A"
                    ),
                    isAvailable = true,
                    isSelected = true
                )
            )
        )

        CancelTicketSelectionDialogContent(
            title,
            {},
            "Basketball",
            "01.08.2024 15:00 Uhr",
            description,
            { _ -> },
            sendButtonText,
            ticketInfos,
            true,
            {},
            modifier,
            false
        )
    }

    /**
     * Gives the same default-sized vertical gap as verticalSpacerItem, but builds it directly from
     * Spacer and Modifier.height.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(LocalAppSizes.current.default))
    }

    /**
     * Its body matches cancelSelectionDialogContent line for line, so an edit to one is not
     * reflected in the other.
     */
    val secondCancelSelectionDialogContent: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val title = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_title)
        val description = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_description)
        val sendButtonText = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_send_button)

        // Sample data for the preview
        val ticketInfos = mapOf(
            "123" to listOf(
                CancelTicketSelectionInfo(
                    cancelTicketInfo = CancelTicketInfo("_ticket_id", "_order_id_"),
                    seatingInfo = SeatingInfo.default().copy(
                        area = "Sector 7",
                        row = "Area 51",
                        seat = "A"
                    ),
                    isAvailable = true,
                    isSelected = true
                )
            )
        )

        CancelTicketSelectionDialogContent(
            title,
            {},
            "Basketball",
            "01.08.2024 15:00 Uhr",
            description,
            { _ -> },
            sendButtonText,
            ticketInfos,
            true,
            {},
            modifier,
            false
        )
    }
}
