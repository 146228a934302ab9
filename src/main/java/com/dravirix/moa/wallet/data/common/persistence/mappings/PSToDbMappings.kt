/*
 * Turns one pass DTO from the pass service into the rows that WalletDBRepository.storePasses
 * takes. These are the pass, its ticket, a blocked pass when the pass is blocked, and a minimal
 * event. Nested personalization and print data become JSON strings through the entity classes,
 * which decode them back with the same field names.
 */
package com.dravirix.moa.wallet.data.common.persistence.mappings

import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.wallet.BlockedPassSQL
import com.dravirix.moa.core.data.wallet.EventSQL
import com.dravirix.moa.core.data.wallet.PassSQL
import com.dravirix.moa.core.data.wallet.TicketSQL
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventMainType
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventStatus
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PersonalizationEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PrintDataEntity
import com.dravirix.moa.wallet.generated.pass.PSPassDTO
import com.dravirix.moa.wallet.generated.pass.PSStateDTO
import kotlinx.serialization.json.Json

/**
 * The default Json instance, which omits properties that still hold their default value.
 */
private val json = Json

fun PSPassDTO.toSqlObject(): PassSQL =
    PassSQL(
        p_passId = passId,
        p_tdlTicketId = tdlTicketId,
        p_tdlEventId = tdlEventId,
        p_version = version,
        p_purchaserId = purchaserId,
        p_tdlOrderId = tdlOrderId,
        p_remainingClaims = @Suppress("DEPRECATION") remainingClaims?.toLong(),
        p_holderId = holderId,
        p_barCode = barCode,
        p_barCodeVisible = barCodeVisible,
        p_secure = @Suppress("DEPRECATION") secure?.getLongValue(),
        p_passStateValue = state.value,
        p_tdlPositionId = tdlPositionId,
        p_passType = null,
        p_mobileNumber = mobileNumber,
        p_tanRequired = @Suppress("DEPRECATION") tanRequired.getLongValue(),
        p_claimId = claimId,
        p_cancellationAllowed = cancellationAllowed.getLongValue(),
        p_repersonalizationAllowed = repersonalizationAllowed.getLongValue(),
        p_passRejectionAllowed = returnAllowed.getLongValue(),
        p_passWithdrawAllowed = withdrawAllowed.getLongValue(),
        p_resaleAllowed = resaleAllowed.getLongValue(),
        p_claimAllowed = claimAllowed.getLongValue(),
        p_passUsed = redeemed?.getLongValue(),
        p_personalizationData = personalizationData?.let {
            // Only some personalization fields are copied. The others, such as poBox or company,
            // stay null and are therefore absent from the stored JSON.
            json.encodeToString(
                PersonalizationEntity.serializer(),
                PersonalizationEntity(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    salutation = it.salutation,
                    title = it.title,
                    street = it.street,
                    zip = it.zip,
                    city = it.city,
                    state = it.state,
                    countryCode = it.countryCode,
                    gender = it.gender,
                    birthday = it.birthday,
                    email = it.email,
                    phone = it.phone,
                    mobilePhone = it.mobilePhone,
                ),
            )
        },
        p_printData = printData?.let {
            json.encodeToString(
                PrintDataEntity.serializer(),
                PrintDataEntity(
                    entrance = it.entrance,
                    area = it.area,
                    row = it.row,
                    seat = it.seat,
                    seatInfo = it.seatInfo,
                    sector = it.sector,
                    table = it.table,
                    access = it.access,
                    stand = it.stand,
                    admission = it.admission,
                    additionalSeatInfo = it.additionalSeatInfo,
                    printTitle = it.printTitle,
                    priceCategory = it.priceCategory,
                    ticketType = it.ticketType,
                    auxiliary = it.auxiliary,
                    expandableAuxiliary = it.expandableAuxiliary,
                ),
            )
        },
        p_timeslotStart = timeslot?.start,
        p_timeslotEnd = timeslot?.end,
        p_timeslotName = timeslot?.name,
        p_freePersonalization = freePersonalization?.getLongValue(),
        p_useExternalRepersonalization = useExternalRepersonalization?.getLongValue(),
        p_forwardStart = forwardingStart,
        p_forwardEnd = forwardingEnd,
        p_reconciliationSucceed = null,
        p_dynamicBarcode = dynamicBarcode?.let { json.encodeToString(it) },
        p_subscriptionData = subscriptionData?.let { json.encodeToString(it) },
    )

/**
 * A ticket row needs only the two ids.
 */
fun PSPassDTO.toTicketObj(): TicketSQL = TicketSQL(tdlTicketId = tdlTicketId, tdlEventId = tdlEventId)

/**
 * A blocked pass waits for a TAN validation; others give null.
 */
fun PSPassDTO.toBlockedPassObj(): BlockedPassSQL? =
    if (state != PSStateDTO.BLOCKED) {
        // Any state other than BLOCKED gives null, so callers can mapNotNull the list.
        null
    } else {
        // A missing mobile number is stored as an empty string. A new blocked pass has no TAN job
        // and is not validated yet, and storePasses keeps these values only for passes not stored
        // before.
        BlockedPassSQL(
            b_passId = passId,
            b_tdlEventId = tdlEventId,
            b_tdlTicketId = tdlTicketId,
            b_mobileNumber = mobileNumber.orEmpty(),
            b_jobId = null,
            b_isValidate = false.getLongValue(),
        )
    }

/**
 * The event as far as the pass knows it; stored only when the event is not known yet.
 */
fun PSPassDTO.toEventObject(): EventSQL =
    EventSQL(
        tdlEventId = tdlEventId,
        name = event.name,
        hidden = false.getLongValue(),
        webEventId = null,
        eventImg = null,
        fanTicketImg = null,
        isEvent = true.getLongValue(),
        showEventDate = true.getLongValue(),
        showEventTime = true.getLongValue(),
        showVenue = true.getLongValue(),
        eventStatus = ECSV1EventStatus.unknown.value,
        initStartDate = event.startDate,
        initEndDate = null,
        initTimeZone = event.timeZone,
        ecsStartDate = null,
        ecsEndDate = null,
        ecsTimezone = null,
        mainType = ECSV1EventMainType.ticket.value,
        subType = null,
        hasTimeslots = (timeslot != null).getLongValue(),
        artistId = null,
        artistName = null,
        artistImg = null,
        venueId = null,
        venueName = null,
        venueCity = null,
        venueImg = null,
        sessionCode = null,
        seatmapUrl = null,
        bgColor = null,
        fgColor = null,
        isMedalSession = false.getLongValue(),
        genderBadge = null,
        artworkImgUrl = null,
    )
