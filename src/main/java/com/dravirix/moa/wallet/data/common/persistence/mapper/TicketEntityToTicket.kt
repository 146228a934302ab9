package com.dravirix.moa.wallet.data.common.persistence.mapper

import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.wallet.OrderTicketSQL
import com.dravirix.moa.core.data.wallet.PassSQL
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PersonalizationEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PrintDataEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketEntity
import com.dravirix.moa.wallet.generated.orderticket.OTV1TicketType
import kotlin.time.Instant
import kotlinx.serialization.json.Json

private val json = Json

/**
 * All flags go unchanged to the pass mapper, while the order-ticket mapper gets only
 * blockedPassEntity, useNewResaleApi and crashLogger. For timeslotEntranceTimes the order ticket
 * is used whenever the pass is absent or its times come back null, whether they are missing or
 * unparsable.
 */
fun TicketEntity.toDomainModel(
    customerId: String?,
    liveEvent: LiveEvent?,
    now: Instant,
    suppressAllowedActions: Boolean,
    useNewResaleApi: Boolean = false,
    suppressCancellation: Boolean = false,
    isDynamicBarcodeEnabled: Boolean = false,
    crashLogger: LoggingService? = null
): Ticket =
    Ticket(
        tdlTicketId = tdlTicketId,
        pass = passEntity?.toDomainModel(
            customerId,
            liveEvent,
            now,
            suppressAllowedActions,
            useNewResaleApi,
            suppressCancellation,
            isDynamicBarcodeEnabled,
            crashLogger,
        ),
        tdlEventId = tdlEventId,
        orderTicket = orderTicketEntity?.toDomainModel(
            blockedPassEntity,
            useNewResaleApi,
            crashLogger,
        ),
        printData = getPrintData(crashLogger),
        personalizationData = getPersonalizationData(crashLogger),
        isETicket = isETicket(),
        timeslotEntranceTimes = passEntity?.toEntranceTimes(crashLogger)
            ?: orderTicketEntity?.getEntranceTimes(crashLogger)
    )

/**
 * Returns null without logging when either timeslot bound is missing. Both strings must be
 * ISO-8601 instants for Instant.parse. Unlike the pass variant, this one also carries the flex
 * flag, converted from its stored form with getBoolValue.
 */
private fun OrderTicketSQL.getEntranceTimes(crashLogger: LoggingService? = null): TimeslotEntranceTimes? {
    val timeslotStart = o_timeslotStart ?: return null
    val timeslotEnd = o_timeslotEnd ?: return null
    return runCatching {
        TimeslotEntranceTimes(
            entranceStart = Instant.parse(timeslotStart),
            entranceEnd = Instant.parse(timeslotEnd),
            timeslotName = o_timeslotName,
            flexTicket = o_flexTicket?.getBoolValue(),
        )
    }.getOrElse { e ->
        crashLogger?.logExceptionMapping(
            fileName = "TicketEntityToTicket",
            message = "OrderTicketSQL.getEntranceTimes parse failed $o_tdlEventId/$o_tdlTicketId",
            throwable = e,
        )
        null
    }
}

/**
 * Pass-side counterpart of getEntranceTimes with the same null and failure rules. It leaves
 * flexTicket unset.
 */
fun PassSQL.toEntranceTimes(crashLogger: LoggingService? = null): TimeslotEntranceTimes? {
    val timeslotStart = p_timeslotStart ?: return null
    val timeslotEnd = p_timeslotEnd ?: return null
    return runCatching {
        TimeslotEntranceTimes(
            entranceStart = Instant.parse(timeslotStart),
            entranceEnd = Instant.parse(timeslotEnd),
            timeslotName = p_timeslotName,
        )
    }.getOrElse { e ->
        crashLogger?.logExceptionMapping(
            fileName = "TicketEntityToTicket",
            message = "PassSQL.toEntranceTimes parse failed $p_tdlEventId/$p_tdlTicketId",
            throwable = e,
        )
        null
    }
}

/**
 * Any ticket with a pass record counts as an e-ticket. Without one, the order ticket's type must
 * equal the E_TICKET or PASS value, and a missing order ticket gives a null type, which is not in
 * the list, so the result is false.
 */
private fun TicketEntity.isETicket(): Boolean =
    passEntity != null || orderTicketEntity?.o_ticketType in listOf(
        OTV1TicketType.E_TICKET.value,
        OTV1TicketType.PASS.value,
    )

/**
 * Picks which raw print-data string to decode. A pass in ISSUING with order print data uses the
 * order's. A pass in any other state uses its own. No pass uses the order ticket's, or null.
 */
private fun TicketEntity.getPrintData(crashLogger: LoggingService?): TicketPrintData? =
    when {
        passEntity != null -> {
            // While the pass is issuing, the order ticket's print data takes precedence if present
            val issuingPrintData = if (passEntity.p_passStateValue == PassState.ISSUING.value) {
                orderTicketEntity?.o_printData
            } else {
                null
            }
            // While issuing, a null order print-data string still falls back to the pass's own
            // print data.
            printDataFromString(crashLogger, this, issuingPrintData ?: passEntity.p_printData)
        }
        else -> printDataFromString(crashLogger, this, orderTicketEntity?.o_printData)
    }

/**
 * A null string returns null without logging. A decode failure is logged with the event and ticket
 * ids and also returns null.
 */
private fun printDataFromString(
    crashLogger: LoggingService?,
    ticket: TicketEntity,
    printData: String?
): TicketPrintData? =
    printData?.let {
        runCatching { json.decodeFromString(PrintDataEntity.serializer(), it).toDomainModel() }
            .getOrElse { e ->
                crashLogger?.logExceptionMapping(
                    fileName = "TicketEntityToTicket",
                    message = "printData decode failed ${ticket.tdlEventId}/${ticket.tdlTicketId}",
                    throwable = e
                )
                null
            }
    }


/**
 * There is no issuing-state preference here. When a pass exists, its personalization column is
 * used even if null, with no fallback to the order ticket.
 */
private fun TicketEntity.getPersonalizationData(crashLogger: LoggingService?): PersonalizationData? =
    when {
        passEntity != null -> {
            personalizationFromString(crashLogger, this, passEntity.p_personalizationData)
        }
        orderTicketEntity != null -> {
            personalizationFromString(crashLogger, this, orderTicketEntity.o_personalizationData)
        }
        else -> null
    }

/**
 * Same null and decode-failure handling as printDataFromString, using the PersonalizationEntity
 * serializer.
 */
private fun personalizationFromString(
    crashLogger: LoggingService?,
    ticket: TicketEntity,
    personalizationData: String?
): PersonalizationData? =
    personalizationData?.let {
        runCatching { json.decodeFromString(PersonalizationEntity.serializer(), it).toDomainModel() }
            .getOrElse { e ->
                crashLogger?.logExceptionMapping(
                    fileName = "TicketEntityToTicket",
                    message = "personalizationData decode failed ${ticket.tdlEventId}/${ticket.tdlTicketId}",
                    throwable = e
                )
                null
            }
    }
