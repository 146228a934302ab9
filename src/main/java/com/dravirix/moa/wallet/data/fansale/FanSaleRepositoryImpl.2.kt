package com.dravirix.moa.wallet.data.fansale

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.fansale.models.CustomerOffer
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferStatus
import com.dravirix.moa.wallet.api.fansale.models.IneligibilityReason
import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.wallet.api.fansale.models.ResaleCurrentOfferValues
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.fansale.models.ResaleInitialOfferValues
import com.dravirix.moa.wallet.api.fansale.models.ResaleOfferPriceParameters
import com.dravirix.moa.wallet.api.fansale.models.ResalePage
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReference
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.wallet.api.fansale.models.ResaleSeatingDescription
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.domain.fansale.EligibilityBatch
import com.dravirix.moa.wallet.generated.resalecreation.ROCurrentOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferFilterDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferSortDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROInitialOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferSummaryDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPageDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPaymentAccountTypeDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPaymentReferenceDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROSeatingDescriptionDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROTicketDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROTimeRestrictionsDTO

import kotlin.time.Instant

/**
 * Every parse exception is replaced by InstantParseError and the original cause is dropped.
 * Returning a Result leaves the choice to abort or fall back to the caller.
 */
fun parseInstantOrError(dateString: String): Result<Instant> = try {
  Result.success(Instant.parse(dateString))
} catch (e: Exception) {
  Result.failure(GeneralError.InstantParseError())
}

/**
 * Instant.toString writes ISO-8601 in UTC with a trailing "Z", the same form Instant.parse reads
 * back.
 */
private fun ResaleCustomizableValues.toDTO(): ROCustomizableOfferValuesDTO =
  ROCustomizableOfferValuesDTO(
    price = this.priceSum,
    startDate = this.startDate.toString(),
    endDate = this.endDate.toString(),
  )

/**
 * A ticket without a seating description keeps null instead of an empty description.
 */
fun ROTicketDTO.toResaleTicket(): ResaleTicket =
  ResaleTicket(
    passId = this.passId,
    barcode = this.barcode,
    categoryName = this.categoryName,
    ticketTypeName = this.ticketTypeName,
    price = this.price,
    sellerPayoutAmount = this.sellerPayoutAmount,
    sellerServiceFeeGrossAmount = this.sellerServiceFeeGrossAmount,
    generalAdmission = this.generalAdmission,
    seatId = this.seatId,
    seatingDescription = this.seatingDescription?.toResaleSeatingDescription(),
  )

private fun ROSeatingDescriptionDTO.toResaleSeatingDescription(): ResaleSeatingDescription =
  ResaleSeatingDescription(
    entrance = this.entrance,
    row = this.row,
    seat = this.seat,
    area = this.area,
  )

/**
 * The dates arrive already parsed, so this mapper cannot fail on them. A null payment reference
 * leaves the summary's reference null.
 */
fun ROOfferSummaryDTO.toOfferSummary(
  startDate: Instant,
  endDate: Instant,
  resaleTickets: List<ResaleTicket>,
  paymentReference: ROPaymentReferenceDTO? = null,
): OfferSummary =
  OfferSummary(
    startDate = startDate,
    endDate = endDate,
    currency = currency.mapCurrency() ?: currency,
    priceTicketSum = this.priceTicketSum,
    sellerServiceFeePercent = this.sellerServiceFeePercent,
    resaleTickets = resaleTickets,
    physicalTicketsReturnRequired = this.physicalTicketReturnRequired,
    id = this.id,
    shortId = this.shortId,
    shippingCost = this.shippingCost,
    sellerPayoutAmountTicketSum = this.sellerPayoutAmountTicketSum,
    sellerServiceFeeGrossAmountTicketSum = this.sellerServiceFeeGrossAmountTicketSum,
    paymentReference = paymentReference?.toApiModel(),
  )

private fun ROPaymentReferenceDTO.toApiModel(): ResalePaymentReference =
  ResalePaymentReference(
    accountNumber = accountNumber,
    accountType = when (type) {
      ROPaymentAccountTypeDTO.CREDIT_CARD -> ResalePaymentReferenceType.CREDIT_CARD
      ROPaymentAccountTypeDTO.BANK_ACCOUNT -> ResalePaymentReferenceType.BANK_ACCOUNT
    },
  )

fun ROInitialOfferValuesDTO.toResaleInitialOfferValues(
  startDate: Instant,
  endDate: Instant,
): ResaleInitialOfferValues =
  ResaleInitialOfferValues(
    offerParams = ResaleOfferPriceParameters(
      defaultPrice = offerPriceParameters.default,
      minPrice = offerPriceParameters.min,
      maxPrice = offerPriceParameters.max,
      markupPercent = offerPriceParameters.markupPercent,
      markdownPercent = offerPriceParameters.markdownPercent,
      currency = offerPriceParameters.currency.mapCurrency() ?: offerPriceParameters.currency,
    ),
    offerStartDate = startDate,
    offerEndDate = endDate,
    eventTimeZone = eventTimeZone,
    ticketCount = ticketQuantity,
  )

fun ROCustomerOfferDTO.toCustomerOffer(): CustomerOffer {
  // A missing or unparsable end date becomes null instead of failing the whole offer mapping.
  val parsedEndDate = endDate?.let { date -> runCatching { Instant.parse(date) }.getOrNull() }
  // A missing status is treated as expired
  val customerStatus = when (status) {
    null -> CustomerOfferStatus.EXPIRED
    ROCustomerOfferStatusDTO.ACTIVE -> CustomerOfferStatus.ACTIVE
    ROCustomerOfferStatusDTO.SCHEDULED -> CustomerOfferStatus.SCHEDULED
    ROCustomerOfferStatusDTO.EXPIRED -> CustomerOfferStatus.EXPIRED
    ROCustomerOfferStatusDTO.CANCELLED -> CustomerOfferStatus.CANCELLED
    ROCustomerOfferStatusDTO.BLOCKED -> CustomerOfferStatus.BLOCKED
    ROCustomerOfferStatusDTO.SOLD -> CustomerOfferStatus.SOLD
  }

  return CustomerOffer(
    id = id,
    shortId = shortId,
    status = customerStatus,
    endDate = parsedEndDate,
    ticketCount = ticketQuantity,
    priceSum = priceTicketSum,
    canBeCanceled = canBeCancelled,
    canBeEdited = canBeEdited,
    tdlEventId = tdlEventId,
    currency = currency.mapCurrency(),
    physicalTicketsReturnRequired = physicalTicketReturnRequired == true,
    allTicketsReturned = allTicketsReturned == true,
  )
}

fun ROPageDTO.toResalePage(): ResalePage =
  ResalePage(
    elementsPerPage = this.size,
    totalElements = this.totalElements,
    totalPages = this.totalPages,
    currentPageIndex = this.number,
  )

fun ROCurrentOfferValuesDTO.toResaleCurrentOfferValues(
  startDate: Instant,
  endDate: Instant,
): ResaleCurrentOfferValues =
  ResaleCurrentOfferValues(
    priceSum = priceTicketSum,
    startDate = startDate,
    endDate = endDate,
  )

/**
 * This is exhaustive over the enum, so a new filter or sort value must be added in both this
 * mapper and the one below.
 */
private fun CustomerOfferFilter.toDTO(): ROCustomerOfferFilterDTO = when (this) {
  CustomerOfferFilter.CURRENT -> ROCustomerOfferFilterDTO.CURRENT
  CustomerOfferFilter.PAST -> ROCustomerOfferFilterDTO.PAST
}

private fun CustomerOfferSort.toDTO(): ROCustomerOfferSortDTO = when (this) {
  CustomerOfferSort.CREATED_AT_ASC -> ROCustomerOfferSortDTO.CREATED_AT_ASC
  CustomerOfferSort.CREATED_AT_DESC -> ROCustomerOfferSortDTO.CREATED_AT_DESC
  CustomerOfferSort.EVENT_DATE_ASC -> ROCustomerOfferSortDTO.EVENT_DATE_ASC
  CustomerOfferSort.EVENT_DATE_DESC -> ROCustomerOfferSortDTO.EVENT_DATE_DESC
}

/**
 * Only the exact string "GBP" becomes "£". Every other code passes through unchanged, and null
 * stays null.
 */
private fun String?.mapCurrency(): String? =
  if (this == "GBP") "£" else this


fun String.toEligibilityResult(
  eligible: Boolean,
  errorCode: Int?,
): TicketEligibilityResult =
  if (eligible) {
    TicketEligibilityResult.Eligible(this)
  } else {
    // errorCode is read only for ineligible tickets and is ignored when eligible is true.
    TicketEligibilityResult.Ineligible(this, errorCode.mapErrorCode())
  }

fun ROTimeRestrictionsDTO?.toEligibilityBatch(
  tickets: List<TicketEligibilityResult>,
): EligibilityBatch {
  // Each bound is parsed on its own, so a malformed start date still keeps a valid end date. A
  // null receiver gives null for both bounds.
  val startDate = this?.startDate
    ?.let { dateString -> runCatching { Instant.parse(dateString) }.getOrNull() }
  val endDate = this?.endDate
    ?.let { dateString -> runCatching { Instant.parse(dateString) }.getOrNull() }
  return EligibilityBatch(
    results = tickets,
    startDate = startDate,
    endDate = endDate,
  )
}

/**
 * Codes 5001 and 5002 both map to TICKET_INVALID. A null code and any code outside 5001–5012 fall
 * through to UNKNOWN.
 */
private fun Int?.mapErrorCode(): IneligibilityReason =
  when (this) {
    5001, 5002 -> IneligibilityReason.TICKET_INVALID
    5003 -> IneligibilityReason.NOT_SELLABLE_BY_USER
    5004 -> IneligibilityReason.ALREADY_IN_OFFER
    5005 -> IneligibilityReason.ALREADY_RESOLD
    5006 -> IneligibilityReason.TICKET_TYPE_BLOCKED
    5007 -> IneligibilityReason.SUBSCRIPTION_TICKET
    5008 -> IneligibilityReason.TIMESLOT_TICKET
    5009 -> IneligibilityReason.TICKETS_NOT_COMBINABLE
    5010 -> IneligibilityReason.BUNDLE_TICKET
    5011 -> IneligibilityReason.NOT_REFUNDABLE
    5012 -> IneligibilityReason.FREE_TICKET
    else -> IneligibilityReason.UNKNOWN
  }
