/*
 * Converts order-ticket service DTOs (OTV1Order, OTV1Ticket) into the SQL row objects of the local
 * wallet database. Personalization and seat details are encoded as JSON strings with the
 * PersonalizationEntity and PrintDataEntity serializers, the same ones the ticket mapper decodes
 * on read. The stored text must therefore stay decodable by that side. toEventObject derives an
 * EventSQL from the ticket alone, filling what the ticket carries and leaving every
 * content-service column null. Booleans are stored as Long values through getLongValue.
 */
package com.dravirix.moa.wallet.data.common.persistence.mappings

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.wallet.EventSQL
import com.dravirix.moa.core.data.wallet.OrderSQL
import com.dravirix.moa.core.data.wallet.OrderTicketSQL
import com.dravirix.moa.core.data.wallet.TicketSQL
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventMainType
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventStatus
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PersonalizationEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.PrintDataEntity
import com.dravirix.moa.wallet.generated.orderticket.OTV1Order
import com.dravirix.moa.wallet.generated.orderticket.OTV1PersonalizationData
import com.dravirix.moa.wallet.generated.orderticket.OTV1Ticket
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.serialization.json.Json

private val json = Json

/**
 * orderNumber is stored as text and financialState is widened to Long. A null payment state value
 * or financial state stays null.
 */
fun OTV1Order.toSqlObject(): OrderSQL =
    OrderSQL(
        orderNumber = orderNumber.toString(),
        orderDate = orderDate,
        ticketsNumber = ticketsNumber,
        priceFormatted = orderSum.formatted,
        financialState = paymentState.financialState?.toLong(),
        paymentState = paymentState.state?.value,
        fansaleUrlPathSeatBase = fansaleUrlPathSeatBase,
    )

fun OTV1Ticket.toTicketObj(): TicketSQL =
    TicketSQL(
        tdlTicketId = tdlTicketId.toString(),
        tdlEventId = tdlEventId.toString()
    )

/**
 * The two trailing positional nulls fill PersonalizationEntity parameters with no counterpart in
 * this DTO. The DTO's stateAbbreviation, dateOfBirth and cpfBrazil are stored under state,
 * birthday and cpf.
 */
private fun OTV1PersonalizationData.toSqlObject(): String =
    json.encodeToString(
        PersonalizationEntity.serializer(),
        PersonalizationEntity(
            firstName = firstName,
            lastName = lastName,
            salutation = salutation,
            title = title,
            street = street,
            zip = zip,
            city = city,
            poBox = poBox,
            poBoxZip = poBoxZip,
            state = stateAbbreviation,
            countryCode = countryCode,
            gender = gender?.value,
            birthday = dateOfBirth,
            idCardNumber = idCardNumber,
            nationality = nationality,
            email = email,
            phone = phone,
            mobilePhone = mobilePhone,
            fax = fax,
            cpf = cpfBrazil,
            fiscalCode = fiscalCode,
            null,
            null,
        )
    )

/**
 * no is written to o_orderNo. o_resalable falls back to resalableOnFanSale when resalable is null.
 * Timeslot and download URL columns are null when their source object is absent. o_printData is
 * always a JSON string, even when every seat field is null.
 */
fun OTV1Ticket.toSqlObject(no: String): OrderTicketSQL =
    OrderTicketSQL(
        o_tdlTicketId = tdlTicketId.toString(),
        o_orderNo = no,
        o_tdlEventId = tdlEventId.toString(),
        o_ticketState = ticketState.value,
        o_ticketType = ticketType.value,
        o_resalable = (resalable ?: resalableOnFanSale).getLongValue(),
        o_resalableOnFanSale = resalableOnFanSale.getLongValue(),
        o_resaleState = resaleState.value,
        o_fansaleUrlPathSeat = fansaleUrlPathSeat,
        o_tdlBarcode = tdlBarcode,
        o_ticketDirectURL = ticketDirectURL,
        o_timeslotStart = timeslot?.startDate,
        o_timeslotEnd = timeslot?.endDate,
        o_barcodeURL = eTicketDownloadURL?.barcodeURL,
        o_htmlURL = eTicketDownloadURL?.htmlURL,
        o_walletURL = eTicketDownloadURL?.walletURL,
        o_googleURL = eTicketDownloadURL?.googleURL,
        o_personalizationData = personalizationData?.toSqlObject(),
        o_printData = printDataToText(),
        o_bookingType = bookingType?.toLong(),
        o_timeslotName = timeslot?.timeslotName,
        o_flexTicket = timeslot?.flexTicket?.getLongValue(),
        o_tdlPositionId = tdlPositionId?.toString(),
        o_originalTicketState = originalTicketState?.toLong(),
    )

/**
 * Only the seating location fields come from the ticket. Every remaining positional
 * PrintDataEntity parameter is null.
 */
private fun OTV1Ticket.printDataToText(): String =
    json.encodeToString(
        PrintDataEntity.serializer(),
        PrintDataEntity(
            entrance = entrance,
            area = area,
            row = row,
            seat = seat,
            seatInfo = seatInfo,
            sector = sector,
            table = table,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    )

/**
 * Builds the event row from ticket fields only. hidden is false, the show flags are true, the
 * status is unknown and mainType is always ticket. Only the start date and time zone come from
 * eventDate.
 */
fun OTV1Ticket.toEventObject(): EventSQL {
    fun mainTypeFrom(type: Int): ECSV1EventMainType =
        when (type) {
            0 -> ECSV1EventMainType.other
            1 -> ECSV1EventMainType.ticket
            2 -> ECSV1EventMainType.memberclub
            3 -> ECSV1EventMainType.linkEvent
            4 -> ECSV1EventMainType.voucher
            5 -> ECSV1EventMainType.`package`
            6 -> ECSV1EventMainType.product
            else -> ECSV1EventMainType.ticket
        }

    // A timestamp shaped yyyy-MM-ddTHH:mm:ss+hhmm has 10 + 1 + 8 + 5 = 24 characters. Any other
    // length, such as one with fractional seconds or an offset already holding a colon, is passed
    // through unchanged.
    val offsetWithoutColonLength = 24

    // Turns a "+hhmm" offset into "+hh:mm" so the ISO parser accepts it
    fun correctedOrderFormat(date: String): String =
        if (date.length == offsetWithoutColonLength) {
            // Index 22 falls right after the sign and two hour digits of the offset, so +hhmm
            // becomes +hh:mm.
            StringBuilder(date).insert(22, ":").toString()
        } else {
            date
        }

    // Returns the local date-time text and a zone label. A zero offset prints as Z and becomes
    // "UTC". Any other offset becomes "UTC" followed by it, for example UTC+02:00.
    fun eventDateValues(): Pair<String, String>? {
        if (eventDate != null) {
            val logger = Logger.withTag("OTV1Ticket.toEventObject()")
            // Parsing or converting a malformed date throws. The catch logs the message, or the
            // raw date when there is no message, and yields null.
            return try {
                val components = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
                    .parse(correctedOrderFormat(eventDate))
                val dateTime = components.toLocalDateTime().toString()
                val zone = if (components.toUtcOffset().toString() != "Z") {
                    "UTC${components.toUtcOffset()}"
                } else {
                    "UTC"
                }
                Pair(dateTime, zone)
            } catch (e: Throwable) {
                logger.e(e.message ?: "parsingerror -$eventDate-")
                null
            }
        }
        // Reached only when eventDate is null.
        return null
    }

    // A null result leaves initStartDate and initTimeZone null.
    val dateValues = eventDateValues()
    // isEvent is true only for eventType 0, 1 or 3. hasTimeslots reflects whether the ticket has a
    // timeslot.
    return EventSQL(
        tdlEventId = tdlEventId.toString(),
        name = eventName,
        hidden = false.getLongValue(),
        webEventId = eventId.toString(),
        eventImg = null,
        fanTicketImg = null,
        isEvent = (eventType in listOf(0, 1, 3)).getLongValue(),
        showEventDate = true.getLongValue(),
        showEventTime = true.getLongValue(),
        showVenue = true.getLongValue(),
        eventStatus = ECSV1EventStatus.unknown.value,
        initStartDate = dateValues?.first,
        initEndDate = null,
        initTimeZone = dateValues?.second,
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
}
