package com.dravirix.moa.wallet.data.common.persistence.mapper

import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.wallet.PassSQL
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.models.SubscriptionData
import com.dravirix.moa.wallet.api.pass.models.TicketPass
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PersonalizationEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PrintDataEntity
import com.dravirix.moa.wallet.data.common.takeIfNotBlank
import com.dravirix.moa.wallet.generated.pass.PSDynamicBarcodeDTO
import com.dravirix.moa.wallet.generated.pass.PSSubscriptionDataDTO
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.serialization.json.Json

/**
 * With the default configuration, JSON holding keys unknown to the target class fails to decode,
 * and the field then maps to null.
 */
private val json = Json

/**
 * Null input returns null without logging. Only parse failures reach the logger.
 */
private fun parseDurationOrNull(raw: String?, crashLogger: LoggingService?): Duration? {
    if (raw == null) return null
    return runCatching { Duration.parse(raw) }
        .onFailure { crashLogger?.logExceptionMapping("PassSQLToPass", "parseDurationOrNull failed $raw", it) }
        .getOrNull()
}

private fun parseInstantOrNull(raw: String?, crashLogger: LoggingService?): Instant? {
    if (raw == null) return null
    return runCatching { Instant.parse(raw) }
        .onFailure { crashLogger?.logExceptionMapping("PassSQLToPass", "parseInstantOrNull failed $raw", it) }
        .getOrNull()
}

/**
 * Maps a [PassSQL] database row to a domain [TicketPass].
 *
 * @param liveEvent The live event whose start date is the fallback admission start for transfer start actions
 * @param now The current time for evaluating transfer windows
 * @param suppressAllowedActions If true, returns empty allowed actions list
 * @param useNewResaleApi If true, uses RESALE actions instead of FAN_SALE actions
 * @param suppressCancellation If true, excludes REQUEST_CANCELLATION action
 * @param isDynamicBarcodeEnabled If true, parses the persisted dynamic barcode
 * @param crashLogger optional logger surfacing JSON/Duration/Instant parse errors. If null,
 *  malformed persisted rows fall back to null silently.
 * @return The mapped domain [TicketPass]
 */
internal fun PassSQL.toDomainModel(
    customerId: String?,
    liveEvent: LiveEvent?,
    now: Instant,
    suppressAllowedActions: Boolean = false,
    useNewResaleApi: Boolean = false,
    suppressCancellation: Boolean = false,
    isDynamicBarcodeEnabled: Boolean = false,
    crashLogger: LoggingService? = null,
): TicketPass {
    // A null id never matches, so a null customerId cannot make anyone holder or purchaser.
    val isPassHolder = this.p_holderId != null && this.p_holderId == customerId
    val isPassPurchaser = this.p_purchaserId != null && this.p_purchaserId == customerId

    val allowedActions = buildAllowedActions(
        sql = this,
        isHolder = isPassHolder,
        isPurchaser = isPassPurchaser,
        suppressAllowedActions = suppressAllowedActions,
        definedPassState = PassState.from(this.p_passStateValue) ?: PassState.UNKNOWN,
        liveEvent = liveEvent,
        now = now,
        useNewResaleApi = useNewResaleApi,
        suppressCancellation = suppressCancellation,
        crashLogger = crashLogger,
    )

    // Transfer and fan-sale flags need distinct purchaser and holder ids. A purchaser who is also
    // the holder is neither.
    return TicketPass(
        id = this.p_passId,
        holderId = this.p_holderId,
        barcode = this.p_barCode,
        state = PassState.from(this.p_passStateValue) ?: PassState.UNKNOWN,
        tdlEventId = this.p_tdlEventId,
        orderId = this.p_tdlOrderId,
        printData = parsePrintData(this, crashLogger),
        personalizationData = parsePersonalizationData(this, crashLogger),
        isCurrentUserPassHolder = isPassHolder,
        isCurrentUserPassPurchaser = isPassPurchaser,
        wasForwardedToCustomerAsHolder = this.p_purchaserId != this.p_holderId && isPassHolder,
        wasForwardedToCustomerAsPurchaser = this.p_purchaserId != this.p_holderId && isPassPurchaser,
        claimId = this.p_claimId,
        barcodeVisibleBeforeEventStartDuration = parseDurationOrNull(this.p_barCodeVisible?.takeIfNotBlank(), crashLogger),
        wasScanned = this.p_passUsed?.getBoolValue() ?: false,
        allowedActions = allowedActions,
        repersonalizationIsFreeOfCharge = this.p_freePersonalization?.getBoolValue(),
        useExternalRepersonalization = this.p_useExternalRepersonalization?.getBoolValue(),
        reconciliationIsSuccess = this.p_reconciliationSucceed?.getBoolValue(),
        timeslotEntranceTimes = this.toEntranceTimes(crashLogger),
        dynamicBarcode = if (isDynamicBarcodeEnabled) parseDynamicBarcode(this.p_dynamicBarcode, crashLogger) else null,
        tdlPositionId = this.p_tdlPositionId,
        subscriptionData = parseSubscriptionData(this.p_subscriptionData, crashLogger),
    )
}

/**
 * Builds the list of allowed actions for a ticket based on its state.
 *
 * Only the pass holder gets actions; delegates to state-specific helpers:
 * - [PassState.ASSIGNED]: cancellation, transfer start, hand back, re-personalization, resale/fan sale
 * - [PassState.RESALE]: RESALE_PENDING or FAN_SALE_PENDING
 * - [PassState.PENDING_CLAIM]: TransferReset
 */
private fun buildAllowedActions(
    sql: PassSQL,
    isHolder: Boolean,
    isPurchaser: Boolean,
    suppressAllowedActions: Boolean,
    definedPassState: PassState,
    liveEvent: LiveEvent?,
    now: Instant,
    useNewResaleApi: Boolean,
    suppressCancellation: Boolean,
    crashLogger: LoggingService?,
): List<TicketCTA> {
    // Only the holder gets actions. A purchaser who is not the holder gets an empty list
    // regardless of state.
    if (!isHolder || suppressAllowedActions) return emptyList()

    return buildList {
        when (definedPassState) {
            PassState.ASSIGNED ->
                addAssignedActions(
                    sql,
                    isPurchaser,
                    liveEvent,
                    now,
                    useNewResaleApi,
                    suppressCancellation,
                    crashLogger,
                )

            PassState.RESALE ->
                addResalePendingAction(useNewResaleApi)

            PassState.PENDING_CLAIM ->
                add(TicketCTA.Transfer.TransferReset)

            else -> Unit
        }
    }
}

/**
 * Adds actions for [PassState.ASSIGNED] state.
 */
private fun MutableList<TicketCTA>.addAssignedActions(
    sql: PassSQL,
    isPurchaser: Boolean,
    liveEvent: LiveEvent?,
    now: Instant,
    useNewResaleApi: Boolean,
    suppressCancellation: Boolean,
    crashLogger: LoggingService?,
) {
    // A null flag counts as not allowed. The suppression flag overrides a true flag.
    if (sql.p_cancellationAllowed?.getBoolValue() == true && !suppressCancellation) {
        add(TicketCTA.Basic.REQUEST_CANCELLATION)
    }

    defineTransferStartAction(sql, liveEvent, now, crashLogger)?.let { add(it) }

    // Hand-back is offered only to holders who did not buy the pass themselves.
    if (!isPurchaser && sql.p_passRejectionAllowed?.getBoolValue() == true) {
        add(TicketCTA.Basic.HAND_BACK_HOLDER)
    }

    if (sql.p_repersonalizationAllowed?.getBoolValue() == true) {
        add(TicketCTA.Basic.RE_PERSONALIZATION)
    }

    if (sql.p_resaleAllowed?.getBoolValue() == true) {
        if (useNewResaleApi) {
            add(TicketCTA.Basic.RESALE)
        } else {
            add(TicketCTA.Basic.FAN_SALE)
        }
    }
}

/**
 * Adds actions for [PassState.RESALE] state.
 */
private fun MutableList<TicketCTA>.addResalePendingAction(useNewResaleApi: Boolean) {
    if (useNewResaleApi) {
        add(TicketCTA.Basic.RESALE_PENDING)
    } else {
        add(TicketCTA.Basic.FAN_SALE_PENDING)
    }
}

/**
 * Parses the printData JSON string from [PassSQL] into a [TicketPrintData].
 */
private fun parsePrintData(sql: PassSQL, crashLogger: LoggingService?): TicketPrintData? {
    // A null column yields null silently. Malformed JSON is logged and also yields null, so one
    // bad column never fails the whole pass.
    return sql.p_printData?.let { printDataJson ->
        runCatching {
            json.decodeFromString<PrintDataEntity>(printDataJson).toDomainModel()
        }.onFailure { crashLogger?.logExceptionMapping("PassSQLToPass", "printData decode failed", it) }.getOrNull()
    }
}

/**
 * Parses the personalizationData JSON string from [PassSQL] into a [PersonalizationData].
 */
private fun parsePersonalizationData(sql: PassSQL, crashLogger: LoggingService?): PersonalizationData? {
    return sql.p_personalizationData?.let { personalizationJson ->
        runCatching {
            json.decodeFromString<PersonalizationEntity>(personalizationJson).toDomainModel()
        }.onFailure {
            // The event and ticket ids are included so a failing row can be located.
            crashLogger?.logExceptionMapping(
                "PassSQLToPass",
                "personalizationData decode failed ${sql.p_tdlEventId}/${sql.p_tdlTicketId}",
                it,
            )
        }.getOrNull()
    }
}

/**
 * Determines the transfer start action for a ticket.
 *
 * The transfer window is derived from the admission start (timeslot start or live event start)
 * and the forward start/end durations.
 */
private fun defineTransferStartAction(
    sql: PassSQL,
    liveEvent: LiveEvent?,
    now: Instant,
    crashLogger: LoggingService?,
): TicketCTA.Transfer.TransferStart? {
    // A null claim flag means no transfer action at all, even when forward durations exist.
    if (sql.p_claimAllowed?.getBoolValue() == null) return null
    // When claiming is disallowed and there are no durations, no window can be computed, so no
    // action is shown.
    if (sql.p_claimAllowed?.getBoolValue() == false && sql.p_forwardStart == null && sql.p_forwardEnd == null) return null

    val admissionStart: Instant? = resolveAdmissionStartTime(sql, liveEvent, crashLogger)

    // When claiming is allowed, the action is always returned. It is marked expired only when an
    // end time is known and already passed. Otherwise it is active, possibly with a null end.
    if (sql.p_claimAllowed?.getBoolValue() == true) {
        val endAt = resolveTransferEndTime(admissionStart, sql.p_forwardEnd, crashLogger)
        // The comparison is strict, so at exactly endAt the window still counts as active.
        val isExpired = endAt != null && now > endAt
        val state =
            if (isExpired) {
                TicketCTA.Transfer.TransferStart.State.ExpiredWindow(activationEnd = endAt)
            } else {
                TicketCTA.Transfer.TransferStart.State.ActiveWindow(activationEnd = endAt)
            }
        return TicketCTA.Transfer.TransferStart(state)
    }

    val startAt = resolveTransferStartTime(admissionStart, sql.p_forwardStart, crashLogger)
    val endAt = resolveTransferEndTime(admissionStart, sql.p_forwardEnd, crashLogger)
    // When claiming is disallowed and now lies inside the window, or no bounds are known, there is
    // no transfer action.
    val state = computeTransferCTAStateOnFalse(now, startAt, endAt) ?: return null
    return TicketCTA.Transfer.TransferStart(state)
}

/**
 * Resolves the admission start time from the ticket record or live event.
 */
private fun resolveAdmissionStartTime(
    sql: PassSQL,
    liveEvent: LiveEvent?,
    crashLogger: LoggingService?,
): Instant? {
    // A blank timeslot counts as absent. An unparseable one is logged, and both fall back to the
    // live event start. With neither, admission start is null.
    val parsedFromSql = parseInstantOrNull(sql.p_timeslotStart?.takeIfNotBlank(), crashLogger)
    return if (parsedFromSql != null) {
        parsedFromSql
    } else {
        liveEvent?.startDate
    }
}

/**
 * Subtracts the forward-start duration from the admission start to get the window open time.
 */
private fun resolveTransferStartTime(
    baseStart: Instant?,
    rawDuration: String?,
    crashLogger: LoggingService?,
): Instant? {
    val start = baseStart ?: return null
    var result = start
    if (rawDuration != null) {
        val duration = parseDurationOrNull(rawDuration, crashLogger)
        // The forward-start duration is applied as an absolute value, so the window always opens
        // at or before admission start, whatever its sign. Example: admission 20:00 with "PT24H"
        // or "-PT24H" opens at 20:00 the day before. A missing or unparseable duration leaves the
        // start at admission start itself.
        if (duration != null) result = result - duration.absoluteValue
    }
    return result
}

/**
 * Subtracts the forward-end duration from the admission start to get the window close time.
 */
private fun resolveTransferEndTime(
    baseEnd: Instant?,
    rawDuration: String?,
    crashLogger: LoggingService?,
): Instant? {
    val end = baseEnd ?: return null
    // Unlike the start, the end duration keeps its sign, and a missing or unparseable duration
    // yields null rather than admission start. Example: admission 20:00 with "PT2H" closes at
    // 18:00, and with "-PT2H" at 22:00. A null end means the window never expires.
    return rawDuration?.let { parseDurationOrNull(it, crashLogger) }
        ?.let { end - it }
}

/**
 * Computes the transfer CTA state when direct claim is not allowed.
 *
 * Returns null when the window has neither not yet opened nor already closed.
 */
private fun computeTransferCTAStateOnFalse(
    now: Instant,
    startAt: Instant?,
    endAt: Instant?,
): TicketCTA.Transfer.TransferStart.State? =
    when {
        // If startAt lies after endAt and now is before startAt, pending activation wins over
        // expired.
        startAt != null && now < startAt -> TicketCTA.Transfer.TransferStart.State.PendingActivation(activationStart = startAt)
        endAt != null && now > endAt -> TicketCTA.Transfer.TransferStart.State.ExpiredWindow(activationEnd = endAt)
        else -> null
    }

/**
 * Parses the dynamicBarcode JSON string from [PassSQL] into a [DynamicBarcodeData].
 */
private fun parseDynamicBarcode(
    raw: String?,
    crashLogger: LoggingService?,
): DynamicBarcodeData? {
    if (raw == null) return null
    return runCatching {
        val dto = json.decodeFromString<PSDynamicBarcodeDTO>(raw)
        DynamicBarcodeData(
            env = dto.env,
            sigs = dto.sigs,
        )
    }.onFailure {
        crashLogger?.logExceptionMapping("PassSQLToPass", "dynamicBarcode decode failed", it)
    }.getOrNull()
}

/**
 * Parses the subscriptionData JSON string from [PassSQL] into a [SubscriptionData].
 */
private fun parseSubscriptionData(
    raw: String?,
    crashLogger: LoggingService?,
): SubscriptionData? {
    if (raw == null) return null
    return runCatching {
        val dto = json.decodeFromString<PSSubscriptionDataDTO>(raw)
        // A bad begin date only nulls that field, because parseInstantOrNull catches its own
        // failure. The rest of the subscription data is kept.
        SubscriptionData(
            subscriptionTicketId = dto.subscriptionTicketId,
            name = dto.name,
            beginOfFirstEvent = dto.beginOfFirstEvent?.let { parseInstantOrNull(it, crashLogger) },
            beginOfLastEvent = dto.beginOfLastEvent?.let { parseInstantOrNull(it, crashLogger) },
        )
    }.onFailure {
        crashLogger?.logExceptionMapping("PassSQLToPass", "subscriptionData decode failed", it)
    }.getOrNull()
}
