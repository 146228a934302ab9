/*
 * Runs the fan-sale resale flow over ResaleOfferAPI and maps the generated DTOs into the API
 * models. The flows cover creating offers by pass IDs or by barcodes, editing, cancelling and
 * listing a customer's offers, checking ticket eligibility and fetching a payout URL. Most public
 * methods call the API and turn a failed call into Result.failure and a null body into
 * GeneralError.Unknown. Creation then checks required actions in a fixed order (missing user data,
 * then missing payout data) before it parses the two date strings and maps the summary. The
 * Ticket-based entry points first sort tickets into either pass IDs or barcodes and then delegate
 * to the matching path, and the edit calls carry the eTag returned by prepareEditOffer. Creating
 * or cancelling an offer also logs a sync event and refreshes content through
 * SyncUpdateRepository.
 */
package com.dravirix.moa.wallet.data.fansale

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.config.models.RemoteConfig
import com.dravirix.moa.core.api.error.DataError
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.data.encodeUrlComponent
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository
import com.dravirix.moa.wallet.api.fansale.models.CustomerOffer
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferStatus
import com.dravirix.moa.wallet.api.fansale.models.IneligibilityReason
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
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
import com.dravirix.moa.wallet.api.order.models.OrderTicket
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.data.common.network.ResaleOfferAPI
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import com.dravirix.moa.wallet.domain.fansale.EligibilityBatch
import com.dravirix.moa.wallet.domain.fansale.FanSaleRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository
import com.dravirix.moa.wallet.generated.resalecreation.ROCurrentOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferFilterDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferSortDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROInitialOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferSummaryDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPageDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPaymentAccountTypeDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROPaymentReferenceDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROSeatingDescriptionDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROTicketDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROTimeRestrictionsDTO
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Keeps no mutable fields. Remote config, server language and a secure exchange token are read
 * fresh each time a customer completion URL is built.
 */
internal class FanSaleRepositoryImpl(
    private val syncUpdateRepositoryImpl: SyncUpdateRepository,
    private val resaleOfferAPI: ResaleOfferAPI,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val secureExchangeRepository: SecureExchangeRepository,
    private val walletSyncLogger: WalletSyncLogger,
) : FanSaleRepository {

    /**
     * KClass.simpleName is nullable, so the tag falls back to an empty string when the class has
     * no simple name.
     */
    private val logger = Logger.withTag(FanSaleRepositoryImpl::class.simpleName.orEmpty())

    override suspend fun prepareOffer(
        passIdList: List<String>,
        backUrl: String,
    ): Result<OfferCreationResult.PrepareResult> {
        // A failed call returns its own exception. A successful call with a null body becomes
        // GeneralError.Unknown, the same rule the other API calls below follow.
        val response = resaleOfferAPI.prepareResaleOffer(passIdList, backUrl).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        val requiredActions = response.requiredActions

        // Missing user data is checked before payout data, so when both are flagged only
        // MissingUserData is returned.
        if (requiredActions.userData?.missing == true) {
            // This is an empty string when remote config or its webshopHostSSL is absent, and it
            // is still passed on and returned inside MissingUserData.
            val returnUrl = getCustomerCompletionReturnUrl()
            val customerComletionUrlResult = getCustomerCompletionUrl(returnUrl)
            val customerComletionUrl = customerComletionUrlResult.getOrNull()
            if (customerComletionUrl != null) {
                // The retrieval code is a secure exchange token and must not be logged
                logger.d { "customerComletionUrl: ${customerComletionUrl.substringBefore("&retrievalCode=")}" }
                return Result.success(
                    OfferCreationResult.PrepareResult.MissingUserData(customerComletionUrl, returnUrl),
                )
            }
            // Only an SDKException keeps its type. Any other exception from building the
            // completion URL is replaced by GeneralError.Unknown.
            return Result.failure(customerComletionUrlResult.exceptionOrNull() as? SDKException ?: GeneralError.Unknown())
        }

        if (requiredActions.payoutData?.missing == true) {
            // A flagged payout with no enterPayoutDataUrl yields MissingPayoutData with an empty
            // string rather than a failure.
            return Result.success(
                OfferCreationResult.PrepareResult.MissingPayoutData(
                    requiredActions.payoutData?.enterPayoutDataUrl.orEmpty(),
                ),
            )
        }

        // Both dates must parse. The first bad one leaves the method through the non-local return
        // inside getOrElse with InstantParseError, and no partial values are returned.
        val iov = response.initialOfferValues
        return Result.success(
            OfferCreationResult.PrepareResult.ShowOfferDetails(
                iov.toResaleInitialOfferValues(
                    iov.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    iov.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                ),
            ),
        )
    }

    /**
     * Unlike prepareOffer, this does no user data check; only missing payout data is reported
     * before the summary.
     */
    override suspend fun validateOffer(
        passIdList: List<String>,
        backUrl: String,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.ValidateResult> {
        // The user's price and dates are sent as a DTO whose dates are Instant.toString() strings.
        val response = resaleOfferAPI.validateResaleOffer(
            passIds = passIdList,
            backURL = backUrl,
            customizableValues = customizableValues.toDTO(),
        ).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        // Check if payout data is missing
        if (response.requiredActions.payoutData?.missing == true) {
            return Result.success(
                OfferCreationResult.ValidateResult.MissingPayoutData(
                    response.requiredActions.payoutData?.enterPayoutDataUrl.orEmpty(),
                ),
            )
        }

        // Show offer summary
        val os = response.offerSummary
        // The DTO's startDate and endDate are passed as createDate and eventDate, which
        // toOfferSummary writes back into OfferSummary.startDate and endDate. The payment
        // reference comes from the response, not from the summary.
        return Result.success(
            OfferCreationResult.ValidateResult.ShowSummary(
                os.toOfferSummary(
                    createDate = os.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    eventDate = os.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    tickets = os.tickets.map { it.toResaleTicket() },
                    paymentReference = response.paymentReference,
                ),
            ),
        )
    }

    override suspend fun completeOffer(
        passIdList: List<String>,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.CompleteResult> = coroutineScope {
        // coroutineScope makes completeOffer wait for the syncContent child started in
        // completeOfferBody. It waits even when date parsing fails after the offer was created,
        // and an exception from the sync is rethrown instead of being wrapped in a Result.
        completeOfferBody(customizableValues, passIdList)
    }

    override suspend fun cancelOffer(
        offerId: String,
    ): Result<OfferCreationResult.CancelResult> = coroutineScope {
        // Same null-body rule as elsewhere, but the failure returns from the coroutineScope lambda
        // through its label.
        val response = resaleOfferAPI.cancelOffer(offerId).getOrElse {
            return@coroutineScope Result.failure(it)
        } ?: return@coroutineScope Result.failure(GeneralError.Unknown())

        // Logged only after the cancel call succeeded with a body; the failure returns above skip
        // both the log and the sync.
        walletSyncLogger.triggerFansaleCancel()

        // This is not fire-and-forget. coroutineScope returns only after this child finishes, so
        // cancelOffer suspends until the content sync is done. An exception thrown inside it
        // cancels the scope and is rethrown from cancelOffer instead of coming back as a Result.
        async { syncContent() }

        Result.success(
            OfferCreationResult.CancelResult(
                id = response.id,
                cancellationDate = response.cancellationDate?.parseInstantOrError()?.getOrNull(),
            ),
        )
    }

    override suspend fun getCustomerOffers(
        page: Int,
        filter: CustomerOfferFilter?,
        sort: CustomerOfferSort?,
    ): Result<OfferCreationResult.CustomerOffersResult> {
        // A null filter or sort stays null, so the API receives no value for it.
        val filterDto = filter?.toDTO()
        val sortDto = sort?.toDTO()
        val response = resaleOfferAPI.getCustomerOffers(
            page = page,
            filter = filterDto,
            sort = sortDto,
        ).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        return Result.success(
            OfferCreationResult.CustomerOffersResult(
                offers = response.offers.map { it.toCustomerOffer() },
                page = response.page.toResalePage(),
            ),
        )
    }

    // region Edit Offer

    override suspend fun prepareEditOffer(
        offerId: String,
    ): Result<OfferEditResult.PrepareResult> {
        val result = resaleOfferAPI.prepareEditOffer(offerId).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        // prepareEditOffer returns a pair of body and eTag. The eTag is handed back so the caller
        // can pass it to validateEditOffer and completeEditOffer, which send it with their
        // requests.
        val response = result.first
        // A null eTag ends up as an empty string in the result rather than a failure.
        val etag = result.second

        // All four dates, current and initial, must parse, or the whole prepare fails with
        // InstantParseError.
        return Result.success(
            OfferEditResult.PrepareResult(
                currentOfferValues = response.currentOfferValues.toResaleCurrentOfferValues(
                    startDate = response.currentOfferValues.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    endDate = response.currentOfferValues.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                ),
                initialOfferValues = response.initialOfferValues.toResaleInitialOfferValues(
                    startDate = response.initialOfferValues.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    endDate = response.initialOfferValues.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                ),
                eTag = etag.orEmpty(),
            ),
        )
    }

    override suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferEditResult.ValidateResult> {
        // Only the customizable values go in the body; the offer ID and eTag are passed to the API
        // as separate arguments.
        val request = ROEditOfferValidateRequestDTO(
            customizableOfferValues = customizableValues.toDTO(),
        )

        val response = resaleOfferAPI.validateEditOffer(offerId, eTag, request).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        val os = response.offerSummary
        return Result.success(
            OfferEditResult.ValidateResult(
                summary = os.toOfferSummary(
                    createDate = os.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    eventDate = os.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    tickets = os.tickets.map { ticket -> ticket.toResaleTicket() },
                    paymentReference = response.paymentReference,
                ),
            ),
        )
    }

    override suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues?,
    ): Result<OfferEditResult.CompleteResult> {
        // A null customizableValues becomes a null field in the request body, whereas
        // validateEditOffer always sends values.
        val request = ROEditOfferCompleteRequestDTO(
            customizableOfferValues = customizableValues?.toDTO(),
        )

        val response = resaleOfferAPI.completeEditOffer(offerId, eTag, request).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        // Validate and complete share the same summary mapping; only the wrapping result type
        // differs.
        val os = response.offerSummary
        return Result.success(
            OfferEditResult.CompleteResult(
                summary = os.toOfferSummary(
                    createDate = os.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    eventDate = os.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    tickets = os.tickets.map { ticket -> ticket.toResaleTicket() },
                    paymentReference = response.paymentReference,
                ),
            ),
        )
    }

    // endregion

    // region Barcode-based Offer Creation

    override suspend fun prepareOfferForTickets(
        tickets: List<Ticket>,
        backUrl: String,
    ): Result<OfferCreationResult.PrepareResult> {
        // Resolution failures return before any network call. These are no tickets, no resalable
        // ticket, a missing barcode, or a mix of passes and barcodes.
        val identifiers = resolveIdentifiers(tickets).getOrElse {
            return Result.failure(it)
        }

        // Pass IDs reuse the plain pass-ID flow. Barcodes go to the barcode endpoints, whose
        // handling mirrors it step by step.
        return when (identifiers) {
            is TicketIdentifiers.PassIds -> prepareOffer(identifiers.ids, backUrl)
            is TicketIdentifiers.Barcodes -> {
                prepareBarcodeOfferResult(identifiers.values, backUrl)
            }
        }
    }

    override suspend fun validateOfferForTickets(
        tickets: List<Ticket>,
        backUrl: String,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.ValidateResult> {
        val identifiers = resolveIdentifiers(tickets).getOrElse {
            return Result.failure(it)
        }

        // Same resolution and dispatch as prepareOfferForTickets, with the customizable values
        // passed through.
        return when (identifiers) {
            is TicketIdentifiers.PassIds -> validateOffer(identifiers.ids, backUrl, customizableValues)
            is TicketIdentifiers.Barcodes -> {
                validateBarcodeOfferResult(identifiers.values, backUrl, customizableValues)
            }
        }
    }

    override suspend fun completeOfferForTickets(
        tickets: List<Ticket>,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.CompleteResult> {
        val identifiers = resolveIdentifiers(tickets).getOrElse {
            return Result.failure(it)
        }

        // Same dispatch again; on either branch the caller's wait for the content sync comes from
        // the coroutineScope in the completing method.
        return when (identifiers) {
            is TicketIdentifiers.PassIds -> completeOffer(identifiers.ids, customizableValues)
            is TicketIdentifiers.Barcodes -> {
                completeBarcodeOfferResult(identifiers.values, customizableValues)
            }
        }
    }

    /**
     * Prefers tdlBarcode. Otherwise it takes the value after "ticketData=" in fanSaleUrlPathSeat,
     * up to the next pipe. Example: "x?ticketData=AB12%7C7" becomes "x?ticketData=AB12|7", then
     * "AB12|7", then "AB12". If "ticketData=" is absent, substringAfter returns the whole decoded
     * string, which is then cut at its first pipe.
     */
    private fun OrderTicket.extractBarcode(): String? {
        return when {
            !tdlBarcode.isNullOrBlank() -> tdlBarcode
            !fanSaleUrlPathSeat.isNullOrBlank() -> {
                // Only %7C is decoded, so any other percent-escape stays in the returned barcode.
                // An empty or blank result becomes null through ifBlank.
                fanSaleUrlPathSeat?.replace("%7C", "|")
                    ?.substringAfter("ticketData=")
                    ?.substringBefore("|")
                    ?.ifBlank { null }
            }
            else -> null
        }
    }

    private fun resolveIdentifiers(tickets: List<Ticket>): Result<TicketIdentifiers> {
        // An empty list fails at once with DataMissing.
        if (tickets.isEmpty()) return Result.failure(DataError.DataMissing)

        val passIds = mutableListOf<String>()
        val barcodes = mutableListOf<String>()
        // Maps each pass ID or barcode back to its ticket's tdlTicketId. A repeated identifier
        // keeps the last ticket's ID, while the lists keep duplicates.
        val idMapping = mutableMapOf<String, String>()

        for (ticket in tickets) {
            val pass = ticket.pass
            val orderTicket = ticket.orderTicket

            // A resalable pass wins over the order ticket of the same Ticket. Tickets without a
            // resalable pass or order ticket are skipped without error.
            if (pass != null && TicketCTA.Basic.RESALE in pass.allowedActions) {
                passIds.add(pass.id)
                idMapping[pass.id] = ticket.tdlTicketId
            } else if (orderTicket != null && TicketCTA.Basic.RESALE in orderTicket.allowedActions &&
                orderTicket.ticketType != OrderTicketType.PASS
            ) {
                // One resalable order ticket without a barcode fails the whole batch with
                // DataMissing, even when other tickets have barcodes.
                val barcode = orderTicket.extractBarcode()
                    ?: return Result.failure(DataError.DataMissing)
                barcodes.add(barcode)
                idMapping[barcode] = ticket.tdlTicketId
            }
        }

        // Mixing kinds is rejected because each API call takes only pass IDs or only barcodes.
        // Example: two pass tickets plus one barcode ticket give DataIsInvalid.
        if (passIds.isNotEmpty() && barcodes.isNotEmpty()) {
            return Result.failure(DataError.DataIsInvalid)
        }

        // If every ticket was skipped, both lists are empty and DataMissing is returned.
        return when {
            passIds.isNotEmpty() -> Result.success(TicketIdentifiers.PassIds(passIds, idMapping))
            barcodes.isNotEmpty() -> Result.success(TicketIdentifiers.Barcodes(barcodes, idMapping))
            else -> Result.failure(DataError.DataMissing)
        }
    }

    /**
     * The result of resolveIdentifiers. It holds exactly one kind of identifier, plus the map that
     * checkEligibilityForTickets uses to translate results back to tdlTicketIds.
     */
    private sealed interface TicketIdentifiers {
        val idToTdlTicketId: Map<String, String>
        data class PassIds(val ids: List<String>, override val idToTdlTicketId: Map<String, String>) : TicketIdentifiers
        data class Barcodes(val values: List<String>, override val idToTdlTicketId: Map<String, String>) : TicketIdentifiers
    }

    /**
     * Same checks in the same order as prepareOffer, including the completion URL handling,
     * against the barcode prepare endpoint.
     */
    private suspend fun prepareBarcodeOfferResult(
        barcodes: List<String>,
        backUrl: String,
    ): Result<OfferCreationResult.PrepareResult> {
        val response = resaleOfferAPI.prepareBarcodeOffer(barcodes, backUrl).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        val requiredActions = response.requiredActions

        if (requiredActions.userData?.missing == true) {
            val returnUrl = getCustomerCompletionReturnUrl()
            val customerCompletionUrlResult = getCustomerCompletionUrl(returnUrl)
            val customerCompletionUrl = customerCompletionUrlResult.getOrNull()
            if (customerCompletionUrl != null) {
                // The retrieval code is a secure exchange token and must not be logged
                logger.d { "customerCompletionUrl: ${customerCompletionUrl.substringBefore("&retrievalCode=")}" }
                return Result.success(
                    OfferCreationResult.PrepareResult.MissingUserData(customerCompletionUrl, returnUrl),
                )
            }
            return Result.failure(
                customerCompletionUrlResult.exceptionOrNull() as? SDKException ?: GeneralError.Unknown(),
            )
        }

        if (requiredActions.payoutData?.missing == true) {
            return Result.success(
                OfferCreationResult.PrepareResult.MissingPayoutData(
                    requiredActions.payoutData?.enterPayoutDataUrl.orEmpty(),
                ),
            )
        }

        val iov = response.initialOfferValues
        return Result.success(
            OfferCreationResult.PrepareResult.ShowOfferDetails(
                iov.toResaleInitialOfferValues(
                    iov.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    iov.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                ),
            ),
        )
    }

    /**
     * Same steps as validateOffer, keyed by barcodes instead of pass IDs.
     */
    private suspend fun validateBarcodeOfferResult(
        barcodes: List<String>,
        backUrl: String,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.ValidateResult> {
        val response = resaleOfferAPI.validateBarcodeOffer(
            barcodes = barcodes,
            backURL = backUrl,
            customizableValues = customizableValues.toDTO(),
        ).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(GeneralError.Unknown())

        if (response.requiredActions.payoutData?.missing == true) {
            return Result.success(
                OfferCreationResult.ValidateResult.MissingPayoutData(
                    response.requiredActions.payoutData?.enterPayoutDataUrl.orEmpty(),
                ),
            )
        }

        val os = response.offerSummary
        return Result.success(
            OfferCreationResult.ValidateResult.ShowSummary(
                os.toOfferSummary(
                    createDate = os.startDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    eventDate = os.endDate.parseInstantOrError().getOrElse {
                        return Result.failure(it)
                    },
                    tickets = os.tickets.map { it.toResaleTicket() },
                    paymentReference = response.paymentReference,
                ),
            ),
        )
    }

    /**
     * As in completeOffer, coroutineScope makes the caller wait for the sync started inside
     * completeBarcodeOfferBody.
     */
    private suspend fun completeBarcodeOfferResult(
        barcodes: List<String>,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferCreationResult.CompleteResult> = coroutineScope {
        completeBarcodeOfferBody(customizableValues, barcodes)
    }

    // endregion

    override suspend fun requestPayoutEditUrl(
        backUrl: String,
    ): Result<OfferCreationResult.PayoutUrlResult> {
        // Here a null body is not rejected up front. It and a null URL both end as
        // GeneralError.Unknown below.
        val response = resaleOfferAPI.requestPayoutDataUrl(backUrl).getOrElse {
            return Result.failure(it)
        }

        return when (val url = response?.enterPayoutDataUrl) {
            null -> Result.failure(GeneralError.Unknown())
            else -> Result.success(OfferCreationResult.PayoutUrlResult(url))
        }
    }

    override suspend fun checkEligibilityForTickets(tickets: List<Ticket>): Result<EligibilityBatch> {
        val identifiers = resolveIdentifiers(tickets).getOrElse {
            return Result.failure(it)
        }
        // Read before the branch so both branches can translate returned identifiers to
        // tdlTicketIds.
        val idMap = identifiers.idToTdlTicketId
        return when (identifiers) {
            is TicketIdentifiers.PassIds -> {
                val response = resaleOfferAPI.checkPassEligibility(identifiers.ids).getOrElse {
                    return Result.failure(it)
                }
                // A returned passId with no entry in the map keeps its raw value as the result's
                // identifier. Example: if the map holds P1 to T1, a result for P1 is reported as
                // T1, and one for P9 stays P9.
                Result.success(
                    response.timeRestrictions.toEligibilityBatch(
                        response.tickets.map { dto ->
                            (idMap[dto.passId] ?: dto.passId).toEligibilityResult(
                                eligible = dto.eligible,
                                errorCode = dto.errorCode,
                            )
                        },
                    ),
                )
            }
            is TicketIdentifiers.Barcodes -> {
                val response = resaleOfferAPI.checkBarcodeEligibility(identifiers.values).getOrElse {
                    return Result.failure(it)
                }
                // Same translation as the pass branch, keyed by the returned barcode.
                Result.success(
                    response.timeRestrictions.toEligibilityBatch(
                        response.tickets.map { dto ->
                            (idMap[dto.barcode] ?: dto.barcode).toEligibilityResult(
                                eligible = dto.eligible,
                                errorCode = dto.errorCode,
                            )
                        },
                    ),
                )
            }
        }
    }

    /**
     * Builds the customer completion link from remote config, server language, a fresh secure
     * exchange token and the encoded return URL.
     */
    private suspend fun getCustomerCompletionUrl(returnUrl: String): Result<String> {
        // Missing remote config or a missing customerCompletionUrl fails with MissingConfiguration
        // before any token is requested.
        val remoteConfig: RemoteConfig = remoteConfigRepository.getRemoteConfig()
            ?: return Result.failure(GeneralError.MissingConfiguration)

        val baseUrl = remoteConfig.customerCompletionUrl
            ?: return Result.failure(GeneralError.MissingConfiguration)

        val sdkConfig = sdkConfigRepository

        val languageCode = sdkConfig.getServerLanguage()

        // The base URL is passed through QueryUtils.languageParamReplace with the server language
        // before the other parameters are added.
        val validatedUrl = QueryUtils.languageParamReplace(baseUrl, languageCode)

        // A token failure is returned unchanged; a new token is requested on every call.
        val secureExchangeToken = secureExchangeRepository.getWebSecureExchangeTokenForCustomerCompletion().getOrElse {
            return Result.failure(it)
        }

        val encodedReturnUrl = encodeUrlComponent(returnUrl)

        logger.d { "returnUrl: $returnUrl encoded: $encodedReturnUrl" }

        // The token goes in as is, while the return URL is percent-encoded so its own slashes and
        // query cannot split the outer query. Both are joined with '&', so they follow whatever
        // query validatedUrl already has.
        val finalUrl = "$validatedUrl&retrievalCode=$secureExchangeToken&redirectUrl=$encodedReturnUrl"

        return Result.success(finalUrl)
    }

    /**
     * Returns an empty string when remote config or webshopHostSSL is missing; otherwise it
     * returns a fixed HTTPS path on that host.
     */
    private suspend fun getCustomerCompletionReturnUrl(): String {
        val remoteConfig: RemoteConfig? = remoteConfigRepository.getRemoteConfig()

        return remoteConfig?.let {
            it.webshopHostSSL?.let { hostSSL ->
                "https://$hostSSL/app/returnfromcustomercompletion"
            }
        } ?: ""
    }

    /**
     * Creates the pass offer; the content sync it starts runs in the caller's scope.
     */
    private suspend fun CoroutineScope.completeOfferBody(
        customizableValues: ResaleCustomizableValues,
        passIdList: List<String>,
    ): Result<OfferCreationResult.CompleteResult> {
        val customizableValuesDTO = customizableValues.toDTO()
        val networkResult = resaleOfferAPI.createResaleOffer(passIdList, customizableValuesDTO)
        return if (networkResult.isSuccess) {
            // A success with a null body fails with Unknown, and in that case nothing is logged or
            // synced.
            val response = networkResult.getOrNull() ?: return Result.failure(GeneralError.Unknown())
            val offerSummary = response.offerSummary

            // Logging and the sync start as soon as the offer exists, before the dates are parsed.
            // A date failure below therefore still leaves the offer created and the sync running.
            walletSyncLogger.triggerFansaleComplete()
            // The Deferred is not kept, but the caller's coroutineScope still waits for it to
            // finish.
            async { syncContent() }


            val startDate = offerSummary.startDate.parseInstantOrError()
                .getOrElse { exception -> return Result.failure(exception) }
            val endDate = offerSummary.endDate.parseInstantOrError()
                .getOrElse { exception -> return Result.failure(exception) }
            val tickets = offerSummary.tickets.map { it.toResaleTicket() }

            val modelOfferSummary = offerSummary.toOfferSummary(
                createDate = startDate,
                eventDate = endDate,
                tickets = tickets,
                paymentReference = response.paymentReference
            )
            Result.success(OfferCreationResult.CompleteResult.Success(modelOfferSummary))
        } else {
            // A failed create returns its own exception and triggers neither the log nor the sync.
            Result.failure(networkResult.exceptionOrNull() ?: GeneralError.Unknown())
        }
    }

    /**
     * Creates the barcode offer; the content sync it starts runs in the caller's scope.
     */
    private suspend fun CoroutineScope.completeBarcodeOfferBody(
        customizableValues: ResaleCustomizableValues,
        barcodes: List<String>,
    ): Result<OfferCreationResult.CompleteResult> {
        val customizableValuesDTO = customizableValues.toDTO()
        val networkResult = resaleOfferAPI.createBarcodeOffer(barcodes, customizableValuesDTO)
        return if (networkResult.isSuccess) {
            val response = networkResult.getOrNull() ?: return Result.failure(GeneralError.Unknown())
            val offerSummary = response.offerSummary

            // Same order as completeOfferBody: the log and the sync come before date parsing.
            walletSyncLogger.triggerFansaleComplete()
            async { syncContent() }

            val startDate = offerSummary.startDate.parseInstantOrError()
                .getOrElse { exception -> return Result.failure(exception) }
            val endDate = offerSummary.endDate.parseInstantOrError()
                .getOrElse { exception -> return Result.failure(exception) }
            val tickets = offerSummary.tickets.map { it.toResaleTicket() }

            val modelOfferSummary = offerSummary.toOfferSummary(
                createDate = startDate,
                eventDate = endDate,
                tickets = tickets,
                paymentReference = response.paymentReference
            )
            Result.success(OfferCreationResult.CompleteResult.Success(modelOfferSummary))
        } else {
            Result.failure(networkResult.exceptionOrNull() ?: GeneralError.Unknown())
        }
    }

    /**
     * Refreshes synced content after an offer was created or cancelled; the result is passed back
     * to the caller unchanged.
     */
    private suspend fun syncContent(): Result<Unit> = syncUpdateRepositoryImpl.updateContent()
}

/**
 * Any parse exception is replaced by GeneralError.InstantParseError, so callers do not see the
 * original message. Instant.parse expects ISO-8601 text.
 */
fun String.parseInstantOrError(): Result<Instant> = try {
  Result.success(Instant.parse(this))
} catch (e: Exception) {
  Result.failure(GeneralError.InstantParseError())
}

/**
 * Dates are written with Instant.toString(), the ISO-8601 form that Instant.parse reads back.
 */
internal fun ResaleCustomizableValues.toDTO(): ROCustomizableOfferValuesDTO =
  ROCustomizableOfferValuesDTO(
    priceSum = this.priceSum,
    startDate = this.startDate.toString(),
    endDate = this.endDate.toString(),
  )

/**
 * Straight field copy; only the seating description is converted, and a null one stays null.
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
 * createDate and eventDate become startDate and endDate on the model, and the currency goes
 * through mapCurrency.
 */
fun ROOfferSummaryDTO.toOfferSummary(
  createDate: Instant,
  eventDate: Instant,
  tickets: List<ResaleTicket>,
  paymentReference: ROPaymentReferenceDTO? = null,
): OfferSummary =
  OfferSummary(
    startDate = createDate,
    endDate = eventDate,
    currency = currency.mapCurrency() ?: currency,
    priceTicketSum = this.priceTicketSum,
    sellerServiceFeePercent = this.sellerServiceFeePercent,
    tickets = tickets,
    physicalTicketReturnRequired = this.physicalTicketReturnRequired,
    id = this.id,
    shortId = this.shortId,
    shippingCost = this.shippingCost,
    sellerPayoutAmountTicketSum = this.sellerPayoutAmountTicketSum,
    sellerServiceFeeGrossAmountTicketSum = this.sellerServiceFeeGrossAmountTicketSum,
    paymentReference = paymentReference?.toApiModel(),
  )

/**
 * Each DTO account type maps to the API type of the same name; the account number is copied.
 */
private fun ROPaymentReferenceDTO.toApiModel(): ResalePaymentReference =
  ResalePaymentReference(
    accountNumber = accountNumber,
    type = when (type) {
      ROPaymentAccountTypeDTO.CREDIT_CARD -> ResalePaymentReferenceType.CREDIT_CARD
      ROPaymentAccountTypeDTO.BANK_ACCOUNT -> ResalePaymentReferenceType.BANK_ACCOUNT
    },
  )

/**
 * Copies the price parameters one by one, changing only currency through mapCurrency. The dates
 * arrive already parsed by the caller.
 */
fun ROInitialOfferValuesDTO.toResaleInitialOfferValues(
  startDate: Instant,
  endDate: Instant,
): ResaleInitialOfferValues =
  ResaleInitialOfferValues(
    offerPriceParameters = ResaleOfferPriceParameters(
      default = offerPriceParameters.default,
      min = offerPriceParameters.min,
      max = offerPriceParameters.max,
      markupPercent = offerPriceParameters.markupPercent,
      markdownPercent = offerPriceParameters.markdownPercent,
      currency = offerPriceParameters.currency.mapCurrency() ?: offerPriceParameters.currency,
    ),
    startDate = startDate,
    endDate = endDate,
    eventTimeZone = eventTimeZone,
    ticketQuantity = ticketQuantity,
  )

fun ROCustomerOfferDTO.toCustomerOffer(): CustomerOffer {
  // A missing or unparseable end date becomes null instead of failing the mapping.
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

  // Here currency is mapped with no fallback, and null physical-return or all-returned flags both
  // become false.
  return CustomerOffer(
    id = id,
    shortId = shortId,
    status = customerStatus,
    endDate = parsedEndDate,
    ticketQuantity = ticketQuantity,
    priceTicketSum = priceTicketSum,
    canBeCancelled = canBeCancelled,
    canBeEdited = canBeEdited,
    tdlEventId = tdlEventId,
    currency = currency.mapCurrency(),
    physicalTicketReturnRequired = physicalTicketReturnRequired == true,
    allTicketsReturned = allTicketsReturned == true,
  )
}

/**
 * Plain copy of the paging fields.
 */
fun ROPageDTO.toResalePage(): ResalePage =
  ResalePage(
    size = this.size,
    totalElements = this.totalElements,
    totalPages = this.totalPages,
    number = this.number,
  )

/**
 * Only the price sum is copied from the DTO; the dates arrive parsed by the caller.
 */
fun ROCurrentOfferValuesDTO.toResaleCurrentOfferValues(
  startDate: Instant,
  endDate: Instant,
): ResaleCurrentOfferValues =
  ResaleCurrentOfferValues(
    priceTicketSum = priceTicketSum,
    startDate = startDate,
    endDate = endDate,
  )

/**
 * One-to-one enum mapping. Because the when is an expression, a new CustomerOfferFilter value will
 * not compile until it is mapped here.
 */
internal fun CustomerOfferFilter.toDTO(): ROCustomerOfferFilterDTO = when (this) {
  CustomerOfferFilter.CURRENT -> ROCustomerOfferFilterDTO.CURRENT
  CustomerOfferFilter.PAST -> ROCustomerOfferFilterDTO.PAST
}

/**
 * Same one-to-one mapping for sort order, with the same compile-time check on new values.
 */
internal fun CustomerOfferSort.toDTO(): ROCustomerOfferSortDTO = when (this) {
  CustomerOfferSort.CREATED_AT_ASC -> ROCustomerOfferSortDTO.CREATED_AT_ASC
  CustomerOfferSort.CREATED_AT_DESC -> ROCustomerOfferSortDTO.CREATED_AT_DESC
  CustomerOfferSort.EVENT_DATE_ASC -> ROCustomerOfferSortDTO.EVENT_DATE_ASC
  CustomerOfferSort.EVENT_DATE_DESC -> ROCustomerOfferSortDTO.EVENT_DATE_DESC
}

/**
 * Only "GBP" is replaced, by the pound sign; any other code and null pass through unchanged.
 */
private fun String?.mapCurrency(): String? =
  if (this == "GBP") "£" else this


/**
 * The receiver becomes the result's identifier; checkEligibilityForTickets passes the tdlTicketId
 * when the map has one. An ineligible result carries the reason mapped from errorCode.
 */
fun String.toEligibilityResult(
  eligible: Boolean,
  errorCode: Int?,
): TicketEligibilityResult =
  if (eligible) {
    TicketEligibilityResult.Eligible(this)
  } else {
    TicketEligibilityResult.Ineligible(this, errorCode.mapErrorCode())
  }

/**
 * A null receiver or an unparseable date leaves that resale bound null. The ticket results are
 * passed through as given.
 */
fun ROTimeRestrictionsDTO?.toEligibilityBatch(
  tickets: List<TicketEligibilityResult>,
): EligibilityBatch {
  val startDate = this?.startDate
    ?.let { dateString -> runCatching { Instant.parse(dateString) }.getOrNull() }
  val endDate = this?.endDate
    ?.let { dateString -> runCatching { Instant.parse(dateString) }.getOrNull() }
  return EligibilityBatch(
    tickets = tickets,
    resaleStartDate = startDate,
    resaleEndDate = endDate,
  )
}

/**
 * Codes 5001 and 5002 both map to TICKET_INVALID. Null and any code outside 5001 to 5012 give
 * UNKNOWN.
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
