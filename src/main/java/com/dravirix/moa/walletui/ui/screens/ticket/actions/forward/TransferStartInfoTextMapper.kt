package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper

/**
 * The text that tells why a ticket cannot be forwarded yet or any more: before the window opens it
 * names the time from which forwarding is active, after it closed it says so. An open window needs
 * no text.
 */
class TransferStartInfoTextMapper(
    private val textResourceMapper: TextResourceMapper,
    private val appDateFormatter: AndroidDateFormatter,
) {
    fun map(transferStartState: TicketCTA.Transfer.TransferStart.State, eventZone: String?): String? =
        when (transferStartState) {
            is TicketCTA.Transfer.TransferStart.State.ActiveWindow -> null
            is TicketCTA.Transfer.TransferStart.State.PendingActivation ->
                appDateFormatter.formatEventDate(
                    entityStartDate = transferStartState.activationStart,
                    entityEndDate = null,
                    entityTimeZoneId = eventZone,
                    startEntranceTime = null,
                    endEntranceTime = null,
                    showEventDate = true,
                    showEventTime = true,
                )?.let { textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_forward_until, listOf(it)) }
                    ?: textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_forward_pending)
            is TicketCTA.Transfer.TransferStart.State.ExpiredWindow ->
                textResourceMapper.mapToText(WalletTextRes.ux_my_ticket_info_forward_expired)
        }
}
