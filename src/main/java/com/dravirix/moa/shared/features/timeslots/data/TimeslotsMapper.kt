/*
 * Maps the timeslot API's DTOs to the public models: the two public functions convert a series and
 * an event, and the private helpers walk down through timeslots, price categories, reductions,
 * labels, promotions, deals and fees. Every timestamp goes through Instant.parse and each
 * threshold's maximum ticket price through roundToInt, and a throw there aborts the whole result.
 * TimeslotsRepositoryImpl reports such a throw as an invalid response when it is an
 * IllegalArgumentException. Optional lists stay null when absent rather than becoming empty.
 */
package com.dravirix.moa.shared.features.timeslots.data

import com.dravirix.moa.shared.features.timeslots.api.models.event.ComboDeal
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotDeliveryInfo
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotPromotion
import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.TimeslotFeeThreshold
import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.TimeslotOrderFee
import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.TimeslotOrderFeeSurcharge
import com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee.TimeslotThresholdFeeItem
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotMarketingLabel
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotSeriesEvent
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotVenue
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo.FeeHint
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo.FeeInfo
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotPriceCategory
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotReduction
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1ComboDealDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventSeriesDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1MarketingLabelDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1PriceCategoryDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1PromotionDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1ReductionDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1TimeslotDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1TimeslotDeliveryInfoDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1TimeslotFeeThresholdDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1TimeslotOrderFeeDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1TimeslotThresholdFeeItemDTO
import kotlin.math.roundToInt
import kotlin.time.Instant

/** An unknown fee hint name gives no hint; a date that does not parse fails the whole mapping. */
fun TSV1EventSeriesDTO.toTimeslotEventSeries() = TimeslotEventSeries(
    id = id,
    name = name,
    image = image,
    feeInfo = feeInfo?.let { info ->
        FeeInfo(
            feeHint = FeeHint.entries.firstOrNull { it.name == info.feeHint },
            pricePolicyText = info.pricePolicyText,
        )
    },
    firstDate = firstDate?.let(Instant::parse),
    lastDate = lastDate?.let(Instant::parse),
    timezone = timezone,
    venue = venue?.let { TimeslotVenue(venueCity = it.venueCity, venueName = it.venueName) },
    marketingLabels = marketingLabels?.map { it.toMarketingLabel() },
    containsNonTimeslotEvents = containsNonTimeslotEvents,
    events = events.map {
        // An event without its own timezone takes the series timezone; its date must parse, as the
        // model's date is not nullable.
        TimeslotSeriesEvent(
            id = it.id,
            date = Instant.parse(it.date),
            timezone = it.timezone ?: timezone,
            priceFrom = it.priceFrom,
            currency = it.currency,
            isAvailable = it.available,
        )
    },
)

/**
 * The caller's promotionCode is kept only when the response names a promotionId, so an event whose
 * promotion did not apply carries no code, and TimeslotCartManagerImpl then sends none in the cart
 * request. Example: a code is given and the response's promotionId is null, so the result's
 * promotionCode is null.
 */
fun TSV1EventDTO.toTimeslotEvent(promotionCode: String?) = TimeslotEvent(
    id = id,
    name = name,
    timezone = timezone,
    currencySymbol = currencySymbol,
    legalText = legalText,
    commissionText = commissionText,
    commissionUrl = commissionUrl,
    timeslots = timeslots?.map { it.toTimeslot() },
    promoterText = promoterText,
    venueGroupId = venueGroupId,
    ticketInfoUrl = ticketInfoUrl,
    additionalInfo = additionalInfo,
    importantInfo = importantInfo,
    flexDayTimeslots = flexDayTimeslots?.map { it.toTimeslot() },
    orderFee = orderFee?.toOrderFee(),
    promotionId = promotionId,
    deliveryInfo = deliveryInfo?.mapNotNull { it.toDeliveryInfo() },
    promotions = promotions?.map { it.toPromotion() },
    comboDeals = comboDeals?.map { it.toComboDeal() },
    maxTicketsPerOrder = maxTicketsPerOrder,
    promotionCode = promotionCode.takeIf { promotionId != null },
)

/**
 * Both bounds must parse; one bad timestamp fails the whole event, flex-day timeslots included.
 */
private fun TSV1TimeslotDTO.toTimeslot() = Timeslot(
    id = id,
    from = Instant.parse(from),
    to = Instant.parse(to),
    label = label,
    isAvailable = available,
    priceCategories = priceCategories.map { it.toPriceCategory() },
)

/**
 * Lists keep the API's order; position is passed on, not used for sorting here.
 */
private fun TSV1PriceCategoryDTO.toPriceCategory() = TimeslotPriceCategory(
    id = id,
    name = name,
    isAvailable = available,
    position = position,
    hint = hint,
    vatDescription = vatDescription,
    marketingLabels = marketingLabels.map { it.toMarketingLabel() },
    reductions = reductions.map { it.toReduction() },
)

/**
 * A null maxAmount means no per-order cap for this ticket type in TimeslotCartManagerImpl.
 */
private fun TSV1ReductionDTO.toReduction() = TimeslotReduction(
    id = id,
    name = name,
    price = price,
    currency = currency,
    isAvailable = available,
    isDefault = default,
    position = position,
    teaser = teaser,
    marketingLabels = marketingLabels.map { it.toMarketingLabel() },
    maxAmount = maxAmount,
)

/**
 * Shared by the series, its price categories and their reductions.
 */
private fun TSV1MarketingLabelDTO.toMarketingLabel() = TimeslotMarketingLabel(
    id = id,
    text = text,
    textColor = textColor,
    backgroundColor = backgroundColor,
)

/** A delivery way without a name is left out. */
private fun TSV1TimeslotDeliveryInfoDTO.toDeliveryInfo() = name?.let {
    TimeslotDeliveryInfo(iconUrl = iconUrl, name = it, description = description, hint = hint)
}

private fun TSV1PromotionDTO.toPromotion() = TimeslotPromotion(
    id = id,
    label = label,
    isCorporate = corporate,
    headline = headline,
    teaser = teaser,
    termsLink = termsLink,
)

/**
 * The amounts are copied unchecked; TimeslotCartManagerImpl divides by sourceAmount and uses it as
 * a modulus, so it must not be zero.
 */
private fun TSV1ComboDealDTO.toComboDeal() = ComboDeal(
    id = id,
    sourceReductionId = sourceReductionId,
    sourceAmount = sourceAmount,
    targetReductionId = targetReductionId,
    targetAmount = targetAmount,
    priceString = priceString,
)

/**
 * The surcharge map keeps the API's keys; its Long fees are narrowed with toInt, which keeps only
 * the low 32 bits of a value outside the Int range.
 */
private fun TSV1TimeslotOrderFeeDTO.toOrderFee() = TimeslotOrderFee(
    paymentFee = paymentFee.map { it.toFeeItem() },
    deliveryFee = deliveryFee.map { it.toFeeItem() },
    processingFee = processingFee?.toFeeItem(),
    pcSurcharge = pcSurcharge.mapValues {
        TimeslotOrderFeeSurcharge(
            orderFixFee = it.value.orderFixFee?.toInt(),
            paymentFixFee = it.value.paymentFixFee?.toInt(),
        )
    },
)

/**
 * Keeps the thresholds in the order the API sends them.
 */
private fun TSV1TimeslotThresholdFeeItemDTO.toFeeItem() = TimeslotThresholdFeeItem(
    thresholds = thresholds.map { it.toThreshold() },
)

/**
 * maxTicketPrice rounds to the nearest whole number with ties upward, so 19.5 gives 20 and 19.4
 * gives 19; a NaN throws IllegalArgumentException, which the repository reports as an invalid
 * response.
 */
private fun TSV1TimeslotFeeThresholdDTO.toThreshold() = TimeslotFeeThreshold(
    fixAmount = fixAmount?.toInt(),
    percentAmount = percentAmount?.toInt(),
    maxTicketPrice = maxTicketPrice?.roundToInt(),
)
