/*
 * Converts a stored order ticket row, plus an optional blocked-pass row, into the OrderTicket
 * domain model. The state is parsed first, and cancelled tickets are remapped by their original
 * state. That final state then decides which actions are offered. Personalization JSON is decoded
 * with failures logged, and download URLs are picked per platform.
 */
package com.dravirix.moa.wallet.data.common.persistence.mapper

import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.data.NativeSystem
import com.dravirix.moa.core.data.getPlatform
import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.wallet.BlockedPassSQL
import com.dravirix.moa.core.data.wallet.OrderTicketSQL
import com.dravirix.moa.wallet.api.order.models.BookingType
import com.dravirix.moa.wallet.api.order.models.OrderETicketsUrls
import com.dravirix.moa.wallet.api.order.models.OrderTicket
import com.dravirix.moa.wallet.api.order.models.OrderTicketState
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.order.models.OriginalTicketState
import com.dravirix.moa.wallet.api.order.models.ResaleStatus
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PersonalizationEntity

import kotlinx.serialization.json.Json

private val json = Json

/**
 * useNewResaleApi only swaps the resale actions between the RESALE and FAN_SALE variants.
 * crashLogger is used only to report a failed personalization decode.
 */
fun OrderTicketSQL.toDomainModel(
    blockedPassSQL: BlockedPassSQL?,
    useNewResaleApi: Boolean = false,
    crashLogger: LoggingService? = null
): OrderTicket {
    val originTicketState = OriginalTicketState.from(o_originalTicketState?.toInt())
    // An unknown state code becomes null and gets no actions. A CANCELLED ticket cancelled by the
    // resale system reads as SOLD. One cancelled by repersonalisation reads as STANDARD and so can
    // still get actions. Any other cause stays CANCELLED.
    val ticketState = runCatching { OrderTicketState.from(o_ticketState) }.getOrNull()
        ?.let {
            if (it == OrderTicketState.CANCELLED) {
                if (originTicketState == OriginalTicketState.CANCELED_RESALE_SYSTEM) {
                    OrderTicketState.SOLD
                } else if (originTicketState == OriginalTicketState.CANCELED_REPERSONALISED) {
                    OrderTicketState.STANDARD
                } else {
                    it
                }
            } else {
                it
            }
        }

    // Actions are appended in order: a resale action first, then a view or print action. For
    // example, a resalable e-ticket not in resale with an html URL gets RESALE, or FAN_SALE, then
    // SHOW_E_TICKET.
    val ctaList = mutableListOf<TicketCTA>()

    // Passes and every state other than STANDARD keep the list empty.
    if (ticketState == OrderTicketState.STANDARD && o_ticketType != OrderTicketType.PASS.value) {
        // A ticket already on resale shows only the pending action. Otherwise, resale is offered
        // when the resalable flag is set and the ticket is in no resale process.
        if (o_resaleState == ResaleStatus.ON_RESALE.value) {
            if (useNewResaleApi) {
                ctaList.add(TicketCTA.Basic.RESALE_PENDING)
            } else {
                ctaList.add(TicketCTA.Basic.FAN_SALE_PENDING)
            }
        } else if (o_resalable.getBoolValue() &&
            o_ticketType != OrderTicketType.PASS.value &&
            o_resaleState == ResaleStatus.NOT_IN_RESALE_PROCESS.value &&
            o_ticketState != OrderTicketState.SOLD.value
        ) {
            if (useNewResaleApi) {
                ctaList.add(TicketCTA.Basic.RESALE)
            } else {
                ctaList.add(TicketCTA.Basic.FAN_SALE)
            }
        }
        // Viewing or printing needs the ticket to be in no resale process and the URL for its type
        // to be present.
        if (o_resaleState == ResaleStatus.NOT_IN_RESALE_PROCESS.value) {
            if (o_ticketType == OrderTicketType.E_TICKET.value && o_htmlURL != null) {
                ctaList.add(TicketCTA.Basic.SHOW_E_TICKET)
            }
            if (o_ticketType == OrderTicketType.TICKET_DIRECT.value && o_ticketDirectURL != null) {
                ctaList.add(TicketCTA.Basic.PRINT_TICKET_DIRECT)
            }
        }
    }

    return OrderTicket(
        orderId = o_orderNo,
        resaleStatus = runCatching { ResaleStatus.from(o_resaleState) }.getOrNull(),
        ticketType = runCatching { OrderTicketType.from(o_ticketType) }.getOrNull(),
        ticketState = ticketState,
        resalableOnFanSale = o_resalable.getBoolValue(),
        personalizationData = o_personalizationData?.run {
            // Decoding and conversion run together, so an error in either is logged,
            // personalizationData becomes null and the rest of the ticket still maps.
            runCatching {
                json.decodeFromString(PersonalizationEntity.serializer(), this)
                    .toDomainModel()
            }.getOrElse {
                crashLogger?.logExceptionMapping("OrderTicketSQLToOrderTicket", "personalizationData decode failed", it)
                null
            }
        },
        fanSaleUrlPathSeat = o_fansaleUrlPathSeat,
        tdlBarcode = o_tdlBarcode,
        ticketDirectUrl = o_ticketDirectURL,
        eTicketDownloadUrls = eTicketsUrls,
        allowedActions = ctaList,
        tanValidationNeeded = if (o_ticketType == OrderTicketType.PASS.value && blockedPassSQL != null) {
            // if isValidate is null or false, then pass is blocked
            // if isValidate is true, then pass is validated and not blocked
            blockedPassSQL.b_isValidate?.getBoolValue() != true
        } else {
            // Non-pass tickets, and passes without a blocked-pass row, never need TAN validation.
            false
        },
        bookingType = BookingType.from(o_bookingType?.toInt()),
        tdlPositionId = o_tdlPositionId,
        originalTicketState = originTicketState
    )
}

private val OrderTicketSQL.eTicketsUrls: OrderETicketsUrls?
    get() {
        val htmlUrl = o_htmlURL
        // Android reads the Google URL and any other platform reads the wallet URL.
        val googleUrl =
            if (getPlatform().osType == NativeSystem.ANDROID) { o_googleURL } else { o_walletURL }
        // On a non-Android platform, a row with only o_googleURL set yields null.
        return if (o_htmlURL == null && googleUrl == null && o_barcodeURL == null) {
            null
        } else {
            OrderETicketsUrls(
                googleWalletUrl = googleUrl,
                eTicketHtmlUrl = htmlUrl,
                eTicketBarcodeUrl = o_barcodeURL
            )
        }
    }
