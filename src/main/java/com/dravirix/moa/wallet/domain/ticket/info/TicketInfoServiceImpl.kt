/*
 * Turns a ticket's pass state and allowed actions into the text resources and call-to-action lists
 * for ticket cards, bottom sheets and group headers. Actions come from the pass when one exists,
 * otherwise from the order ticket, and each screen maps them through either long or short texts.
 * State and hint texts look only at the pass and check transferred-away before any state. They ask
 * the fan sale service on every call whether to use resale or fan sale wording. Group headers
 * depend on the live event type mapping supplied by LiveEventRepository.
 */
package com.dravirix.moa.wallet.domain.ticket.info

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainAndSubTypeMapping
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.ticket.info.TicketInfoService
import com.dravirix.moa.wallet.api.ticket.models.Action
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoBasic
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoExtended
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import kotlin.time.Clock

/**
 * Describes tickets from their pass state and allowed actions; resale or fan sale texts follow
 * the resale feature gate of the fan sale service.
 */
internal class TicketInfoServiceImpl(
    private val liveEventRepository: LiveEventRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val fanSaleService: FanSaleService,
    private val clock: Clock,
) : TicketInfoService {

    override fun getDetailTicketGroupHeader(
        groupType: TicketGroupingType,
        groupSize: Int,
        mainType: LiveEventMainType?,
        subType: LiveEventSubType?,
    ): DetailSubHeader {
        // mainType and subType may be null; the repository decides which mapping that yields.
        val mapping = liveEventRepository.getLiveEventTypeMapping(mainType, subType)
        // Only the active group carries the subtitle; count is the caller's groupSize as given.
        return DetailSubHeader(
            header = groupHeader(mapping, groupType),
            count = groupSize,
            subheader = if (groupType == TicketGroupingType.active) TextResourceEnum.detail_ticketgroup_subtitle else null,
        )
    }

    override fun getTicketInfoBasic(ticket: Ticket): TicketInfoBasic {
        // The basic card shows only the first action, so the order of allowedActions decides which
        // one appears; with no actions, actionInfo is null.
        val firstAction = ticketActions(ticket).firstOrNull()
        return TicketInfoBasic(
            stateText = stateText(ticket),
            actionInfo = firstAction?.let { ActionInfo(it, longText(it)) },
        )
    }

    override suspend fun getTicketInfoTop(ticket: Ticket, liveEvent: LiveEvent?): OptionalServiceResult<TicketInfoMedium> {
        // A ticket with no state text yields a successful empty result rather than an error, e.g.
        // an assigned pass held by the current user.
        val state = stateText(ticket) ?: return OptionalServiceResult.Success(null)
        return OptionalServiceResult.Success(TicketInfoMedium(state, hintText(ticket), emptyList()))
    }

    /**
     * Transfer, cancellation and re-personalisation are primary; resale, fan sale and sharing
     * are secondary.
     */
    override suspend fun getTicketInfoBottom(ticket: Ticket, liveEvent: LiveEvent?): OptionalServiceResult<TicketInfoExtended> {
        // Bottom actions use short texts, which fall back to the long ones for actions that have
        // no short form.
        val actions = ticketActions(ticket).map { Action(it, shortText(it)) }
        // partition puts matches first, so secondary holds the resale, fan sale, e-ticket and
        // print actions and primary holds all the rest, each keeping its original order.
        val (secondary, primary) = actions.partition { it.action in SECONDARY_ACTIONS }
        // Share actions appear only for an event starting strictly after now; a null event or
        // start date counts as past, e.g. an event that started an hour ago gets none.
        val share = if (liveEvent?.startDate?.let { it > clock.now() } == true) {
            listOf(
                Action(TicketCTA.Basic.CALENDAR_SHARE, TextResourceEnum.cta_calendarshare_long),
                Action(TicketCTA.Basic.EVENT_SHARE, TextResourceEnum.cta_eventshare_long),
            )
        } else {
            emptyList()
        }
        // Share actions always come after the ticket's own secondary actions.
        return OptionalServiceResult.Success(TicketInfoExtended(primary, secondary + share))
    }

    override suspend fun getTicketInfoBottomSheetMedium(
        ticket: Ticket,
        liveEvent: LiveEvent?,
    ): OptionalServiceResult<TicketInfoMedium> {
        // Unlike the bottom list, every action here keeps its long text and all actions stay in
        // one list.
        val actions = ticketActions(ticket).map { Action(it, longText(it)) }
        // No actions means no bottom sheet: the result is a successful null even when a state text
        // exists.
        if (actions.isEmpty()) return OptionalServiceResult.Success(null)
        return OptionalServiceResult.Success(TicketInfoMedium(stateText(ticket), hintText(ticket), actions))
    }

    /**
     * A pass's action list wins even when it is empty. Only a missing pass falls through to the
     * order ticket, and a missing order ticket gives an empty list.
     */
    private fun ticketActions(ticket: Ticket): List<TicketCTA> =
        ticket.pass?.allowedActions ?: ticket.orderTicket?.allowedActions.orEmpty()

    private fun stateText(ticket: Ticket): TextResourceEnum? {
        val pass = ticket.pass
        // The gate is read on each call, so the wording follows whatever the fan sale service
        // reports at that moment.
        val resale = fanSaleService.isResaleFeatureEnabled()
        return when {
            pass == null -> null
            // Checked before the state: a pass the user bought but that someone else now holds
            // reads as transferred, whatever its state.
            !pass.isCurrentUserPassHolder && pass.isCurrentUserPassPurchaser -> TextResourceEnum.info_pass_transfered_state
            pass.state == PassState.PENDING_CLAIM -> TextResourceEnum.info_pass_pendingclaim_state
            pass.state == PassState.CANCELLATION -> TextResourceEnum.info_pass_cancellation_state
            pass.state == PassState.CANCELLED -> TextResourceEnum.info_ticket_cancelled_state
            // Resale state shows resale wording while the resale feature is on and fan sale
            // wording otherwise.
            pass.state == PassState.RESALE ->
                if (resale) TextResourceEnum.info_ticket_resale_state else TextResourceEnum.info_ticket_fansale_state
            else -> null
        }
    }

    private fun hintText(ticket: Ticket): TextResourceEnum? {
        val pass = ticket.pass ?: return null
        val resale = fanSaleService.isResaleFeatureEnabled()
        return when {
            // Transferred-away passes take precedence over any state, as in stateText.
            !pass.isCurrentUserPassHolder && pass.isCurrentUserPassPurchaser -> TextResourceEnum.info_pass_transfered_hint
            pass.state == PassState.PENDING_CLAIM -> TextResourceEnum.info_pass_pendingclaim_hint
            pass.state == PassState.RESALE ->
                if (resale) TextResourceEnum.info_ticket_resale_hint else TextResourceEnum.info_ticket_fansale_hint
            // Checked last. A pass in another state whose actions include REQUEST_CANCELLATION,
            // e.g. an assigned one, gets the cancellable hint. Cancellation and cancelled passes
            // get no hint unless this action is listed.
            TicketCTA.Basic.REQUEST_CANCELLATION in pass.allowedActions -> TextResourceEnum.info_pass_cancellable_hint
            else -> null
        }
    }

    /**
     * The when has no else branch, so a new TicketCTA subtype fails compilation until a long text
     * is added here.
     */
    private fun longText(action: TicketCTA): TextResourceEnum? = when (action) {
        TicketCTA.Basic.FAN_SALE -> TextResourceEnum.cta_fansale_long
        TicketCTA.Basic.FAN_SALE_PENDING -> TextResourceEnum.info_ticket_on_fansale_action_long
        TicketCTA.Basic.RESALE -> TextResourceEnum.cta_resale_long
        TicketCTA.Basic.RESALE_PENDING -> TextResourceEnum.info_ticket_on_resale_action_long
        TicketCTA.Basic.HAND_BACK_HOLDER -> TextResourceEnum.info_pass_handback_action_long
        TicketCTA.Basic.REQUEST_CANCELLATION -> TextResourceEnum.info_pass_cancellable_action_long
        TicketCTA.Basic.RE_PERSONALIZATION -> TextResourceEnum.info_pass_reperso_action_long
        TicketCTA.Basic.SHOW_E_TICKET -> TextResourceEnum.cta_show_eticket_long
        TicketCTA.Basic.PRINT_TICKET_DIRECT -> TextResourceEnum.cta_print_ticket_direct_long
        TicketCTA.Basic.CALENDAR_SHARE -> TextResourceEnum.cta_calendarshare_long
        TicketCTA.Basic.EVENT_SHARE -> TextResourceEnum.cta_eventshare_long
        is TicketCTA.Transfer.TransferStart -> TextResourceEnum.info_pass_assigned_transfer_action_long
        TicketCTA.Transfer.TransferReset -> TextResourceEnum.info_pass_pendingclaim_action_long
    }

    /**
     * Only five actions have distinct short texts; any other action, e.g. SHOW_E_TICKET, uses its
     * long text through the else branch.
     */
    private fun shortText(action: TicketCTA): TextResourceEnum? = when (action) {
        TicketCTA.Basic.FAN_SALE -> TextResourceEnum.cta_fansale_short
        TicketCTA.Basic.RESALE -> TextResourceEnum.cta_resale_short
        TicketCTA.Basic.RE_PERSONALIZATION -> TextResourceEnum.info_pass_reperso_action
        is TicketCTA.Transfer.TransferStart -> TextResourceEnum.info_pass_assigned_transfer_action
        TicketCTA.Transfer.TransferReset -> TextResourceEnum.info_pass_pendingclaim_action
        else -> longText(action)
    }

    /**
     * TICKET is the only mapping with a transferred header; the other four share one active, sold
     * and cancelled pattern through byGroup.
     */
    private fun groupHeader(mapping: LiveEventMainAndSubTypeMapping, groupType: TicketGroupingType): TextResourceEnum =
        when (mapping) {
            LiveEventMainAndSubTypeMapping.TICKET -> when (groupType) {
                TicketGroupingType.sold -> TextResourceEnum.detail_ticketgroup_sold
                TicketGroupingType.cancelled -> TextResourceEnum.detail_ticketgroup_cancelled
                TicketGroupingType.transfered -> TextResourceEnum.detail_ticketgroup_transfered
                TicketGroupingType.active, TicketGroupingType.unknown -> TextResourceEnum.detail_ticketgroup_active
            }
            LiveEventMainAndSubTypeMapping.ITEM -> byGroup(groupType, TextResourceEnum.detail_ticketgroup_items_active, TextResourceEnum.detail_ticketgroup_items_sold, TextResourceEnum.detail_ticketgroup_items_cancelled)
            LiveEventMainAndSubTypeMapping.VOUCHER -> byGroup(groupType, TextResourceEnum.detail_ticketgroup_vouchers_active, TextResourceEnum.detail_ticketgroup_vouchers_sold, TextResourceEnum.detail_ticketgroup_vouchers_cancelled)
            LiveEventMainAndSubTypeMapping.EXTRA -> byGroup(groupType, TextResourceEnum.detail_ticketgroup_extras_active, TextResourceEnum.detail_ticketgroup_extras_sold, TextResourceEnum.detail_ticketgroup_extras_cancelled)
            LiveEventMainAndSubTypeMapping.RESERVATION -> byGroup(groupType, TextResourceEnum.detail_ticketgroup_reservations_active, TextResourceEnum.detail_ticketgroup_reservations_sold, TextResourceEnum.detail_ticketgroup_reservations_cancelled)
        }

    /**
     * Only sold and cancelled get their own text. Active, transfered and unknown all map to
     * active, e.g. a transfered VOUCHER group shows the vouchers-active header.
     */
    private fun byGroup(
        groupType: TicketGroupingType,
        active: TextResourceEnum,
        sold: TextResourceEnum,
        cancelled: TextResourceEnum,
    ): TextResourceEnum = when (groupType) {
        TicketGroupingType.sold -> sold
        TicketGroupingType.cancelled -> cancelled
        else -> active
    }

    private companion object {
        /**
         * Actions in this set end up in the secondary list of getTicketInfoBottom; share actions
         * are appended there separately, not through this set.
         */
        val SECONDARY_ACTIONS: Set<TicketCTA> = setOf(
            TicketCTA.Basic.FAN_SALE,
            TicketCTA.Basic.FAN_SALE_PENDING,
            TicketCTA.Basic.RESALE,
            TicketCTA.Basic.RESALE_PENDING,
            TicketCTA.Basic.SHOW_E_TICKET,
            TicketCTA.Basic.PRINT_TICKET_DIRECT,
        )
    }
}
